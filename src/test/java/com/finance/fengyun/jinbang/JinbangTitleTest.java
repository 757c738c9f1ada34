/*
 * Checks the rankings screens against the ApiServer: the rankings tab inside MainActivity, and the
 * friends tab of JinbangTitleActivity with its load-more footer. start runs a fresh server and
 * sets GlobalSetting.userID to 1 before any screen is built. The first test keeps its
 * ActivityController so that stop can take MainActivity through pause, stop and destroy before the
 * server stops.
 */
package com.finance.fengyun.jinbang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.finance.TestSupport;
import com.finance.fengyun.R;
import com.finance.fengyunfun.activity.MainActivity;
import com.finance.fengyunfun.person.PersonInfoView;
import com.finance.modle.PersonInfo;
import com.finance.stubserver.ApiServer;
import com.finance.tools.GlobalSetting;

import me.maxwin.view.XListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class JinbangTitleTest {
	private ApiServer server;
	private ActivityController<MainActivity> controller;

	@Before
	public void start() throws Exception {
		server = TestSupport.startServer();
		GlobalSetting.userID = "1";
	}

	@After
	public void stop() {
		// Only the rankings-tab test sets a controller.
		if (controller != null) {
			controller.pause().stop().destroy();
		}
		server.stop();
	}

	/**
	 * The list adapter wraps the data adapter with header and footer views; unwrapping it makes
	 * counts and items refer to data rows only.
	 */
	private static ListAdapter rows(XListView list) {
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	@Test
	public void rankingsTabShowsTheProvinceAndItsButtonOpensThePersonPage() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("userId", "1");
		controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		MainActivity main = controller.get();
		// Radio button 5 switches the content to the rankings view, whose title is filled only
		// after its request returns, so the wait polls until the text is non-empty.
		main.findViewById(R.id.radio_button5).performClick();
		LinearLayout content = main.findViewById(R.id.show_content);
		TestSupport.waitFor(() -> content.findViewById(R.id.news_title) != null
				&& ((TextView) content.findViewById(R.id.news_title)).length() > 0);
		assertEquals("孙七", ((TextView) content.findViewById(R.id.news_title)).getText().toString());
		// The top-right button is expected to push PersonInfoView and check radio button 4.
		content.findViewById(R.id.top_right).performClick();
		assertTrue(main.getPeek() instanceof PersonInfoView);
		assertTrue(((RadioButton) main.findViewById(R.id.radio_button4)).isChecked());
	}

	@Test
	public void friendsRankingPagesAndOwnRowGoesBack() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JinbangTitleActivity.class).putExtra("userId", "1");
		JinbangTitleActivity act = Robolectric.buildActivity(JinbangTitleActivity.class, intent).setup().get();
		ViewPager pager = act.findViewById(R.id.viewPager_vew_jinbang);
		// Moving to page 1 should disable that page's tab button and leave the other enabled.
		pager.setCurrentItem(1);
		LinearLayout tabs = act.findViewById(R.id.jinbang_paper_layout);
		assertTrue(tabs.getChildAt(0).isEnabled() && !tabs.getChildAt(1).isEnabled());
		XListView friends = pager.getChildAt(1).findViewById(R.id.list);
		// The first page of friends is expected to bring exactly ten data rows.
		TestSupport.waitFor(() -> friends.getAdapter().getCount() > 0 && rows(friends).getCount() == 10);

		// The last position of the outer adapter is the load-more footer.
		TextView footer = (TextView) friends.getAdapter().getView(friends.getAdapter().getCount() - 1, null, friends);
		// With the server down the click fails and the footer is expected to return to its
		// load-more text; after the restart the same click adds one row.
		server.stop();
		footer.performClick();
		TestSupport.waitFor(() -> "加载更多".equals(footer.getText().toString()));
		server = TestSupport.startServer();
		footer.performClick();
		TestSupport.waitFor(() -> rows(friends).getCount() == 11);
		assertEquals("周八", ((PersonInfo) rows(friends).getItem(11)).getNickName());

		// Scans the data rows for user id 1; the server data places that user at index 5.
		int own = 0;
		while (!"1".equals(((PersonInfo) rows(friends).getItem(own)).getUserId()))
			own++;
		assertEquals(5, own);
		// The click passes own + 1, one past the data index; clicking the user's own row is
		// expected to finish the activity.
		friends.performItemClick(null, own + 1, own + 1);
		assertTrue(act.isFinishing());
	}
}

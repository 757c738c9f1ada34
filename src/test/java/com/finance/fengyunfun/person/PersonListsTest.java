/*
 * Checks the list pages of the person area against a stub server: mistakes, collections, paged
 * scores, PK history and news channels. page() starts a list screen for a user and waits until its
 * list holds an exact row count. rows and clickRowButton come from PersonInfoViewTest. Some tests
 * change the server state first, by posting answers through RequestWrap or by adding score records
 * to the stub data, and then load the page again.
 */
package com.finance.fengyunfun.person;

import static com.finance.fengyunfun.person.PersonInfoViewTest.clickRowButton;
import static com.finance.fengyunfun.person.PersonInfoViewTest.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evnoza.req.RequestWrap;
import com.finance.TestSupport;
import com.finance.fengyun.R;
import com.finance.fengyun.modenforcer.MobEnforcerActivity;
import com.finance.stubserver.ApiServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PersonListsTest {
	private ApiServer server;

	@Before
	public void start() throws Exception {
		server = TestSupport.startServer();
	}

	@After
	public void stop() {
		server.stop();
	}

	/**
	 * The wait is on an exact row count, so the rows argument doubles as a check on the loaded
	 * list.
	 */
	private static <T extends Activity> T page(Class<T> type, String userId, int rows) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("userId", userId);
		T page = Robolectric.buildActivity(type, intent).setup().get();
		ListView list = page.findViewById(R.id.person_list);
		TestSupport.waitFor(() -> list.getAdapter().getCount() == rows);
		return page;
	}

	/**
	 * Returns VISIBLE while more pages remain to load and GONE once none do.
	 */
	private static int more(Activity page) {
		return page.findViewById(R.id.list_more).getVisibility();
	}

	@Test
	public void mistakesComeFromSubmittedAnswers() {
		// User 2 starts with no mistakes. Of the two answers then posted with op 12, one counts as
		// a mistake in a single category. run() is invoked directly rather than on a separate
		// thread.
		assertEquals("", rows(page(PersonErrorActivity.class, "2", 0)));
		new RequestWrap(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()),
				"{\"UserId\":\"2\",\"Ans\":[{\"SId\":\"q1\",\"UserAnswer\":\"B\",\"DoSeconds\":5},"
						+ "{\"SId\":\"q2\",\"UserAnswer\":\"B\",\"DoSeconds\":5}]}",
				"http://m.app.example/api/app.ashx?op=12", 12).run();
		assertEquals("财经法规与会计职业道德|错题 1 道", rows(page(PersonErrorActivity.class, "2", 1)));
	}

	@Test
	public void collectionsWithOneRemoved() {
		// Removing the first of two collections leaves the second as the only row. A fresh page
		// load also shows one row, which confirms the removal reached the server.
		PersonCollectionActivity page = page(PersonCollectionActivity.class, "1", 2);
		String[] titles = rows(page).split("\n");
		clickRowButton(page, 0);
		ListView list = page.findViewById(R.id.person_list);
		TestSupport.waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals(titles[1], rows(page));
		assertEquals(1, rows(page(PersonCollectionActivity.class, "1", 1)).split("\n").length);
	}

	@Test
	public void scoresPageOnAndPkHistoryShows() {
		// User 1's two scores are listed newest first, each with its score and time.
		assertEquals("会计要素|得分 0    2025-03-02 20:30:00\n会计法律制度|得分 20    2025-03-01 10:00:00",
				rows(page(PersonScoreActivity.class, "1", 2)));
		JsonArray scores = server.data().getAsJsonArray("scores");
		// Adds twelve scores for user 2, for i from 10 to 21. The first page shows 10 rows with
		// the more control visible, and one tap loads the remaining 2 and hides the control. Row
		// 11, the last row, is the record with i = 10 and the earliest time.
		for (int i = 10; i < 22; i++) {
			JsonObject score = new JsonObject();
			score.addProperty("UserId", "2");
			score.addProperty("CatName", "资产");
			score.addProperty("Score", i);
			score.addProperty("AddTime", "2025-04-" + i + " 08:00:00");
			scores.add(score);
		}
		PersonScoreActivity scorePage = page(PersonScoreActivity.class, "2", 10);
		assertEquals(View.VISIBLE, more(scorePage));
		scorePage.findViewById(R.id.list_more).performClick();
		ListView list = scorePage.findViewById(R.id.person_list);
		TestSupport.waitFor(() -> list.getAdapter().getCount() == 12);
		assertEquals(View.GONE, more(scorePage));
		assertEquals("资产|得分 10    2025-04-10 08:00:00", rows(scorePage).split("\n")[11]);

		// The PK history has a single row, which is fewer than a page, so the more control stays
		// hidden.
		PersonPkHistoryActivity pk = page(PersonPkHistoryActivity.class, "1", 1);
		assertEquals("对手 李四|会计法律制度  30 : 20    2025-03-03 19:00:00", rows(pk));
		assertEquals(View.GONE, more(pk));
	}

	@Test
	public void newsChannelsAndPostsOpenTheirUrl() {
		// The first channel holds three posts. The channel buttons sit inside a horizontal scroll
		// view that is the first child of the list header.
		MobEnforcerActivity news = page(MobEnforcerActivity.class, "1", 3);
		LinearLayout head = news.findViewById(R.id.list_head);
		LinearLayout channels = (LinearLayout) ((HorizontalScrollView) head.getChildAt(0)).getChildAt(0);
		assertEquals("财经要闻", ((Button) channels.getChildAt(0)).getText().toString());
		ListView list = news.findViewById(R.id.person_list);
		// Clicking a post opens its url with ACTION_VIEW. The row's title is the part before the
		// pipe.
		shadowOf(list).performItemClick(0);
		Intent post = shadowOf(news).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, post.getAction());
		assertEquals("http://news.example/p/1", post.getDataString());
		assertEquals("央行发布最新货币政策报告", rows(news).split("\\|")[0]);

		// Switching channel loads two posts after a reply. Switching back shows the three earlier
		// posts at once, so that check runs without waiting.
		channels.getChildAt(1).performClick();
		TestSupport.waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals("考试动态", ((Button) channels.getChildAt(1)).getText().toString());
		channels.getChildAt(0).performClick();
		assertEquals("the cached page shows before the reply", 3, list.getAdapter().getCount());
	}
}

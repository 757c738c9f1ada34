/*
 * Tests the two seek-help list screens, friends and strangers, against an ApiServer started before
 * each test and stopped after it. Both tests run the shared seek helper. It sets the global user
 * id and builds the activity, then waits for a first page of ten. Next it types the pinyin filter
 * "wang" and taps the footer to load the remaining pages while the filter is on. It checks the
 * single match and the chat intent its button starts, then clears the filter and checks the full
 * count. The two tests differ only in activity class, user id and the expected total.
 */
package com.finance.fengyunfun.person;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.HeaderViewListAdapter;

import com.easemob.chatuidemo.activity.ChatActivity;
import com.finance.TestSupport;
import com.finance.fengyun.R;
import com.finance.list.adapter.SeekFriendAdapter;
import com.finance.modle.PersonInfo;
import com.finance.myview.ClearEditText;
import com.finance.stubserver.ApiServer;
import com.finance.tools.GlobalSetting;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zrc.widget.ZrcListView;

@RunWith(RobolectricTestRunner.class)
public class SeekHelpTest {
	private ApiServer server;

	@Before
	public void start() throws Exception {
		// A fresh server per test, paired with stop() in @After, which JUnit runs even when the
		// test fails.
		server = TestSupport.startServer();
	}

	@After
	public void stop() {
		server.stop();
	}

	/** Loads the first page, filters by pinyin, loads the rest into the filtered view, opens a chat with 王五 (user 3), clears the filter. */
	private void seek(Class<? extends Activity> type, String userId, int all) {
		// Set before the activity is built; the friends case uses user "1" and expects 11 people
		// in all, the strangers case user "13" and 14.
		GlobalSetting.userID = userId;
		Activity act = Robolectric.buildActivity(type).setup().get();
		ZrcListView list = act.findViewById(R.id.friends_listview);
		// The list wraps its adapter in a HeaderViewListAdapter, so list.getAdapter() also counts
		// header and footer views, while the SeekFriendAdapter underneath counts only people.
		SeekFriendAdapter adapter = (SeekFriendAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		// Runs main-looper tasks posted within one second of virtual time; waitFor then polls
		// until the first page of ten has arrived.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		TestSupport.waitFor(() -> adapter.getCount() == 10);
		// A footer still present after the first page means more pages remain to load.
		assertEquals(1, list.getFooterViewsCount());
		ClearEditText filter = act.findViewById(R.id.friends_filter_edit);
		filter.setText("wang");
		// With one footer, the last position of the wrapping adapter is that footer, so clicking
		// its view asks for the next page while "wang" filters the list.
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// The footer is gone once no pages remain, so every person has been loaded into the
		// filtered adapter.
		TestSupport.waitFor(() -> list.getFooterViewsCount() == 0);
		assertEquals(1, adapter.getCount());
		assertEquals("王五", ((PersonInfo) adapter.getItem(0)).getNickName());
		adapter.getView(0, null, list).findViewById(R.id.friend_item_btn).performClick();
		Intent chat = shadowOf(act).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("A3", chat.getStringExtra("userId"));
		assertEquals("王五", chat.getStringExtra("nickName"));
		// Clearing the filter brings back everyone loaded: 11 friends or 14 strangers.
		filter.setText("");
		assertEquals(all, adapter.getCount());
	}

	@Test
	public void friendsLoadFilterAndOpenAChat() {
		seek(SeekHelpFriendsActivity.class, "1", 11);
	}

	@Test
	public void strangersLoadFilterAndOpenAChat() {
		seek(SeekHelpStrangerActivity.class, "13", 14);
	}
}

/*
 * Drives the about screen and the screens it opens under Robolectric, with a stub API server
 * started before each test and stopped after it. The tests check the version label and update
 * button against GlobalSetting.appVersion. They follow click-started intents into the
 * introduction, rule and feedback pages, and they load a friend profile by id, including an id the
 * server answers with a failure. The after-hook puts appVersion back to 1, because the field is
 * static and one test raises it.
 */
package com.finance.fengyunfun.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.finance.TestSupport;
import com.finance.fengyun.R;
import com.finance.stubserver.ApiServer;
import com.finance.tools.GlobalSetting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
	private ApiServer server;

	@Before
	public void start() throws Exception {
		server = TestSupport.startServer();
	}

	@After
	public void stop() {
		// appVersion is static and lives on across tests in the same JVM, so the value 2 set by
		// the update test must not reach later tests.
		GlobalSetting.appVersion = 1;
		server.stop();
	}

	/**
	 * Throws ClassCastException if the id does not name a TextView.
	 */
	private static String text(Activity act, int id) {
		return ((TextView) act.findViewById(id)).getText().toString();
	}

	/**
	 * getNextStartedActivity removes the intent from the queue, so each click may be matched by
	 * only one call. If nothing was started, the intent is null and getComponent fails. The target
	 * is built through create, start and resume with that same intent, so its extras reach it.
	 */
	private static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@Test
	public void aNewerVersionIsOfferedAndDownloaded() {
		// With the default appVersion, the screen shows the up-to-date label and hides the update
		// button.
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertEquals("已为最新版", text(about, R.id.hava_update));
		assertEquals(View.GONE, about.findViewById(R.id.update_btn).getVisibility());

		// The first instance is not re-read, so a second screen is built after appVersion is
		// raised to 2.
		GlobalSetting.appVersion = 2;
		AboutActivity newer = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertEquals("有更新", text(newer, R.id.hava_update));
		newer.findViewById(R.id.update_btn).performClick();
		// The click does not start the download intent synchronously, so the test waits for one to
		// be queued. Peek leaves it in place for the get on the next line.
		TestSupport.waitFor(() -> shadowOf(newer).peekNextStartedActivity() != null);
		Intent download = shadowOf(newer).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://download.example/fengyun.apk", download.getDataString());
	}

	@Test
	public void theThreeTextPages() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		// Each row click queues one intent on the about screen and next() consumes it, so clicks
		// and next() calls must alternate.
		about.findViewById(R.id.about_function_introduction).performClick();
		FunctionIntroductionActivity intro = next(about, FunctionIntroductionActivity.class);
		assertEquals("功能说明", text(intro, R.id.top_title));
		assertTrue(text(intro, R.id.page_text).contains("PK"));
		about.findViewById(R.id.about_rule).performClick();
		AboutRuleActivity rule = next(about, AboutRuleActivity.class);
		assertEquals("用户协议", text(rule, R.id.top_title));
		// Back finishes only the rule page; the about screen stays usable for the next row click.
		rule.findViewById(R.id.back).performClick();
		assertTrue(rule.isFinishing());

		about.findViewById(R.id.about_feed).performClick();
		FeedBackActivity feed = next(about, FeedBackActivity.class);
		// An empty field gives a toast and starts nothing; otherwise the later
		// getNextStartedActivity would return that earlier intent.
		feed.findViewById(R.id.feedback_send).performClick();
		assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
		((EditText) feed.findViewById(R.id.feedback_text)).setText("希望增加更多题目");
		feed.findViewById(R.id.feedback_send).performClick();
		// The started intent is a chooser that wraps the mail intent in EXTRA_INTENT, so the mail
		// intent is unwrapped before its action, bare mailto data and body text are checked.
		Intent mail = shadowOf(feed).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:", mail.getDataString());
		assertEquals("希望增加更多题目", mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void aFriendsPageShowsTheProfileOrTheFailure() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendActivity.class).putExtra("friendId", "2");
		FriendActivity friend = Robolectric.buildActivity(FriendActivity.class, intent).setup().get();
		// The fields fill in only after the server reply, so a non-empty nick gates the checks.
		TestSupport.waitFor(() -> text(friend, R.id.friend_nick).length() > 0);
		assertEquals("李四  女", text(friend, R.id.friend_nick));
		assertEquals("能手", text(friend, R.id.friend_level));
		assertEquals("清华大学", text(friend, R.id.friend_school));

		// The same intent object is reused with only the id replaced. Id 99 yields the
		// network-error toast and leaves the nick empty.
		intent.putExtra("friendId", "99");
		FriendActivity unknown = Robolectric.buildActivity(FriendActivity.class, intent).setup().get();
		TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(unknown.getString(R.string.net_err), ShadowToast.getTextOfLatestToast());
		assertEquals("", text(unknown, R.id.friend_nick));
	}
}

/*
 * Covers the PK screens against the ApiServer. These are the course grid of PKBattleViewNew with
 * its file cache, the course list of PKBattleView leading to the topic grid of
 * PkChoiceQustionActivity, and ChoiceRivalActivity. The rival screen matches address-book contacts
 * with users, then either sends a PK request through MainActivity.hub or starts an SMS invite.
 * Views are created in a plain host activity, and the intents they start are read from the shadow.
 * MainActivity.hub is a static shared with the app, so the rival test sets it and stop clears it
 * for later tests.
 */
package com.finance.fengyun.pk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.finance.TestSupport;
import com.finance.fengyun.R;
import com.finance.fengyunfun.activity.MainActivity;
import com.finance.stubserver.ApiServer;
import com.finance.tools.GlobalSetting;
import com.finance.tools.MySharePreferences;
import com.zsoft.signala.Transport.StateBase;
import com.zsoft.signala.Transport.longpolling.LongPollingTransport;
import com.zsoft.signala.hubs.HubConnection;
import com.zsoft.signala.hubs.HubProxy;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PkScreensTest {
	/**
	 * Course id expected both in the cache file name and as the cid extra.
	 */
	private static final String CID = "b944e8f1-5d5b-4eca-aec1-277abb54682d";
	private ApiServer server;
	private Activity host;

	@Before
	public void start() throws Exception {
		server = TestSupport.startServer();
		GlobalSetting.userID = "1";
		host = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void stop() {
		MainActivity.hub = null;
		server.stop();
	}

	@Test
	public void homeGridFromServerThenCacheAndBannerToRival() {
		// The first view has no cache, so it waits for the server's topic classes and banner;
		// afterwards the classes must be stored in a file in the files dir named after CID.
		View view = new PKBattleViewNew(null, null, "1", false, null).createView(host);
		GridView grid = view.findViewById(R.id.pk_course_listview);
		ViewPager banner = view.findViewById(R.id.view_pager);
		TestSupport.waitFor(() -> grid.getAdapter() != null && banner.getAdapter() != null);
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals(2, banner.getAdapter().getCount());
		assertTrue(new File(host.getFilesDir(), CID + "_topicclassify.txt").exists());

		// The second view is checked without waiting, so its three items must come from that file.
		View cached = new PKBattleViewNew(null, null, "1", false, null).createView(host);
		GridView cachedGrid = cached.findViewById(R.id.pk_course_listview);
		assertEquals(3, cachedGrid.getAdapter().getCount());
		// Grid item 1 is expected to open ChoiceRivalActivity with that topic's id and title and
		// the course id.
		cachedGrid.performItemClick(null, 1, 1);
		Intent next = shadowOf(host).getNextStartedActivity();
		assertEquals(ChoiceRivalActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("t2", next.getStringExtra("catId"));
		assertEquals("支付结算法律制度", next.getStringExtra("title"));
		assertEquals(CID, next.getStringExtra("cid"));
	}

	@Test
	public void courseListToTopicsToRival() {
		// A course type is saved to preferences before the view is created; the list is then
		// expected to show two courses.
		new MySharePreferences(host).saveCourseType("ct1", "会计从业资格");
		View view = new PKBattleView(null, null, "1", false, null).createView(host);
		ListView courses = view.findViewById(R.id.pk_course_listview);
		TestSupport.waitFor(() -> courses.getAdapter() != null);
		assertEquals(2, courses.getAdapter().getCount());
		// Course 0 starts the topic screen with the course name as title. Built from that intent,
		// the topic screen's item 2 opens the rival screen for topic t3 and user 1.
		courses.performItemClick(null, 0, 0);
		Intent toTopics = shadowOf(host).getNextStartedActivity();
		assertEquals("财经法规与会计职业道德", toTopics.getStringExtra("title"));

		PkChoiceQustionActivity topics = Robolectric.buildActivity(PkChoiceQustionActivity.class, toTopics).setup().get();
		GridView grid = topics.findViewById(R.id.pk_question_grid);
		TestSupport.waitFor(() -> grid.getAdapter() != null);
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals("财经法规与会计职业道德", ((TextView) topics.findViewById(R.id.top_title)).getText().toString());
		grid.performItemClick(null, 2, 2);
		Intent toRival = shadowOf(topics).getNextStartedActivity();
		assertEquals(ChoiceRivalActivity.class.getName(), toRival.getComponent().getClassName());
		assertEquals("t3", toRival.getStringExtra("catId"));
		assertEquals("1", toRival.getStringExtra("userId"));
	}

	@Test
	public void rivalsFromContactsPkThroughHubAndInviteBySms() throws Exception {
		// Registers Contacts under the contacts authority, so the rival screen's address-book
		// query reaches it.
		Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
		// A hub connection with an empty URL and no-op callbacks; its proxy becomes
		// MainActivity.hub.
		HubConnection con = new HubConnection("", host, new LongPollingTransport()) {
			public void OnError(Exception exception) {
			}

			public void OnMessage(String message) {
			}

			public void OnStateChanged(StateBase oldState, StateBase newState) {
			}
		};
		HubProxy hub = con.CreateHubProxy("APPServerHub");
		MainActivity.hub = hub;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChoiceRivalActivity.class).putExtra("userId", "1")
				.putExtra("cid", CID).putExtra("catId", "t1");
		ChoiceRivalActivity act = Robolectric.buildActivity(ChoiceRivalActivity.class, intent).setup().get();
		ListView list = act.findViewById(R.id.rival_listview);
		TestSupport.waitFor(() -> list.getAdapter() != null);
		// Both contacts are listed: the first as a registered user with a PK button, the second
		// with an invite button.
		assertEquals(2, list.getAdapter().getCount());
		View lisi = list.getAdapter().getView(0, null, list);
		View stranger = list.getAdapter().getView(1, null, list);
		assertEquals("李四", ((TextView) lisi.findViewById(R.id.rival_name)).getText().toString());
		assertEquals("小明", ((TextView) stranger.findViewById(R.id.rival_name)).getText().toString());

		Button pk = lisi.findViewById(R.id.pk_btn);
		// Before Start the click is expected to send nothing and show the failure toast. After
		// Start the only invocation is DealMsg, whose second argument is a JSON message for target
		// user 2 and topic t1.
		pk.performClick();
		assertTrue(hub.invocations.isEmpty());
		assertEquals("PK请求发送失败", ShadowToast.getTextOfLatestToast());
		con.Start();
		pk.performClick();
		assertEquals("DealMsg", hub.invocations.get(0)[0]);
		JSONObject msg = new JSONObject(((JSONArray) hub.invocations.get(0)[1]).getString(1));
		assertEquals("2", msg.getString("TAR_USERID"));
		assertEquals("t1", msg.getString("CATID"));
		assertEquals("已向李四发出PK请求，等待对方应答", ShadowToast.getTextOfLatestToast());

		// The unregistered contact gets an SMS intent addressed to its number with the spaces
		// removed, with the download link in the body.
		Button invite = stranger.findViewById(R.id.pk_btn);
		assertEquals("邀请  TA", invite.getText().toString());
		invite.performClick();
		Intent sms = shadowOf(act).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertTrue(sms.getDataString().endsWith("13900000000"));
		assertTrue(sms.getStringExtra("sms_body").contains("http://download.example/fengyun.apk"));

		// With the hub cleared, the click shows the not-connected toast and the invocation count
		// stays at 1.
		MainActivity.hub = null;
		pk.performClick();
		assertEquals("PK服务器未连接", ShadowToast.getTextOfLatestToast());
		assertEquals(1, hub.invocations.size());
	}

	/** The device's address book: a registered user and one who is not. */
	public static class Contacts extends ContentProvider {
		public boolean onCreate() {
			return true;
		}

		/**
		 * Returns the same two rows whatever is asked. The values assume a name column followed by
		 * a number column, and selection, args and sort are ignored.
		 */
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] { "李四", "138-0000-0002" });
			cursor.addRow(new Object[] { "小明", "139 0000 0000" });
			return cursor;
		}

		/**
		 * getType and the write methods return null or 0.
		 */
		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}

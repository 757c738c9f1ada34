/*
 * Tests the person page reached from the main screen's header. It covers level upgrades until
 * points run out, deleting friends through a list screen started for result, choosing a background
 * from the gallery or camera, and the message and calendar pages. person() builds MainActivity for
 * user 1, waits for the header and opens the page. The static helpers text, open, rows and
 * clickRowButton are shared with PersonListsTest. Gallery is a content provider registered under a
 * test authority that answers every query with one image path.
 */
package com.finance.fengyunfun.person;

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
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CalendarView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.finance.TestSupport;
import com.finance.fengyun.R;
import com.finance.fengyunfun.activity.MainActivity;
import com.finance.stubserver.ApiServer;
import com.finance.tools.GlobalSetting;
import com.finance.tools.MySharePreferences;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PersonInfoViewTest {
	private ApiServer server;
	/**
	 * Set by person(). stop() destroys it without a null check, so every test here must call
	 * person().
	 */
	private ActivityController<MainActivity> controller;

	@Before
	public void start() throws Exception {
		server = TestSupport.startServer();
	}

	@After
	public void stop() {
		controller.pause().stop().destroy();
		server.stop();
	}

	/** The main screen of user 1 with its person page opened from the menu header. */
	private MainActivity person() {
		// The user id is static, so it is set before the build for the screen to work as user 1.
		GlobalSetting.userID = "1";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("userId", "1");
		controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		MainActivity main = controller.get();
		TestSupport.waitFor(() -> text(main, R.id.home_user_nick).length() > 0);
		// Clicking the header brings the person page to the front of the main screen.
		main.findViewById(R.id.home_top).performClick();
		assertTrue(main.getPeek() instanceof PersonInfoView);
		return main;
	}

	static String text(Activity act, int id) {
		return ((TextView) act.findViewById(id)).getText().toString();
	}

	static <T extends Activity> T open(Activity from, Class<T> type) {
		// Consumes the next started intent, checks its target class and builds that page with the
		// intent.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}

	/** The row texts of a list page, "title|text" each. */
	static String rows(Activity page) {
		ListView list = page.findViewById(R.id.person_list);
		StringBuilder s = new StringBuilder();
		// Each adapter item is a String array whose first two entries are joined with a pipe. Rows
		// are joined with newlines, and an empty list gives an empty string. For example, items
		// {"A","B"} and {"C","D"} give "A|B\nC|D".
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			String[] row = (String[]) list.getAdapter().getItem(i);
			s.append(i > 0 ? "\n" : "").append(row[0]).append('|').append(row[1]);
		}
		return s.toString();
	}

	static void clickRowButton(Activity page, int position) {
		ListView list = page.findViewById(R.id.person_list);
		// Builds the row view straight from the adapter, outside the list's layout, and clicks its
		// button. This works only because the button's listener is attached inside getView.
		list.getAdapter().getView(position, null, list).findViewById(R.id.item_btn).performClick();
	}

	@Test
	public void upgradesTheLevelWhilePointsSufficeThenLacksPoints() {
		MainActivity main = person();
		assertEquals("张三", text(main, R.id.person_nick_name));
		assertEquals("学徒", text(main, R.id.person_level_name));
		assertEquals("1200", text(main, R.id.person_score_text));
		// Each click raises the level by one title, and the test waits for the page to show it.
		// The header's level follows the page.
		for (String title : new String[] { "能手", "高手", "专家" }) {
			main.findViewById(R.id.upgrade_lv).performClick();
			TestSupport.waitFor(() -> title.equals(text(main, R.id.person_level_name)));
		}
		assertEquals("专家", text(main, R.id.home_user_lv));
		// A fourth click fails on points, and the toast names the 2000 points needed.
		main.findViewById(R.id.upgrade_lv).performClick();
		TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("积分不足，升级需要2000积分", ShadowToast.getTextOfLatestToast());
		// Switching to the PK tab and reopening the page still shows the raised level.
		main.findViewById(R.id.radio_button00).performClick();
		main.findViewById(R.id.home_top).performClick();
		assertEquals("专家", text(main, R.id.person_level_name));
	}

	@Test
	public void deletingFriendsDropsTheCount() {
		MainActivity main = person();
		assertEquals("(11)", text(main, R.id.person_friend_count));
		GridView grid = main.findViewById(R.id.item_friend_gridview);
		// Round one deletes one friend and round two deletes two in one visit. The returned delID
		// is 0 after one deletion and -2 after two, and the count goes from 11 to 10 and then to
		// 8.
		for (int deletions = 1; deletions <= 2; deletions++) {
			grid.performItemClick(null, 0, 0);
			IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
			assertEquals(PersonInfoView.DELETEFRIENDS_CODE, request.requestCode);
			FriendListActivity friends = Robolectric.buildActivity(FriendListActivity.class, request.intent).setup().get();
			ListView list = friends.findViewById(R.id.person_list);
			// Rows drop only after each server reply. So each deletion of the first row waits for
			// the count to fall before the next click.
			int before = list.getAdapter().getCount();
			for (int i = 1; i <= deletions; i++) {
				clickRowButton(friends, 0);
				int left = before - i;
				TestSupport.waitFor(() -> list.getAdapter().getCount() == left);
			}
			Intent result = shadowOf(friends).getResultIntent();
			assertEquals(deletions == 1 ? 0 : -2, result.getIntExtra("delID", -1));
			// The friend list's result is handed back with RESULT_OK, so the page refreshes its
			// count.
			shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, result);
			String count = deletions == 1 ? "(10)" : "(8)";
			TestSupport.waitFor(() -> count.equals(text(main, R.id.person_friend_count)));
		}
	}

	@Test
	public void aBackgroundFromTheGalleryIsKeptAndACancelledPhotoIsNot() {
		MainActivity main = person();
		main.findViewById(R.id.change_bg).performClick();
		// The gallery option in the background dialog starts a chooser for result.
		ShadowDialog.getLatestDialog().findViewById(R.id.openglry).performClick();
		IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
		// Registering the provider lets the page resolve the returned content uri to a file path.
		// That path is then kept in preferences for user 1.
		Robolectric.setupContentProvider(Gallery.class, "gallery.test");
		shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://gallery.test/images/1")));
		assertEquals("/sdcard/DCIM/bg.jpg", new MySharePreferences(main).getBackgroud("1"));

		// External storage is marked mounted before the camera option is used. Cancelling the
		// capture leaves the saved background unchanged.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		main.findViewById(R.id.change_bg).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.takepht).performClick();
		IntentForResult photo = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, photo.intent.getAction());
		shadowOf(main).receiveResult(photo.intent, Activity.RESULT_CANCELED, null);
		assertEquals("/sdcard/DCIM/bg.jpg", new MySharePreferences(main).getBackgroud("1"));
	}

	@Test
	public void messagesAndTheStudyStepSavedByTheMainScreen() throws Exception {
		MainActivity main = person();
		// A PK request is pushed through the hub field and an SOS through the chat manager. Idling
		// the looper lets both be stored before the message page reads them.
		MainActivity.con.OnMessage(new JSONObject().put("A", new JSONArray().put(30)
				.put(new JSONObject().put("MatchUserId", "3").put("MatchUserNickName", "王五").toString())).toString());
		EMMessage sos = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
		sos.setFrom("A2");
		sos.setAttribute("user", new JSONObject().put("avatar", "").put("nickname", "李四"));
		sos.addBody(new TextMessageBody("SOS"));
		EMChatManager.getInstance().receiveMessage(sos);
		shadowOf(Looper.getMainLooper()).idle();

		main.findViewById(R.id.person_my_message).performClick();
		// The SOS row is listed before the PK request.
		assertEquals("李四|李四向你发出了SOS\n王五|王五请求和你pk，是否答应他的请求", rows(open(main, PersonMessage.class)));

		main.findViewById(R.id.person_my_calender).performClick();
		PersonCalenderActivity calendar = open(main, PersonCalenderActivity.class);
		// The calendar page puts a CalendarView first in its list header, lists the current study
		// step and hides the load-more control.
		assertTrue(((LinearLayout) calendar.findViewById(R.id.list_head)).getChildAt(0) instanceof CalendarView);
		assertEquals("学习计划|第2阶段：强化练习", rows(calendar));
		assertEquals(View.GONE, calendar.findViewById(R.id.list_more).getVisibility());
	}

	/** A gallery answering the picked image's file path. */
	public static class Gallery extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Every query, whatever the uri or projection, returns one row in the DATA column
			// holding the same path.
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			cursor.addRow(new Object[] { "/sdcard/DCIM/bg.jpg" });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			// Every uri is reported as a JPEG image.
			return "image/jpeg";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}

/*
 * Covers login and the main screen against a stub server: phone-code login, the header and update
 * prompt, and side-menu tab switching with back-key handling. It also covers pushes from the hub
 * connection, the location upload, and chat callbacks for SOS messages, invitations and account
 * conflicts. main() builds MainActivity for user 1 and waits until the header nick loads. push()
 * feeds a hub frame straight into MainActivity.con.OnMessage and drains the main looper.
 * MainActivity.con and GlobalSetting.userID are static, so main() sets them before each build.
 */
package com.finance.fengyunfun.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.chatuidemo.db.InviteMessgeDao;
import com.easemob.chatuidemo.domain.InviteMessage;
import com.finance.TestSupport;
import com.finance.data.MessageHelper;
import com.finance.fengyun.R;
import com.finance.fengyun.jinbang.JinbangTitleView;
import com.finance.fengyun.match.MatchView;
import com.finance.fengyun.pk.PKBattleViewNew;
import com.finance.fengyun.retreatpractice.RetreatPracticeView;
import com.finance.fengyun.subject.PkSubjectActivity;
import com.finance.modle.PkMessage;
import com.finance.myview.DragLayout;
import com.finance.stubserver.ApiServer;
import com.finance.tools.GlobalSetting;
import com.google.gson.JsonObject;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private ApiServer server;
	/**
	 * Kept so stop() can pause, stop and destroy the screen. It is null when no main screen was
	 * built or a test already destroyed it.
	 */
	private ActivityController<MainActivity> controller;

	@Before
	public void start() throws Exception {
		server = TestSupport.startServer();
	}

	@After
	public void stop() {
		// The login test builds no main screen, so the controller can be null here.
		if (controller != null) {
			controller.pause().stop().destroy();
		}
		server.stop();
	}

	private MainActivity main() {
		GlobalSetting.userID = "1";
		// Cleared before building, so push() later reaches the connection of this screen rather
		// than one left by an earlier test.
		MainActivity.con = null;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("userId", "1");
		controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		TextView nick = controller.get().findViewById(R.id.home_user_nick);
		// A non-empty header nick is the sign that the profile reply has been applied.
		TestSupport.waitFor(() -> nick.length() > 0);
		return controller.get();
	}

	private static String text(MainActivity main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	/**
	 * Builds the frame {"A":[state,data]} with data passed as a string, then idles the main looper
	 * so work posted by the handler runs before the assertions. For example, push(30, rival) sends
	 * {"A":[30,"{...rival json...}"]}.
	 */
	private static void push(int state, String data) throws Exception {
		MainActivity.con.OnMessage(new JSONObject().put("A", new JSONArray().put(state).put(data)).toString());
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void logsInWithThePhoneCodeAndRefusesAWrongOne() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_phone)).setText("13800000001");
		EditText code = login.findViewById(R.id.login_code);
		code.setText("9999");
		// With the server stopped, the login fails with the network toast. The field is then
		// reassigned to a fresh server, so the after-hook stops the running one.
		server.stop();
		login.findViewById(R.id.login_btn).performClick();
		TestSupport.waitFor(() -> login.getString(R.string.net_err).equals(ShadowToast.getTextOfLatestToast()));
		server = TestSupport.startServer();
		login.findViewById(R.id.login_btn).performClick();
		TestSupport.waitFor(() -> "手机号或验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(login).peekNextStartedActivity());

		// The right code starts the main screen with userId 1, sets the global user id and
		// finishes the login screen.
		code.setText("1234");
		login.findViewById(R.id.login_btn).performClick();
		TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1", next.getStringExtra("userId"));
		assertEquals("1", GlobalSetting.userID);
		assertTrue(login.isFinishing());
	}

	@Test
	public void headerShowsTheUserAndANewerVersionOffersTheUpdate() {
		// Raising the stub config's AppVersion before the build makes the main screen show the
		// update dialog on load.
		server.data().getAsJsonObject("config").addProperty("AppVersion", 2);
		MainActivity main = main();
		assertEquals("张三", text(main, R.id.home_user_nick));
		assertEquals("学徒", text(main, R.id.home_user_lv));
		assertEquals("1200", text(main, R.id.person_gold_count));
		assertEquals("15", text(main, R.id.person_diamonds_count));
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(update.isShowing());
		assertEquals("发现新版本，是否更新？", shadowOf(update).getMessage());
	}

	@Test
	public void sideMenuSwitchesTabsAndTheBackKeyOpensTheMenuThenLeaves() {
		MainActivity main = main();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(main.getPeek() instanceof PKBattleViewNew);
		// These are parallel arrays: button i must bring views[i] to the front. The page replaces
		// the current one rather than stacking, so activity keeps a single entry. The last button
		// returns to the PK page.
		int[] buttons = { R.id.radio_button1, R.id.radio_button2, R.id.radio_button3, R.id.radio_button5, R.id.radio_button00 };
		Class<?>[] views = { MatchView.class, MatchView.class, RetreatPracticeView.class, JinbangTitleView.class, PKBattleViewNew.class };
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			assertTrue(views[i].isInstance(main.getPeek()));
			assertEquals(1, main.activity.size());
		}
		DragLayout menu = main.findViewById(R.id.id_menu);
		// With the menu closed, the first back press only opens it. The second press, with the
		// menu open, finishes the screen while the menu stays open.
		menu.close();
		for (int i = 0; i < 2; i++) {
			assertFalse(main.isFinishing());
			main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			assertTrue(menu.isOpen());
		}
		assertTrue(main.isFinishing());
	}

	@Test
	public void hubPushesAskForAPkAndStartThePaper() throws Exception {
		MainActivity main = main();
		String rival = new JSONObject().put("MatchUserId", "2").put("MatchUserNickName", "李四")
				.put("Cid", "b944e8f1-5d5b-4eca-aec1-277abb54682d").put("PKTotalSeconds", 60).toString();
		// The same PK request is pushed twice, declined first and then accepted.
		for (int button : new int[] { DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE }) {
			push(30, rival);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("请求和你Pk是否答应他的请求", shadowOf(dialog).getMessage());
			dialog.getButton(button).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Each answer goes back through the hub as a DealMsg call. Its first argument is 12 for
		// the decline and 11 for the accept, and its payload carries the rival's id as TAR_USERID.
		assertEquals(2, MainActivity.hub.invocations.size());
		for (int i = 0; i < 2; i++) {
			Object[] call = MainActivity.hub.invocations.get(i);
			JSONArray args = (JSONArray) call[1];
			assertEquals("DealMsg", call[0]);
			assertEquals(i == 0 ? "12" : "11", args.getString(0));
			assertEquals("2", new JSONObject(args.getString(1)).getString("TAR_USERID"));
		}
		// The request is also written to user 1's local message store.
		assertEquals("李四请求和你pk，是否答应他的请求", new MessageHelper(main).queryData("1").get(0).getMessage());

		// State 20000 with the same rival data starts the paper screen, copying Cid into cid and
		// PKTotalSeconds into LimitSeconds.
		push(20000, rival);
		Intent paper = shadowOf(main).getNextStartedActivity();
		assertEquals(PkSubjectActivity.class.getName(), paper.getComponent().getClassName());
		assertEquals("b944e8f1-5d5b-4eca-aec1-277abb54682d", paper.getStringExtra("cid"));
		assertEquals(60, paper.getIntExtra("LimitSeconds", 0));
	}

	@Test
	public void sendsTheLocationOnceTheHubConnects() {
		// The permission and the last known GPS fix must be in place before the build, because the
		// screen reads them at startup. The position is stored as longitude,latitude.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLongitude(116.3);
		location.setLatitude(39.9);
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
		main();
		assertEquals("116.3,39.9", GlobalSetting.gps);
		// The upload completes later than the build, so the test waits for the stub's user to show
		// the position.
		TestSupport.waitFor(() -> "116.3,39.9".equals(user1().get("LastLoginPosition").getAsString()));
	}

	/**
	 * The tests treat the first entry of the stub's users array as user 1.
	 */
	private JsonObject user1() {
		return server.data().getAsJsonArray("users").get(0).getAsJsonObject();
	}

	@Test
	public void chatSosIsKeptAsAPkMessage() throws Exception {
		MainActivity main = main();
		// A received text message with body SOS and a user attribute carrying a nickname is stored
		// as a PK message. It gets state 101 and the sender's chat id as the rival id.
		EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
		message.setFrom("A2");
		message.setAttribute("user", new JSONObject().put("avatar", "http://img.example/head/2.png").put("nickname", "李四"));
		message.addBody(new TextMessageBody("SOS"));
		EMChatManager.getInstance().receiveMessage(message);
		List<PkMessage> saved = new MessageHelper(main).queryData("1");
		assertEquals("李四向你发出了SOS", saved.get(0).getMessage());
		assertEquals(101, saved.get(0).getState());
		assertEquals("A2", saved.get(0).getRival_Id());
		// After the screen is destroyed, the same message is received again but not stored, so the
		// store still holds one entry. The controller is nulled so stop() does not destroy it a
		// second time.
		controller.pause().stop().destroy();
		controller = null;
		EMChatManager.getInstance().receiveMessage(message);
		assertEquals(1, new MessageHelper(main).queryData("1").size());
	}

	@Test
	public void chatContactAndGroupPushesAreKept() {
		MainActivity main = main();
		// Both the contact invite and the group application are written to the invite store. Index
		// 0 holds the group application and index 1 has the invited status.
		EMContactManager.getInstance().contactInvited("A3", "加个好友");
		EMGroupManager.getInstance().applicationReceived("G1", "会计群", "A4", "想加入");
		List<InviteMessage> invites = new InviteMessgeDao(main).getMessagesList();
		assertEquals("G1", invites.get(0).getGroupId());
		assertEquals(InviteMessage.InviteMesageStatus.BEINVITEED, invites.get(1).getStatus());
		// An invitation to a group not yet added leaves that group's conversation empty. Once the
		// group is added, the same invitation adds a message from the inviter.
		EMGroupManager.getInstance().invitationReceived("G1", "会计群", "A5", "");
		assertTrue(EMChatManager.getInstance().getConversation("G1").isEmpty());
		EMGroupManager.getInstance().addGroup(new EMGroup("G1"));
		EMGroupManager.getInstance().invitationReceived("G1", "会计群", "A5", "");
		assertEquals("A5", EMChatManager.getInstance().getConversation("G1").get(0).getFrom());
	}

	@Test
	public void chatConflictShowsTheDialogThatReturnsToLogin() {
		MainActivity main = main();
		// Delivering a new intent with account_removed shows the removed-account dialog.
		controller.newIntent(new Intent(main, MainActivity.class).putExtra("account_removed", true));
		assertEquals(main.getString(R.string.em_user_remove), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// This disconnect code leads to the conflict dialog. Confirming it finishes the main
		// screen and starts the login screen.
		EMChatManager.getInstance().disconnect(-1014);
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.connect_conflict), shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}

/*
 * Exercises the profile-edit screen: it loads user 1 from a stub server, edits the school and exam
 * through chooser screens started for result, and saves back into the server's data. Separately
 * built activities do not pass results to each other here. So the test hands each child's result
 * code and intent to its parent with receiveResult, using the request intent it peeked before
 * child() consumed it. The second test covers a save made after the server stops, which keeps the
 * screen open, and a load with the server down, which closes it.
 */
package com.finance.fengyunfun.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.dodola.model.SortModel;
import com.finance.TestSupport;
import com.finance.data.ProvinceHelper;
import com.finance.fengyun.R;
import com.finance.stubserver.ApiServer;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeSetActivityTest {
	/**
	 * Started inside each test rather than in a before-hook, and stopped by the after-hook.
	 */
	private ApiServer server;

	@After
	public void stop() {
		server.stop();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Starts the screen its parent asked for, lets it work and hands its result back to the parent. */
	private static <T extends Activity> T child(Activity parent, Class<T> type) {
		// This consumes the parent's next for-result request and builds the child; returning the
		// child's result is left to the caller. Because the request is consumed here, callers must
		// peek its intent first if they need it for receiveResult.
		ShadowActivity.IntentForResult asked = shadowOf(parent).getNextStartedActivityForResult();
		assertEquals(type.getName(), asked.intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, asked.intent).setup().get();
	}

	/**
	 * Adapters fill asynchronously, so the click waits until the adapter exists and has more than
	 * position items. The row id passed is the position itself.
	 */
	private static void pick(Activity screen, int list, int position) {
		AdapterView<?> view = screen.findViewById(list);
		TestSupport.waitFor(() -> view.getAdapter() != null && view.getAdapter().getCount() > position);
		view.performItemClick(null, position, position);
	}

	@Test
	public void savesTheProfileWithASchoolAndAnExamFromTheChoosers() throws Exception {
		server = TestSupport.startServer();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeSetActivity.class).putExtra("userId", "1");
		HomeSetActivity set = Robolectric.buildActivity(HomeSetActivity.class, intent).setup().get();
		EditText nick = set.findViewById(R.id.home_set_nick);
		// The fields come from the server reply, so the test waits for the nick before checking
		// the loaded values.
		TestSupport.waitFor(() -> nick.length() > 0);
		assertEquals("张三", nick.getText().toString());
		assertEquals("北京大学", text(set, R.id.home_set_school));
		assertEquals("10001", text(set, R.id.home_set_qq));

		set.findViewById(R.id.home_set_school).performClick();
		// Peeking keeps the request queued for child() while saving its intent for receiveResult
		// later.
		Intent toSchool = shadowOf(set).peekNextStartedActivityForResult().intent;
		ChooseShoolActivity school = child(set, ChooseShoolActivity.class);
		pick(school, R.id.school_listview, 1);
		assertEquals("清华大学", ((SortModel) ((AdapterView<?>) school.findViewById(R.id.school_listview)).getItemAtPosition(1)).getName());
		// While the school chooser loads, it also fills a local province store. The test reads
		// that store back until it holds two rows and then checks the province names.
		TestSupport.waitFor(() -> new ProvinceHelper(school).queryData().size() == 2);
		List<String> provinces = new ArrayList<String>();
		for (HashMap<String, String> province : new ProvinceHelper(school).queryData())
			provinces.add(province.get("name"));
		assertTrue(provinces.contains("北京市") && provinces.contains("广东省"));
		// The chooser's result code and data go back to the edit screen, which then shows the
		// chosen school.
		shadowOf(set).receiveResult(toSchool, shadowOf(school).getResultCode(), shadowOf(school).getResultIntent());
		assertEquals("清华大学", text(set, R.id.home_set_school));

		set.findViewById(R.id.home_set_exam).performClick();
		Intent toJob = shadowOf(set).peekNextStartedActivityForResult().intent;
		// The exam chooser is told it came from this screen through the from extra set to 1.
		assertEquals(1, toJob.getIntExtra("from", 0));
		ChooseJobActivity job = child(set, ChooseJobActivity.class);
		// Picking an exam opens a course-type screen for result, so one chooser nests inside
		// another.
		pick(job, R.id.choose_job_gridview, 0);
		Intent toCourse = shadowOf(job).peekNextStartedActivityForResult().intent;
		ChooseCourseType course = child(job, ChooseCourseType.class);
		pick(course, R.id.course_type_listview, 1);
		// Results flow inward to outward. The course pick finishes its screen, and its data
		// reaches the job chooser with RESULT_OK. That makes the job chooser finish, and its
		// result is then forwarded to the edit screen.
		TestSupport.waitFor(() -> course.isFinishing());
		shadowOf(job).receiveResult(toCourse, Activity.RESULT_OK, shadowOf(course).getResultIntent());
		assertTrue(job.isFinishing());
		shadowOf(set).receiveResult(toJob, shadowOf(job).getResultCode(), shadowOf(job).getResultIntent());
		assertEquals("初级会计职称", text(set, R.id.home_set_exam));

		nick.setText("张三丰");
		((TextView) set.findViewById(R.id.home_set_qq)).setText("20002");
		// After the reply, the save finishes the screen with RESULT_OK. The stub's first user then
		// holds the new nick and QQ, plus the ids behind the chosen school and course type.
		set.findViewById(R.id.home_set_save).performClick();
		TestSupport.waitFor(() -> set.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
		JsonObject user = server.data().getAsJsonArray("users").get(0).getAsJsonObject();
		assertEquals("张三丰", user.get("NickName").getAsString());
		assertEquals("20002", user.get("QQ").getAsString());
		assertEquals("s2", user.get("SchoolId").getAsString());
		assertEquals("ct2", user.get("DefaultCourseTypeID").getAsString());
	}

	@Test
	public void aFailedSaveStaysOpenAndAFailedLoadCloses() throws Exception {
		server = TestSupport.startServer();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeSetActivity.class).putExtra("userId", "1");
		HomeSetActivity set = Robolectric.buildActivity(HomeSetActivity.class, intent).setup().get();
		TestSupport.waitFor(() -> ((EditText) set.findViewById(R.id.home_set_nick)).length() > 0);
		// Stopping the server after the load makes the save fail, so the screen stays open and
		// shows the save-failed toast.
		server.stop();
		set.findViewById(R.id.home_set_save).performClick();
		TestSupport.waitFor(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(set.isFinishing());

		// The same intent is used with the server still stopped. The load fails, the data-error
		// toast shows and the screen finishes itself.
		HomeSetActivity unloaded = Robolectric.buildActivity(HomeSetActivity.class, intent).setup().get();
		TestSupport.waitFor(() -> unloaded.isFinishing());
		assertEquals(set.getString(R.string.data_err), ShadowToast.getTextOfLatestToast());
	}
}

/*
 * Runs the practice flow of MainActivity against the ApiServer: wait for the home nickname, open
 * the practice tab, pick the first topic, answer its three questions and submit for a score. The
 * test keeps the controller so stop can pause, stop and destroy the activity before the server
 * stops.
 */
package com.finance.fengyun.retreatpractice;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.finance.TestSupport;
import com.finance.fengyun.R;
import com.finance.fengyunfun.activity.MainActivity;
import com.finance.stubserver.ApiServer;
import com.finance.tools.GlobalSetting;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RetreatPracticeViewTest {
	private ApiServer server;
	private ActivityController<MainActivity> controller;

	@After
	public void stop() {
		controller.pause().stop().destroy();
		server.stop();
	}

	@Test
	public void practiceFromTopicToScore() throws Exception {
		server = TestSupport.startServer();
		GlobalSetting.userID = "1";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("userId", "1");
		controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		MainActivity main = controller.get();
		TextView nick = main.findViewById(R.id.home_user_nick);
		// The nickname shows once the home data has arrived; only then is tab 3 clicked.
		TestSupport.waitFor(() -> nick.length() > 0);
		main.findViewById(R.id.radio_button3).performClick();

		ListView topics = main.findViewById(R.id.practice_topics);
		TestSupport.waitFor(() -> topics.getAdapter() != null);
		assertEquals(3, topics.getAdapter().getCount());
		assertEquals("会计法律制度", topics.getAdapter().getItem(0));
		topics.performItemClick(null, 0, 0);

		LinearLayout questions = main.findViewById(R.id.practice_questions);
		// Each question takes two children with its RadioGroup second, so three questions make six
		// children and group i sits at index 2i+1.
		TestSupport.waitFor(() -> questions.getChildCount() == 6);
		int[] picks = { 0, 1, 2 };
		for (int i = 0; i < picks.length; i++) {
			RadioGroup group = (RadioGroup) questions.getChildAt(2 * i + 1);
			// check is used instead of a click, so the choice is set directly on the group.
			group.check(group.getChildAt(picks[i]).getId());
		}
		main.findViewById(R.id.practice_submit).performClick();
		TextView score = main.findViewById(R.id.practice_score);
		TestSupport.waitFor(() -> score.length() > 0);
		// Picks 0, 1 and 2 are expected to score 20 out of 30.
		assertEquals("得分：20/30", score.getText().toString());
	}
}

/*
 * Tests PkSubjectActivity answering a PK paper against the ApiServer. open builds the match
 * message with Gson from JSON text, then passes its fields and the message itself as extras. It
 * waits until the pager has an adapter. A submission is checked through the last toast and through
 * the newest entry of the server's pkHistory, which lastPk reads.
 */
package com.finance.fengyun.subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.finance.TestSupport;
import com.finance.fengyun.R;
import com.finance.fengyun.pk.model.PKClientMsg;
import com.finance.stubserver.ApiServer;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PkSubjectActivityTest {
	private ApiServer server;
	private PkSubjectActivity act;
	private ViewPager pager;

	@Before
	public void open() throws Exception {
		server = TestSupport.startServer();
		// Gson's fromJson reads the single-quoted text leniently; PKTotalSeconds of 60 becomes the
		// LimitSeconds extra that the time-up test runs past.
		PKClientMsg msg = new Gson().fromJson("{'MatchUserId':'2','MatchUserNickName':'李四','PKId':'pk1','Cid':'b944e8f1-5d5b-4eca-aec1-277abb54682d',"
				+ "'SubCatName':'会计法律制度','PKTotalSeconds':60}", PKClientMsg.class);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PkSubjectActivity.class).putExtra("userId", "1")
				.putExtra("cid", msg.getCid()).putExtra("LimitSeconds", msg.getPKTotalSeconds()).putExtra("catName", msg.getSubCatName())
				.putExtra("matchPk", msg);
		act = Robolectric.buildActivity(PkSubjectActivity.class, intent).setup().get();
		pager = act.findViewById(R.id.subject_pager);
		TestSupport.waitFor(() -> pager.getAdapter() != null);
	}

	@After
	public void stop() {
		server.stop();
	}

	/**
	 * Finds the created page whose question text starts with its number, since child order does
	 * not follow pages, and clicks the option; it fails if that page does not exist.
	 */
	private void answer(int question, int option) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			TextView content = page.findViewById(R.id.subject_content);
			if (content != null && content.getText().toString().startsWith((question + 1) + ". ")) {
				RadioGroup group = page.findViewById(R.id.subject_options);
				group.getChildAt(option).performClick();
				return;
			}
		}
		throw new AssertionError("question " + question + " not shown");
	}

	private JsonObject lastPk() {
		JsonArray history = server.data().getAsJsonArray("pkHistory");
		return history.get(history.size() - 1).getAsJsonObject();
	}

	@Test
	public void answerPaperJumpFromCardAndSubmit() {
		// Four pages: three questions and then the answer card, so answering question 2 lands on
		// page 3 with the card's subject title showing.
		assertEquals(4, pager.getAdapter().getCount());
		assertEquals("PK 李四", ((TextView) act.findViewById(R.id.top_title)).getText().toString());
		answer(0, 0);
		answer(1, 0);
		answer(2, 3);
		assertEquals(3, pager.getCurrentItem());
		assertEquals("会计法律制度", ((TextView) act.findViewById(R.id.paper_answer_card_subject_title)).getText().toString());

		GridView card = act.findViewById(R.id.paper_subject_answer_gridview);
		// Card cell 1 jumps back to question 1.
		card.performItemClick(null, 1, 1);
		assertEquals(1, pager.getCurrentItem());

		// Answers 0, 0 and 3 are expected to give two right and 20 points, with the rival's
		// nickname stored on the record.
		act.findViewById(R.id.paper_hand_paper_seeresult).performClick();
		TestSupport.waitFor(() -> act.isFinishing());
		assertEquals("交卷成功，答对2/3题", ShadowToast.getTextOfLatestToast());
		assertEquals(20, lastPk().get("Score").getAsInt());
		assertEquals("李四", lastPk().get("RivalNickName").getAsString());
	}

	@Test
	public void timeUpSubmitsAndFailedSubmitCanBeRetried() throws Exception {
		answer(0, 0);
		// With the server down, moving the main-looper clock past the 60-second limit shows the
		// time-up text and triggers a submit that fails; the activity stays open so the paper can
		// be handed in again.
		server.stop();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals("时间到", ((TextView) act.findViewById(R.id.subject_time)).getText().toString());
		TestSupport.waitFor(() -> "交卷失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(act.isFinishing());

		server = TestSupport.startServer();
		// After the restart the card page is shown and handed in by hand. The earlier answer is
		// kept, giving one right, 10 points and a rival score of 0.
		pager.setCurrentItem(3);
		act.findViewById(R.id.paper_hand_paper_seeresult).performClick();
		TestSupport.waitFor(() -> act.isFinishing());
		assertEquals("交卷成功，答对1/3题", ShadowToast.getTextOfLatestToast());
		assertEquals(10, lastPk().get("Score").getAsInt());
		assertEquals(0, lastPk().get("RivalScore").getAsInt());
	}
}

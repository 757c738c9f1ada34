/*
 * Walks the match screens against the ApiServer: the MatchView pager of games for each type,
 * sharing, joining, answering through MatchSubjectActivity and MatchAnswerCardActivity, and then
 * the result, situation and rules screens. Each screen is built from the intent that the previous
 * one started, read from its Robolectric shadow. Answer-card results are handed back with
 * receiveResult. MatchView lives in a plain host Activity built in start, and every screen fills
 * itself asynchronously, so each step waits on the main looper until its data shows.
 */
package com.finance.fengyun.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.finance.TestSupport;
import com.finance.fengyun.R;
import com.finance.myview.DragLayout;
import com.finance.stubserver.ApiServer;
import com.finance.tools.GlobalSetting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MatchFlowTest {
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
		server.stop();
	}

	/**
	 * Builds a MatchView for user 1 and the given type inside the host activity and returns once
	 * the pager has an adapter, which is when its page contents can be read.
	 */
	private View matchView(int type) {
		Bundle bundle = new Bundle();
		bundle.putString("userId", "1");
		bundle.putInt("type", type);
		View view = new MatchView(new DragLayout(host), null, bundle, false).createView(host);
		host.setContentView(view);
		ViewPager pager = view.findViewById(R.id.match_view_pager);
		TestSupport.waitFor(() -> pager.getAdapter() != null);
		return view;
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static String text(Activity act, int id) {
		return text(act.getWindow().getDecorView(), id);
	}

	/**
	 * Polls the shadow until an activity start is recorded; the one-cell array lets the lambda
	 * keep the intent it found. Each call consumes one started intent.
	 */
	private Intent next(Activity act) {
		Intent[] next = new Intent[1];
		TestSupport.waitFor(() -> (next[0] = shadowOf(act).getNextStartedActivity()) != null);
		return next[0];
	}

	@Test
	public void gamesOfEachTypeAndSharing() {
		View stock = matchView(0);
		ViewPager pager = stock.findViewById(R.id.match_view_pager);
		// Type 0 is expected to show two games: page 0 open to challenge, page 1 ended and already
		// taken by this user.
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals("财经法规擂台赛", text(stock, R.id.top_title));
		assertEquals("开始挑战", text(stock, R.id.start_match));
		pager.setCurrentItem(1);
		assertEquals("会计PK争霸赛", text(stock, R.id.top_title));
		assertEquals("比赛已结束", text(stock, R.id.match_end_time));
		assertEquals("已经挑战，查看结果", text(stock, R.id.start_match));

		// Sharing is expected as a chooser wrapping an ACTION_SEND whose text holds g2, the id of
		// the game on the current page.
		stock.findViewById(R.id.top_right).performClick();
		Intent share = next(host);
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("g2"));

		View company = matchView(1);
		// Type 1 is expected to show a single game.
		assertEquals(1, ((ViewPager) company.findViewById(R.id.match_view_pager)).getAdapter().getCount());
		assertEquals("证券知识竞赛", text(company, R.id.top_title));
	}

	@Test
	public void joinAnswerThroughCardToResultAndSituation() {
		View view = matchView(0);
		view.findViewById(R.id.start_match).performClick();
		Intent toSubject = next(host);
		assertEquals(MatchSubjectActivity.class.getName(), toSubject.getComponent().getClassName());
		// The join intent is expected to carry a 600-second limit.
		assertEquals(600, toSubject.getIntExtra("LimitSeconds", 0));

		MatchSubjectActivity subject = Robolectric.buildActivity(MatchSubjectActivity.class, toSubject).setup().get();
		ViewPager pager = subject.findViewById(R.id.subject_pager);
		TestSupport.waitFor(() -> pager.getAdapter() != null);
		assertEquals(4, pager.getAdapter().getCount());
		// Option index chosen for each of the four questions. Pages are found by the question text
		// starting with its number, since pager children do not follow page order. Each pick moves
		// the pager on, which the assert at the loop head checks, and the last one opens the
		// answer card.
		int[] picks = { 0, 1, 1, 0 };
		for (int q = 0; q < picks.length; q++) {
			assertEquals(q, pager.getCurrentItem());
			for (int i = 0; i < pager.getChildCount(); i++) {
				if (text(pager.getChildAt(i), R.id.subject_content).startsWith((q + 1) + ". ")) {
					RadioGroup group = pager.getChildAt(i).findViewById(R.id.subject_options);
					group.getChildAt(picks[q]).performClick();
					break;
				}
			}
		}
		Intent toCard = next(subject);
		MatchAnswerCardActivity card = Robolectric.buildActivity(MatchAnswerCardActivity.class, toCard).setup().get();
		((GridView) card.findViewById(R.id.subject_answer_gridview)).performItemClick(null, 2, 2);
		shadowOf(subject).receiveResult(toCard, Activity.RESULT_OK, shadowOf(card).getResultIntent());
		assertEquals(2, pager.getCurrentItem());

		// The card opened from the top-right button hands the paper in; it starts the result
		// screen, and once its result reaches the subject screen, that screen finishes.
		subject.findViewById(R.id.top_right).performClick();
		toCard = next(subject);
		card = Robolectric.buildActivity(MatchAnswerCardActivity.class, toCard).setup().get();
		card.findViewById(R.id.hand_paper_seeresult).performClick();
		Intent toResult = next(card);
		shadowOf(subject).receiveResult(toCard, Activity.RESULT_OK, shadowOf(card).getResultIntent());
		assertTrue(subject.isFinishing());

		MatchResultActivity result = Robolectric.buildActivity(MatchResultActivity.class, toResult).setup().get();
		TestSupport.waitFor(() -> text(result, R.id.match_result_text).length() > 0);
		// For the picks above the server is expected to report three right, 30 points and first
		// place.
		assertEquals("张三\n得分：30\n答对：3题\n用时：0秒\n排名：第1名", text(result, R.id.match_result_text));

		Intent toSituation = new Intent(RuntimeEnvironment.getApplication(), CurrentSituationActivity.class).putExtra("gameId", "g1")
				.putExtra("userId", "1");
		CurrentSituationActivity situation = Robolectric.buildActivity(CurrentSituationActivity.class, toSituation).setup().get();
		ListView list = situation.findViewById(R.id.situation_listview);
		TestSupport.waitFor(() -> list.getAdapter() != null);
		// The situation for g1 lists three entries, each formatted as rank, name, score and
		// seconds.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("第2名  王五  30分  180秒", list.getAdapter().getItem(1));
	}

	@Test
	public void noResultOrNoGameYetAndBannerOpensGameRules() {
		// Opened directly for g1 and user 1, the result screen is expected to show the no-result
		// text.
		Intent toResult = new Intent(RuntimeEnvironment.getApplication(), MatchResultActivity.class).putExtra("gameId", "g1")
				.putExtra("userId", "1");
		MatchResultActivity result = Robolectric.buildActivity(MatchResultActivity.class, toResult).setup().get();
		TestSupport.waitFor(() -> text(result, R.id.match_result_text).length() > 0);
		assertEquals("暂无成绩", text(result, R.id.match_result_text));

		View view = matchView(0);
		ViewPager pager = view.findViewById(R.id.match_view_pager);
		// Clicking the banner page opens MatchActivity with the rules; its situation button then
		// starts an intent for g1.
		pager.getChildAt(0).performClick();
		Intent toRules = next(host);
		assertEquals(MatchActivity.class.getName(), toRules.getComponent().getClassName());
		MatchActivity rules = Robolectric.buildActivity(MatchActivity.class, toRules).setup().get();
		assertEquals("开始挑战", text(rules, R.id.start_match));
		((Button) rules.findViewById(R.id.match_situation)).performClick();
		assertEquals("g1", next(rules).getStringExtra("gameId"));

		// Removing the third game from the server data is expected to leave type 1 with no game.
		// Nothing visible changes, so the field rspPrizeDatas is polled through reflection; the
		// situation button then starts an intent without a game id.
		server.data().getAsJsonArray("games").remove(2);
		Bundle bundle = new Bundle();
		bundle.putInt("type", 1);
		MatchView noGames = new MatchView(new DragLayout(host), null, bundle, false);
		View empty = noGames.createView(host);
		TestSupport.waitFor(() -> ReflectionHelpers.getField(noGames, "rspPrizeDatas") != null);
		empty.findViewById(R.id.match_situation).performClick();
		assertEquals(null, next(host).getStringExtra("gameId"));
	}
}

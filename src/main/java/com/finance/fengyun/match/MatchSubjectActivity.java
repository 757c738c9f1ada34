package com.finance.fengyun.match;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evnoza.req.ReqTaskMonitor;
import com.evnoza.req.RequestWrap;
import com.evnoza.req.RspData;
import com.evnoza.req.param.ReqParamsData;
import com.evnoza.rsp.been.AutoTestSubject;
import com.finance.fengyun.R;
import com.finance.fengyun.pk.PkBaseActivity;
import com.finance.fengyun.subject.PkSubjectActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 比赛答题：比赛试题（op 10002）一题一页并倒计时，答题卡和交卷在 MatchAnswerCardActivity
 */
public class MatchSubjectActivity extends PkBaseActivity {

	private ViewPager viewPager;
	private TextView timeText;
	private ArrayList<AutoTestSubject> subjectList;
	private String userId, cid, gameId;
	private CountDownTimer timer;
	private long pageStart;

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (replyFailed(msg)) {
				return;
			}
			RspData data = (RspData) msg.obj;
			subjectList = new ArrayList<AutoTestSubject>(data.getAutoTestList());
			List<View> pages = new ArrayList<View>();
			for (int i = 0; i < subjectList.size(); i++) {
				final int index = i;
				final AutoTestSubject subject = subjectList.get(i);
				pages.add(PkSubjectActivity.subjectPage(MatchSubjectActivity.this, i, subject,
						new RadioGroup.OnCheckedChangeListener() {
							@Override
							public void onCheckedChanged(RadioGroup group, int checkedId) {
								String answer = (String) group.findViewById(checkedId).getTag();
								subject.setUserAnswer(answer);
								subject.setIsCorrect(answer.equals(subject.getAnswer()) ? 1 : 0);
								subject.setDoSeconds((int) ((SystemClock.elapsedRealtime() - pageStart) / 1000));
								if (index == subjectList.size() - 1) {
									openCard();
								} else {
									viewPager.setCurrentItem(index + 1);
								}
							}
						}));
			}
			viewPager.setAdapter(new PkSubjectActivity.ViewsAdapter(pages));
			pageStart = SystemClock.elapsedRealtime();
			timer.start();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pk_subject_activity);
		userId = getIntent().getStringExtra("userId");
		cid = getIntent().getStringExtra("cid");
		gameId = getIntent().getStringExtra("gameId");
		initTopBar("比赛答题");
		View cardBtn = findViewById(R.id.top_right);
		cardBtn.setVisibility(View.VISIBLE);
		cardBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (subjectList != null) {
					openCard();
				}
			}
		});
		timeText = (TextView) findViewById(R.id.subject_time);
		viewPager = (ViewPager) findViewById(R.id.subject_pager);
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				pageStart = SystemClock.elapsedRealtime();
			}
		});
		timer = new CountDownTimer(getIntent().getIntExtra("LimitSeconds", 0) * 1000L, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				timeText.setText("剩余时间 " + millisUntilFinished / 1000 + " 秒");
			}

			@Override
			public void onFinish() {
				timeText.setText("时间到，请交卷");
				openCard();
			}
		};

		ReqParamsData params = new ReqParamsData();
		params.setReqParam1(userId);
		params.setReqParam2(gameId);
		RequestWrap req = new RequestWrap(this, mHandler, params, "http://m.quizapp.example/api/app.ashx?op=10002", 10002);
		ReqTaskMonitor.getInstance().addReqTask(req, 1);
	}

	private void openCard() {
		Bundle bundle = new Bundle();
		bundle.putSerializable("subject", subjectList);
		bundle.putString("userId", userId);
		bundle.putString("cid", cid);
		bundle.putString("gameId", gameId);
		Intent intent = new Intent(this, MatchAnswerCardActivity.class);
		intent.putExtra("bundle", bundle);
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_OK) {
			return;
		}
		if (data.getIntExtra("from", 0) == 1) {
			finish();
		} else {
			viewPager.setCurrentItem(data.getIntExtra("position", 0));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		timer.cancel();
	}
}

package com.finance.fengyun.subject;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.evnoza.req.ReqTaskMonitor;
import com.evnoza.req.RequestWrap;
import com.evnoza.req.RspData;
import com.evnoza.req.param.ReqParamsData;
import com.evnoza.rsp.been.AutoTestSubject;
import com.evnoza.rsp.been.PKTestData;
import com.finance.fengyun.R;
import com.finance.fengyun.pk.PkBaseActivity;
import com.finance.fengyun.pk.model.PKClientMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * PK 答题：PK 试卷（op 11）一题一页并倒计时，最后一页是答题卡，交卷（op 37）
 */
public class PkSubjectActivity extends PkBaseActivity implements AnswerCardInter {

	private ViewPager viewPager;
	private TextView timeText;
	private PkPaperAnswerCard card;
	private List<PKTestData.vw_PKSubject> subjectList;
	private CountDownTimer timer;
	private long pageStart;

	private Handler paperHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (replyFailed(msg)) {
				return;
			}
			RspData data = (RspData) msg.obj;
			PKTestData paper = data.getPkTestData();
			subjectList = paper.getPKSubjects();
			if (subjectList == null) {
				Toast.makeText(PkSubjectActivity.this, getString(R.string.data_err), Toast.LENGTH_SHORT).show();
				return;
			}
			card.setPkId(paper.getPKId());
			List<View> pages = new ArrayList<View>();
			for (int i = 0; i < subjectList.size(); i++) {
				final int index = i;
				final PKTestData.vw_PKSubject subject = subjectList.get(i);
				pages.add(subjectPage(PkSubjectActivity.this, i, subject, new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						String answer = (String) group.findViewById(checkedId).getTag();
						subject.setUserAnswer(answer);
						subject.setIsCorrect(answer.equals(subject.getAnswer()) ? 1 : 0);
						subject.setDoSeconds((int) ((SystemClock.elapsedRealtime() - pageStart) / 1000));
						card.updateCard(subjectList);
						viewPager.setCurrentItem(index + 1);
					}
				}));
			}
			card.initCard(subjectList);
			pages.add(card);
			viewPager.setAdapter(new ViewsAdapter(pages));
			pageStart = SystemClock.elapsedRealtime();
			timer.start();
		}
	};

	private Handler submitHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			RspData data = (RspData) msg.obj;
			if (msg.what == RequestWrap.RQST_NOR && data.getErrData() == null && data.getStatus() == 0) {
				int right = 0;
				for (PKTestData.vw_PKSubject subject : subjectList) {
					right += subject.getIsCorrect();
				}
				Toast.makeText(PkSubjectActivity.this, "交卷成功，答对" + right + "/" + subjectList.size() + "题", Toast.LENGTH_SHORT).show();
				finish();
			} else {
				Toast.makeText(PkSubjectActivity.this, "交卷失败，请重试", Toast.LENGTH_SHORT).show();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pk_subject_activity);
		String userId = getIntent().getStringExtra("userId");
		PKClientMsg matchPk = (PKClientMsg) getIntent().getSerializableExtra("matchPk");
		initTopBar("PK " + matchPk.MatchUserNickName);
		timeText = (TextView) findViewById(R.id.subject_time);
		viewPager = (ViewPager) findViewById(R.id.subject_pager);
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				pageStart = SystemClock.elapsedRealtime();
			}
		});
		card = new PkPaperAnswerCard(this, submitHandler);
		card.setUpdateView(this);
		card.setUserid(userId);
		card.setCid(getIntent().getStringExtra("cid"));
		card.setCatName(getIntent().getStringExtra("catName"));
		card.setClientMsg(matchPk);
		card.getSubjectTitle().setText(getIntent().getStringExtra("catName"));
		timer = new CountDownTimer(getIntent().getIntExtra("LimitSeconds", 0) * 1000L, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				timeText.setText("剩余时间 " + millisUntilFinished / 1000 + " 秒");
			}

			@Override
			public void onFinish() {
				timeText.setText("时间到");
				card.getHand_paper_seeresult().performClick();
			}
		};

		ReqParamsData params = new ReqParamsData();
		params.setReqParam1(matchPk.getPKId());
		params.setReqParam2(userId);
		RequestWrap req = new RequestWrap(this, paperHandler, params, "http://m.training.example/api/app.ashx?op=11", 11);
		ReqTaskMonitor.getInstance().addReqTask(req, 1);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		timer.cancel();
	}

	@Override
	public void chooseOne(int position) {
		viewPager.setCurrentItem(position);
	}

	/** 一道题的页面：题干和 A-D 选项，选项的 tag 是选项字母 */
	public static View subjectPage(Activity act, int index, AutoTestSubject subject, RadioGroup.OnCheckedChangeListener listener) {
		View page = act.getLayoutInflater().inflate(R.layout.pk_subject_page, null);
		((TextView) page.findViewById(R.id.subject_content)).setText((index + 1) + ". " + subject.getContent());
		String[] options = { subject.getOptionA(), subject.getOptionB(), subject.getOptionC(), subject.getOptionD() };
		RadioGroup group = (RadioGroup) page.findViewById(R.id.subject_options);
		for (int i = 0; i < options.length; i++) {
			String letter = String.valueOf((char) ('A' + i));
			RadioButton button = new RadioButton(act);
			button.setId(i + 1);
			button.setTag(letter);
			button.setText(letter + ". " + options[i]);
			group.addView(button);
		}
		group.setOnCheckedChangeListener(listener);
		return page;
	}

	/** 以 View 为页面的 ViewPager 适配器 */
	public static class ViewsAdapter extends PagerAdapter {
		private List<View> pages;

		public ViewsAdapter(List<View> pages) {
			this.pages = pages;
		}

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(pages.get(position));
			return pages.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(pages.get(position));
		}
	}
}

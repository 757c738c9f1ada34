package com.finance.fengyun.retreatpractice;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.evnoza.req.ReqTaskMonitor;
import com.evnoza.req.RequestWrap;
import com.evnoza.req.RspData;
import com.evnoza.req.param.GameAns;
import com.evnoza.req.param.GameAnsData;
import com.evnoza.req.param.StartTestReq;
import com.evnoza.rsp.been.AutoTestSubject;
import com.finance.fengyun.R;
import com.finance.modle.PersonInfo;
import com.finance.modle.TopicClassifyInfo;
import com.finance.myview.BaseKeeper;
import com.finance.myview.BaseView;
import com.finance.myview.DragLayout;
import com.finance.tools.GlobalSetting;
import com.finance.tools.MySharePreferences;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 闯关练习：默认课程的知识点（op 5），做一个知识点的题（op 8），交卷（op 12）后显示得分
 */
@SuppressLint("HandlerLeak")
public class RetreatPracticeView extends BaseView {

	private Activity act;
	private ListView topicList;
	private View paper;
	private LinearLayout questions;
	private TextView scoreText;
	private List<TopicClassifyInfo> topics;
	private List<AutoTestSubject> subjects;

	public RetreatPracticeView(DragLayout mMenu, BaseKeeper keeper, Object source, boolean save) {
		super(mMenu, keeper, source, save);
	}

	@Override
	public View createView(Activity ctx) {
		act = ctx;
		View view = act.getLayoutInflater().inflate(R.layout.retreat_practice_view, null);
		view.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mMenu.toggle();
			}
		});
		topicList = (ListView) view.findViewById(R.id.practice_topics);
		paper = view.findViewById(R.id.practice_paper);
		questions = (LinearLayout) view.findViewById(R.id.practice_questions);
		scoreText = (TextView) view.findViewById(R.id.practice_score);
		view.findViewById(R.id.practice_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
		topicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				StartTestReq req = new StartTestReq();
				req.setCid(topics.get(position).getCid());
				req.setCatId(topics.get(position).getCatId());
				req.setUserId(GlobalSetting.userID);
				ReqTaskMonitor.getInstance().addReqTask(new RequestWrap(act, subjectHandler, req,
						"http://m.app.example/api/app.ashx?op=8", 8), 1);
			}
		});
		PersonInfo info = (PersonInfo) source;
		String cid = info != null ? info.getDefaultPKCourseID() : new MySharePreferences(act).getDefaultCid();
		ReqTaskMonitor.getInstance().addReqTask(new RequestWrap(act, topicHandler, cid,
				"http://m.app.example/api/app.ashx?op=5", 5), 1);
		return view;
	}

	/** 每道题一行题干和 A-D 四个选项 */
	private void showSubjects() {
		questions.removeAllViews();
		String[] letters = { "A", "B", "C", "D" };
		for (int i = 0; i < subjects.size(); i++) {
			final AutoTestSubject subject = subjects.get(i);
			TextView content = new TextView(act);
			content.setText((i + 1) + ". " + subject.getContent());
			questions.addView(content);
			String[] options = { subject.getOptionA(), subject.getOptionB(), subject.getOptionC(), subject.getOptionD() };
			RadioGroup group = new RadioGroup(act);
			for (int j = 0; j < letters.length; j++) {
				RadioButton option = new RadioButton(act);
				option.setText(letters[j] + ". " + options[j]);
				option.setTag(letters[j]);
				group.addView(option);
			}
			group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup g, int checkedId) {
					subject.setUserAnswer((String) g.findViewById(checkedId).getTag());
				}
			});
			questions.addView(group);
		}
		scoreText.setText("");
		topicList.setVisibility(View.GONE);
		paper.setVisibility(View.VISIBLE);
	}

	private void submit() {
		List<GameAns> ans = new ArrayList<GameAns>();
		for (AutoTestSubject subject : subjects) {
			GameAns a = new GameAns();
			a.setSId(subject.getSId());
			a.setUserAnswer(subject.getUserAnswer());
			ans.add(a);
		}
		GameAnsData data = new GameAnsData();
		data.setUserId(GlobalSetting.userID);
		data.setGameAns(ans);
		ReqTaskMonitor.getInstance().addReqTask(new RequestWrap(act, submitHandler, new Gson().toJson(data),
				"http://m.app.example/api/app.ashx?op=12", 12), 1);
	}

	private boolean failed(Message msg) {
		if (msg.what != RequestWrap.RQST_NOR) {
			Toast.makeText(act, act.getString(R.string.net_err), Toast.LENGTH_SHORT).show();
			return true;
		}
		return false;
	}

	private Handler topicHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (failed(msg))
				return;
			topics = ((RspData) msg.obj).getTopicClassifyInfosList();
			List<String> names = new ArrayList<String>();
			for (TopicClassifyInfo topic : topics)
				names.add(topic.getCatName());
			topicList.setAdapter(new ArrayAdapter<String>(act, android.R.layout.simple_list_item_1, names));
		}
	};

	private Handler subjectHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (failed(msg))
				return;
			subjects = ((RspData) msg.obj).getAutoTestList();
			showSubjects();
		}
	};

	private Handler submitHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (failed(msg) || ((RspData) msg.obj).getStatus() != 0)
				return;
			int score = 0, total = 0;
			for (AutoTestSubject subject : subjects) {
				total += subject.getScore();
				if (subject.getAnswer().equals(subject.getUserAnswer()))
					score += subject.getScore();
			}
			scoreText.setText("得分：" + score + "/" + total);
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void setParams(Object obj) {
	}

	@Override
	public void updateView(Object obj) {
	}
}

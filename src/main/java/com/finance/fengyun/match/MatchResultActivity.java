package com.finance.fengyun.match;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.evnoza.req.ReqTaskMonitor;
import com.evnoza.req.RequestWrap;
import com.evnoza.req.RspData;
import com.evnoza.req.param.ReqParamsData;
import com.evnoza.rsp.been.RspMatchResult;
import com.finance.fengyun.R;
import com.finance.fengyun.pk.PkBaseActivity;

/**
 * 我的比赛成绩（op 10003）
 */
public class MatchResultActivity extends PkBaseActivity {

	private TextView resultText;

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (replyFailed(msg)) {
				return;
			}
			RspData data = (RspData) msg.obj;
			RspMatchResult result = data.getMatchResult();
			if (result.getNickName() == null) {
				resultText.setText("暂无成绩");
				return;
			}
			resultText.setText(result.getNickName() + "\n得分：" + result.getScore() + "\n答对：" + result.getRightCount() + "题\n用时："
					+ result.getDoSeconds() + "秒\n排名：第" + result.getRank() + "名");
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.match_result_activity);
		initTopBar("比赛成绩");
		resultText = (TextView) findViewById(R.id.match_result_text);
		ReqParamsData params = new ReqParamsData();
		params.setReqParam1(getIntent().getStringExtra("userId"));
		params.setReqParam2(getIntent().getStringExtra("gameId"));
		RequestWrap req = new RequestWrap(this, mHandler, params, "http://m.quizapp.example/api/app.ashx?op=10003", 10003);
		ReqTaskMonitor.getInstance().addReqTask(req, 1);
	}
}

package com.finance.fengyun.match;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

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
			RspData data = (RspData) msg.obj;
			if (msg.what != RequestWrap.RQST_NOR || data.getErrData() != null) {
				Toast.makeText(MatchResultActivity.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
				return;
			}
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
		ImageButton backBtn = (ImageButton) findViewById(R.id.back);
		backBtn.setImageResource(R.drawable.back_background);
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((TextView) findViewById(R.id.top_title)).setText("比赛成绩");
		resultText = (TextView) findViewById(R.id.match_result_text);
		ReqParamsData params = new ReqParamsData();
		params.setReqParam1(getIntent().getStringExtra("userId"));
		params.setReqParam2(getIntent().getStringExtra("gameId"));
		RequestWrap req = new RequestWrap(this, mHandler, params, "http://m.quizapp.example/api/app.ashx?op=10003", 10003);
		ReqTaskMonitor.getInstance().addReqTask(req, 1);
	}
}

/*
 * Screen that requests a match's full ranking on a background thread and shows one text row per
 * result. onCreate builds the parameters from the launching Intent and queues a RequestWrap that
 * is given mHandler, and the handler fills the list from the reply.
 */
package com.finance.fengyun.match;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evnoza.req.ReqTaskMonitor;
import com.evnoza.req.RequestWrap;
import com.evnoza.req.RspData;
import com.evnoza.req.param.ReqParamsData;
import com.evnoza.rsp.been.RspMatchResult;
import com.finance.fengyun.R;
import com.finance.fengyun.pk.PkBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前战况：比赛全部成绩排名（op 10005）
 */
public class CurrentSituationActivity extends PkBaseActivity {

	private ListView listView;

	/**
	 * Built with the no-argument Handler constructor while the activity is constructed on the main
	 * thread, so handleMessage runs on the UI thread and may touch listView.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Past this check, msg.obj is cast to RspData, and its game data and Data list are
			// read without null checks.
			if (replyFailed(msg)) {
				return;
			}
			RspData data = (RspData) msg.obj;
			List<String> rows = new ArrayList<String>();
			for (RspMatchResult result : data.getRspGameData().getData()) {
				// For rank 3, score 90 and 120 seconds, the row reads "第3名  name  90分  120秒".
				rows.add("第" + result.getRank() + "名  " + result.getNickName() + "  " + result.getScore() + "分  " + result.getDoSeconds() + "秒");
			}
			// A new adapter replaces the whole list each time a reply arrives.
			listView.setAdapter(new ArrayAdapter<String>(CurrentSituationActivity.this, android.R.layout.simple_list_item_1, rows));
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.current_situation_activity);
		initTopBar("当前战况");
		listView = (ListView) findViewById(R.id.situation_listview);
		ReqParamsData params = new ReqParamsData();
		// userId and gameId come from Intent extras, and a missing extra leaves null in its slot;
		// slots 3 and 4 are fixed at "0" and "50".
		params.setReqParam1(getIntent().getStringExtra("userId"));
		params.setReqParam2(getIntent().getStringExtra("gameId"));
		params.setReqParam3("0");
		params.setReqParam4("50");
		// 10005 appears both in the op query parameter and as the type argument, so the two stay
		// in step.
		RequestWrap req = new RequestWrap(this, mHandler, params, "http://m.quizapp.example/api/app.ashx?op=10005", 10005);
		// ReqTaskMonitor runs the request on a daemon pool thread, so onCreate returns without
		// waiting for the network.
		ReqTaskMonitor.getInstance().addReqTask(req, 1);
	}
}

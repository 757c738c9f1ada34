package com.finance.fengyun.pk;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.evnoza.req.ReqTaskMonitor;
import com.evnoza.req.RequestWrap;
import com.evnoza.req.RspData;
import com.finance.fengyun.R;
import com.finance.list.adapter.PkGridAdapter;
import com.finance.modle.TopicClassifyInfo;

import java.util.List;

/**
 * PK 选题：科目下的题目分类（op 5），选一个后去选择对手
 */
public class PkChoiceQustionActivity extends PkBaseActivity {

	private GridView grid;
	private PkGridAdapter adapter;
	private String userId, cid;

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (replyFailed(msg)) {
				return;
			}
			RspData data = (RspData) msg.obj;
			List<TopicClassifyInfo> topicList = data.getTopicClassifyInfosList();
			if (topicList != null && topicList.size() > 0) {
				adapter = new PkGridAdapter(PkChoiceQustionActivity.this, getWindowManager().getDefaultDisplay().getWidth(), topicList, grid);
				grid.setAdapter(adapter);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pk_choice_question);
		userId = getIntent().getStringExtra("userId");
		cid = getIntent().getStringExtra("cid");
		initTopBar(getIntent().getStringExtra("title"));
		grid = (GridView) findViewById(R.id.pk_question_grid);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				TopicClassifyInfo topic = (TopicClassifyInfo) adapter.getItem(position);
				Intent intent = new Intent(PkChoiceQustionActivity.this, ChoiceRivalActivity.class);
				intent.putExtra("userId", userId);
				intent.putExtra("cid", topic.getCid());
				intent.putExtra("catId", topic.getCatId());
				intent.putExtra("title", topic.getCatName());
				startActivity(intent);
			}
		});
		RequestWrap req = new RequestWrap(this, mHandler, cid, "http://m.app.example/api/app.ashx?op=5", 5);
		ReqTaskMonitor.getInstance().addReqTask(req, 1);
	}
}

/*
 * Shows an answer card grid for the competition questions passed in through the bundle, and lets
 * the user either jump back to a question or submit the whole paper. Tapping a cell returns its
 * position to the calling activity and finishes. Submitting copies each question's answer data
 * into GameAnsData, sends it as JSON, and on status 0 opens the result screen and sets a result
 * with "from" = 1, which the caller receives once this activity finishes.
 */
package com.finance.fengyun.match;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.finance.fengyun.R;
import com.finance.fengyun.pk.PkBaseActivity;
import com.finance.list.adapter.MatchAnswerCardAdapter;
import com.finance.tools.HNZLog;
import com.google.gson.Gson;
import com.evnoza.req.ReqTaskMonitor;
import com.evnoza.req.RequestWrap;
import com.evnoza.req.RspData;
import com.evnoza.req.param.GameAns;
import com.evnoza.req.param.GameAnsData;
import com.evnoza.req.param.ReqParamsData;
import com.evnoza.rsp.been.AutoTestSubject;

import java.util.ArrayList;
import java.util.List;

public class MatchAnswerCardActivity extends PkBaseActivity{
	private GridView answerGrid;
	private MatchAnswerCardAdapter adapter;
	private TextView topTitle;
	private ImageButton menuBtn,setBtn;
	private TextView subjectTitle;
	private Button hand_paper_seeresult;//交卷并查看结果
	private List<AutoTestSubject> subjectList;
	private String userId,rid,catName,cid;
	private String gameId;
	/**
	 * Both objects are reused across submissions; uploadAnswer clears ansDatas first, so pressing
	 * submit twice sends one entry per question rather than double.
	 */
	private GameAnsData gameAnsData=new GameAnsData();
	private List<GameAns> ansDatas=new ArrayList<GameAns>();
	/**
	 * Same message codes as the other request handlers; only RQST_NOR carries a parsed RspData in
	 * msg.obj.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what)
			{
			case RequestWrap.RQST_PROG_ERR:  //网络连接异常
				Toast.makeText(MatchAnswerCardActivity.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
				break;
			case RequestWrap.RQST_NET_NO_AVAI: //当前网络不可用
				Toast.makeText(MatchAnswerCardActivity.this, getString(R.string.no_avilable_net), Toast.LENGTH_SHORT).show();
				break;
			case RequestWrap.RQST_NET_ERR://网络连接超时
				Toast.makeText(MatchAnswerCardActivity.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
				break;
			case RequestWrap.RQST_NOR: //上传答题
				RspData rspData=(RspData)msg.obj;
				if(rspData==null){
					Toast.makeText(MatchAnswerCardActivity.this, getString(R.string.data_err),Toast.LENGTH_SHORT).show();
					return;
				}//数据解析异常
				int state=rspData.getStatus();
				// The activity is not finished here; the result set below reaches the caller only
				// when it closes, for example through the back button.
				if(state==0){	
					Intent i=new Intent(MatchAnswerCardActivity.this,MatchResultActivity.class);
					i.putExtra("gameId", gameId);
					i.putExtra("userId", userId);
					startActivity(i);
					Intent in = new Intent();
					in.putExtra("from", 1);
					MatchAnswerCardActivity.this.setResult(RESULT_OK, in);
				}				
				break;
			default:
				break;
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.answer_card_activity);
		menuBtn=(ImageButton)findViewById(R.id.back);
		menuBtn.setImageResource(R.drawable.back_background);
		setBtn=(ImageButton)findViewById(R.id.top_right);
		setBtn.setVisibility(View.GONE);
		topTitle=(TextView)findViewById(R.id.top_title);
		topTitle.setText("答题卡");
		subjectTitle=(TextView)findViewById(R.id.answer_card_subject_title);
		hand_paper_seeresult=(Button)findViewById(R.id.hand_paper_seeresult);
		Bundle bundle = this.getIntent().getBundleExtra("bundle");
		// The caller's bundle must hold the question list under "subject" along with the "userId",
		// "rid", "catName", "cid" and "gameId" strings.
		subjectList=(List<AutoTestSubject>) bundle.getSerializable("subject");
		userId=bundle.getString("userId");
		rid=bundle.getString("rid");
		catName=bundle.getString("catName");
		cid=bundle.getString("cid");
		gameId=bundle.getString("gameId");
	    answerGrid=(GridView)findViewById(R.id.subject_answer_gridview);					
		adapter=new MatchAnswerCardAdapter(this, subjectList);
		answerGrid.setAdapter(adapter);
		// arg2 is the tapped cell's position in the grid and is handed back as "position" to the
		// activity that started this one.
		answerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent i=new Intent();
				i.putExtra("position", arg2);
				MatchAnswerCardActivity.this.setResult(RESULT_OK, i);
				finish();
			}
		});
		menuBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		hand_paper_seeresult.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				uploadAnswer();
			}
		});
		
	}
	/**
	 * Builds one GameAns per question in list order, copying the question id, the user's answer,
	 * the seconds spent, the correctness flag and the score, then wraps them with the user and
	 * game ids.
	 */
	private void uploadAnswer(){
		// 重新提交时不重复累加答案
		ansDatas.clear();
		for(int i=0;i<subjectList.size();i++){
			GameAns gameAns=new GameAns();
			gameAns.setSId(subjectList.get(i).getSId());
			gameAns.setUserAnswer(subjectList.get(i).getUserAnswer());
			gameAns.setDoSeconds(subjectList.get(i).getDoSeconds());
			gameAns.setIsCorrect(subjectList.get(i).getIsCorrect());
			gameAns.setScore(subjectList.get(i).getScore());
			ansDatas.add(gameAns);
		}
		gameAnsData.setUserId(userId);
		gameAnsData.setGameId(gameId);
		gameAnsData.setGameAns(ansDatas);
		HNZLog.i("答案1111",gameAnsData.toString());
		// The whole GameAnsData is serialized to a single JSON string and sent as parameter 1.
		Gson gson = new Gson();
	    String json = gson.toJson(gameAnsData);	  
		ReqParamsData reqParamsData = new ReqParamsData();
		reqParamsData.setReqParam1(json);
		RequestWrap requestWrap = new RequestWrap(this, mHandler, reqParamsData,
				"http://m.quizapp.example/api/app.ashx?op=10004", 10004);
		ReqTaskMonitor reqTaskMonitor = ReqTaskMonitor.getInstance();
		reqTaskMonitor.addReqTask(requestWrap,1);
	}
	
	/**
	 * Always reports ten cells labelled 1 to 10, with no item objects and every id 0.
	 */
	class GridAdapter extends BaseAdapter{
		private Context context;
		public GridAdapter(Context context) {
			this.context=context;
		}
		@Override
		public int getCount() {
			return 10;
		}
		@Override
		public Object getItem(int position) {
			return null;
		}
		@Override
		public long getItemId(int position) {
			return 0;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder mHolder=null;
			if(convertView==null){
				mHolder=new ViewHolder();
				convertView=LayoutInflater.from(context).inflate(R.layout.answer_card_item, null);
				mHolder.card_text=(TextView)convertView.findViewById(R.id.subject_answer_card_item);
				convertView.setTag(mHolder);
			}else{
				mHolder=(ViewHolder)convertView.getTag();
			}
			// Concatenating with "" makes the number a string, so setText takes text and does not
			// treat the int as a resource id; position 0 shows "1".
			mHolder.card_text.setText(""+(position+1));
			return convertView;
		}	
		class ViewHolder{
			private TextView card_text;
		}
	}
	
}

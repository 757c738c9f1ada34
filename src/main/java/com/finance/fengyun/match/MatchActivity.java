/*
 * Shows a swipeable pager of competitions passed in through the intent bundle, and keeps the end
 * time, start button, rule header and prize list below it in step with the selected page.
 * currentItem always holds the index of the page on screen; onCreate fills the views for the
 * starting page and onPageSelected refills them on every swipe. Tapping the start button either
 * opens a result screen for a competition already joined, or queues a join request whose reply
 * arrives in mHandler. beginItem fixes which competition the reply belongs to, so a swipe made
 * while the request is pending does not change the screen that opens. On a successful reply, game
 * type 1 leads to choosing a rival and any other type leads straight to the question screen with
 * its time limit.
 */
package com.finance.fengyun.match;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.finance.fengyun.R;
import com.finance.fengyun.pk.ChoiceRivalActivity;
import com.finance.fengyun.pk.PkBaseActivity;
import com.finance.list.adapter.ImagePagerAdapter;
import com.finance.myview.CirclePageIndicatorB;
import com.finance.myview.PageIndicator;
import com.finance.tools.GaokaoTools;
import com.finance.tools.GlobalSetting;
import com.evnoza.req.ReqTaskMonitor;
import com.evnoza.req.RequestWrap;
import com.evnoza.req.RspData;
import com.evnoza.req.param.ReqParamsData;
import com.evnoza.rsp.been.PrizeData;
import com.evnoza.rsp.been.RspPrizeData;

import java.util.List;

public class MatchActivity extends PkBaseActivity{
	private ViewPager viewPager;
	private PageIndicator mIndicator;
	private List<RspPrizeData> rspPrizeDatas;
	private Button start_match;
	/**
	 * Index into rspPrizeDatas of the page on screen, first read from the bundle key "page" and
	 * then set by onPageSelected; every lookup in this class assumes it is in range.
	 */
	private int currentItem;
	// 发出开始挑战请求时所在的页面
	private int beginItem;
	private TextView match_end_time;
	private TextView match_end_time_tv;
	private Button match_situation;
	private ListView match_listview;
	private MyAdapter adapter;
	private ImageButton backBtn;
	private ImageButton setBtn;
	private TextView topTitle;
	private String userId;
	private TextView match_rule;
	/**
	 * Receives the outcome of RequestWrap tasks by msg.what: the three error codes only show a
	 * toast, and RQST_NOR carries the parsed RspData in msg.obj.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case RequestWrap.RQST_PROG_ERR: // 网络连接异常
				Toast.makeText(MatchActivity.this,
						getString(R.string.net_err), Toast.LENGTH_SHORT).show();
				break;
			case RequestWrap.RQST_NET_NO_AVAI: // 当前网络不可用
				Toast.makeText(MatchActivity.this,
						getString(R.string.no_avilable_net), Toast.LENGTH_SHORT).show();
				break;
			case RequestWrap.RQST_NET_ERR: // 网络连接超时
				Toast.makeText(MatchActivity.this, getString(R.string.net_err),
						Toast.LENGTH_SHORT).show();
				break;
			case RequestWrap.RQST_NOR: // 参加比赛结果
				// A null object means the reply could not be parsed, so a toast is shown and
				// nothing is opened.
				RspData rspData = (RspData) msg.obj;
				if (rspData == null) {
					Toast.makeText(MatchActivity.this,
							getString(R.string.data_err), Toast.LENGTH_SHORT).show();
					return;
				}// 数据解析异常
				int state = rspData.getStatus();
				// Only status 0 leads anywhere; any other status is dropped without feedback.
				if (state == 0) {
					// 比赛类型 1 需要先选择对手
					if(rspPrizeDatas.get(beginItem).getGameType()==1){
						Intent intent=new Intent(MatchActivity.this,ChoiceRivalActivity.class);
						intent.putExtra("userId", userId);
						intent.putExtra("cid", rspPrizeDatas.get(beginItem).getCourseId());
						intent.putExtra("catId", rspPrizeDatas.get(beginItem).getSubCatId());
						startActivity(intent);
					}else{
						Intent intent=new Intent(MatchActivity.this,MatchSubjectActivity.class);
						intent.putExtra("userId", userId);
						intent.putExtra("cid", rspPrizeDatas.get(beginItem).getCourseId());
						intent.putExtra("gameId", rspPrizeDatas.get(beginItem).getGameId());
						intent.putExtra("LimitSeconds", rspPrizeDatas.get(beginItem).getGameLimitSeconds());
						startActivity(intent);
					}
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
		setContentView(R.layout.activity_match);
		backBtn = (ImageButton) findViewById(R.id.back);
		backBtn.setImageResource(R.drawable.back_background);
		setBtn = (ImageButton) findViewById(R.id.top_right);
		setBtn.setVisibility(View.GONE);
		topTitle = (TextView) findViewById(R.id.top_title);
		topTitle.setText("比赛规则");
		backBtn.setOnClickListener(onClick);
		viewPager = (ViewPager) findViewById(R.id.match_view_pager);
		mIndicator = (CirclePageIndicatorB) findViewById(R.id.match_indicator);
		start_match = (Button) findViewById(R.id.start_match);
		match_end_time = (TextView) findViewById(R.id.match_end_time);
		match_situation = (Button) findViewById(R.id.match_situation);
		match_listview = (ListView) findViewById(R.id.match_listview);
		match_end_time_tv=(TextView) findViewById(R.id.match_end_time_tv);
		start_match.setOnClickListener(onClick);
		match_situation.setOnClickListener(onClick);

		// The caller must supply a "bundle" extra holding the serialized list under
		// "rspPrizeDatas" and the starting index under "page".
		Bundle bundle = this.getIntent().getBundleExtra("bundle");
		userId = GlobalSetting.userID;
		rspPrizeDatas = (List<RspPrizeData>) bundle.getSerializable("rspPrizeDatas");
	    currentItem = bundle.getInt("page");
		// With no list, no adapter is attached and every view keeps its layout defaults.
		if (rspPrizeDatas != null) {
			viewPager.setAdapter(new ImagePagerAdapter(this,rspPrizeDatas));
			mIndicator.setViewPager(viewPager);
			viewPager.setCurrentItem(currentItem);
			mIndicator.setCurrentItem(currentItem);
			viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
			
			// Status 1 is treated as ended; the countdown label is then hidden and a fixed ended
			// message replaces the time.
			int gameState = rspPrizeDatas.get(currentItem).getGameStatus();
			if (gameState ==1) {
				match_end_time.setText("比赛已结束");
				match_end_time_tv.setVisibility(View.GONE);
				
			} else {
				String endTime=GaokaoTools.getAppointmentTime(rspPrizeDatas.get(currentItem).getEndTime());
			    // The label beside the time is also hidden whenever the formatted end time comes
			    // back equal to the ended message, so the two texts must stay identical.
			    if(endTime.equals("比赛已结束")){
			    	match_end_time_tv.setVisibility(View.GONE);
			    }else{
			    	match_end_time_tv.setVisibility(View.VISIBLE);
			    }
				match_end_time.setText(endTime);
			}
			// Having joined takes precedence over having ended: a joined, ended competition still
			// shows the view-result label, which matches the click handler sending it to a result
			// screen.
			boolean alJoinGame = rspPrizeDatas.get(currentItem).getAlJoinGame();
			if (alJoinGame) {
				start_match.setText("已经挑战，查看结果");
			} else {
				if (gameState ==1) {
					start_match.setText("比赛已经结束了");
				} else {
					start_match.setText("开始挑战");
				}
			}
			// The rule header is inflated and added once, before the adapter is set; match_rule is
			// kept so onPageSelected can change its text without adding another header.
			View view=getLayoutInflater().inflate(R.layout.match_rule_item_top, null);
			match_rule=(TextView)view.findViewById(R.id.match_rule);
			match_rule.setText(rspPrizeDatas.get(currentItem).getGameRule());
			match_listview.addHeaderView(view);
			// On first creation adapter is still null, so a new adapter is built for the current
			// page's prizes.
			if (adapter != null) {
				adapter.updateListView(rspPrizeDatas.get(currentItem).getPrizeData());
			} else {
				adapter = new MyAdapter(this, rspPrizeDatas.get(currentItem).getPrizeData());
				match_listview.setAdapter(adapter);
			}
		}

	}

	/**
	 * Shared by the back, start and situation buttons and dispatched on the view id.
	 */
	View.OnClickListener onClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.start_match:
				boolean alJoinGame = rspPrizeDatas.get(currentItem).getAlJoinGame();
				int gameState = rspPrizeDatas.get(currentItem).getGameStatus();
				// Joined and ended opens the overall standings; joined but still running opens the
				// user's own result.
				if (alJoinGame ) {
					if(gameState ==1){
						Intent i = new Intent(MatchActivity.this, CurrentSituationActivity.class);
						if(rspPrizeDatas!=null){
							i.putExtra("gameId",rspPrizeDatas.get(currentItem).getGameId());
						}
						i.putExtra("userId", userId);
						startActivity(i);	
					}else{
						// 比赛进行中，查看自己的结果
						Intent i = new Intent(MatchActivity.this, MatchResultActivity.class);
						i.putExtra("gameId", rspPrizeDatas.get(currentItem).getGameId());
						i.putExtra("userId", userId);
						startActivity(i);
					}
					//直接进入排行榜
				} else {
					 // 请求网络
					ReqParamsData reqParamsData = new ReqParamsData();
					reqParamsData.setReqParam1(userId);
					reqParamsData.setReqParam2(rspPrizeDatas.get(currentItem).getGameId());
					// Recorded before the task is queued so the handler already sees it when the
					// reply comes back.
					beginItem = currentItem;
					RequestWrap requestWrap = new RequestWrap(
							MatchActivity.this, mHandler, reqParamsData,
							"http://m.quizapp.example/api/app.ashx?op=10001",
							10001);
					ReqTaskMonitor reqTaskMonitor = ReqTaskMonitor.getInstance();
					reqTaskMonitor.addReqTask(requestWrap,
							1);
					
				}
				break;
			case R.id.match_situation:
				Intent i = new Intent(MatchActivity.this, CurrentSituationActivity.class);
				if(rspPrizeDatas!=null){
				i.putExtra("gameId", rspPrizeDatas.get(currentItem).getGameId());
				}
				i.putExtra("userId", userId);
				startActivity(i);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Lists the prizes of the selected competition, one row per rank range; the list reference is
	 * replaced on each page change instead of being copied.
	 */
	public class MyAdapter extends BaseAdapter {
		private Context mContext;
		private List<PrizeData> list = null;

		public MyAdapter(Context mContext, List<PrizeData> list) {
			this.mContext = mContext;
			this.list = list;
		}

		public void updateListView(List<PrizeData> list) {
			this.list = list;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// The list must not be null, since the size is read directly.
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public class ViewHolder {
			TextView tvTitle;
			TextView tvPrize;
		}

		@Override
		public View getView(int position, View view, ViewGroup arg2) {
			ViewHolder viewHolder = null;
			if (view == null) {
				viewHolder = new ViewHolder();
				view = LayoutInflater.from(mContext).inflate(
						R.layout.match_rule_item, null);
				viewHolder.tvTitle = (TextView) view
						.findViewById(R.id.match_rule_tv1);
				viewHolder.tvPrize = (TextView) view
						.findViewById(R.id.match_rule_tv2);
				view.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) view.getTag();
			}
			int gamePositionStart = list.get(position).getGamePositionStart();
			int gamePositionEnd = list.get(position).getGamePositionEnd();
			// Equal ends give a single rank, ends one apart give a pair, and wider gaps give a
			// range: 1 to 1 shows "第1名：", 2 to 3 shows "第2,3名：", 4 to 10 shows "第4--第10名：".
			if (gamePositionStart == gamePositionEnd) {
				viewHolder.tvTitle.setText("第" + gamePositionStart + "名：");
			} else if(gamePositionEnd-gamePositionStart<2){
				viewHolder.tvTitle.setText("第" + gamePositionStart + ","+gamePositionEnd+"名：");
			}else{
				viewHolder.tvTitle.setText("第" + gamePositionStart + "--第"+gamePositionEnd+"名：");
			}			
			viewHolder.tvPrize.setText(list.get(position).getPrizeName());
			return view;
		}
	}

	/**
	 * Keeps currentItem and every page-dependent view in step with the pager.
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		// 页面改变的时候调用
		@Override
		public void onPageSelected(int position) {
			// Updated first because the click handler reads currentItem to decide what the start
			// button does.
			currentItem = position;
			mIndicator.setCurrentItem(currentItem);
			int gameState = rspPrizeDatas.get(currentItem).getGameStatus();
			if (gameState ==1) {
				match_end_time.setText("比赛已结束");
				match_end_time_tv.setVisibility(View.GONE);
			} else {
				String endTime=GaokaoTools.getAppointmentTime(rspPrizeDatas.get(currentItem).getEndTime());
				if(endTime.equals("比赛已结束")){
					match_end_time_tv.setVisibility(View.GONE);
				}else{
					match_end_time_tv.setVisibility(View.VISIBLE);
				}
				match_end_time.setText(endTime);
			}
			boolean alJoinGame = rspPrizeDatas.get(currentItem).getAlJoinGame();
			if (alJoinGame) {
				start_match.setText("已经挑战，查看结果");
			} else {
				if (gameState ==1) {
					start_match.setText("比赛已经结束了");
				} else {
					start_match.setText("开始挑战");
				}
			}
			// position equals currentItem here, so the rule text and prize list come from the same
			// competition as the labels above.
			match_rule.setText(rspPrizeDatas.get(position).getGameRule());
			if (adapter != null) {
				adapter.updateListView(rspPrizeDatas.get(position).getPrizeData());
			} else {
				adapter = new MyAdapter(MatchActivity.this,rspPrizeDatas.get(position).getPrizeData());
				match_listview.setAdapter(adapter);
			}

		}

		// 当页面正在滑动的时候调用
		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		};

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

	}

}

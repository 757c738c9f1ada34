/*
 * Shows a swipeable pager of matches, with the end time, challenge button, rule text and prize
 * list below it all describing the page currently shown. The page is built by createView, which
 * requests the match list. matchHandler filters that list by type into rspPrizeDatas and fills the
 * views for currentItem. Each page swipe refills them through MyOnPageChangeListener. Button
 * clicks send share or start-challenge requests, whose replies land in shareHandler and mHandler.
 * A start-challenge reply opens a game activity with request code 2, and when that activity
 * returns, onActivityResult reloads the list so the joined state and challenge counts refresh.
 */
package com.finance.fengyun.match;

import android.app.Activity;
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
import com.finance.list.adapter.ImagePagerAdapter;
import com.finance.myview.BaseKeeper;
import com.finance.myview.BaseView;
import com.finance.myview.CirclePageIndicatorB;
import com.finance.myview.DragLayout;
import com.finance.myview.PageIndicator;
import com.finance.tools.GaokaoTools;
import com.finance.tools.GlobalSetting;
import com.finance.tools.ShareUtil;
import com.evnoza.req.ReqTaskMonitor;
import com.evnoza.req.RequestWrap;
import com.evnoza.req.RspData;
import com.evnoza.req.param.ReqParamsData;
import com.evnoza.rsp.been.PrizeData;
import com.evnoza.rsp.been.RspPrizeData;
import com.evnoza.rsp.been.ShareData;

import java.util.ArrayList;
import java.util.List;

public class MatchView extends BaseView {
	private Activity act;
	
	private TextView topTitle;
	private ImageButton backBtn;
	private ImageButton setBtn;
	
	private ViewPager viewPager;
	private PageIndicator mIndicator;
	
	private Button start_match;
	private TextView match_end_time;
	private Button match_situation;
	private TextView match_rule;
	private ListView match_listview;
	
	private TextView match_end_time_tv;
	// 最大页数
	private int maxPos;
	// 当前滑动页面的位置索引
	private int currentItem = 0;
	// 发出开始挑战请求时所在的页面
	private int beginItem;
 
	// 是否被滑动
	public boolean isScrolling;
	/**
	 * Sent with the list, results and start-challenge requests and passed to every activity this
	 * view opens; taken from the constructor's Bundle.
	 */
	private String userId;
	
	/**
	 * Selects which matches are kept from the server list: 0 keeps game types 0 and 1, 1 keeps
	 * game type 2, and any other value keeps none. Also picks the placeholder title.
	 */
	private int type;

	/**
	 * Matches left after filtering, one per pager page and indexed by currentItem and beginItem;
	 * stays null until the first list reply arrives.
	 */
	private List<RspPrizeData> rspPrizeDatas;

	/**
	 * Created on the first page fill and reused afterwards, so the prize ListView keeps one
	 * adapter and later updates only swap its data.
	 */
	private MyAdapter adapter;

	@Override
	public View createView(Activity ctx) {
		this.act = ctx;
		View tempView = act.getLayoutInflater().inflate(
				R.layout.activity_match, null);

		backBtn = (ImageButton) tempView.findViewById(R.id.back);
		setBtn = (ImageButton) tempView.findViewById(R.id.top_right);
		setBtn.setImageResource(R.drawable.match_share_bg);
		topTitle = (TextView) tempView.findViewById(R.id.top_title);
		
		// Sets a placeholder title; matchHandler replaces it with the current match's name once
		// data loads. A type other than 0 or 1 leaves the layout's own title.
		if(type == 0){
			topTitle.setText("股神大赛");
		}else if(type == 1){
			topTitle.setText("名企大奖");
		}
		
		backBtn.setOnClickListener(onClick);
		setBtn.setOnClickListener(onClick);

		viewPager = (ViewPager) tempView.findViewById(R.id.match_view_pager);
		mIndicator = (CirclePageIndicatorB) tempView.findViewById(R.id.match_indicator);

		start_match = (Button) tempView.findViewById(R.id.start_match);
		match_end_time = (TextView) tempView.findViewById(R.id.match_end_time);
		match_situation = (Button) tempView.findViewById(R.id.match_situation);
		match_listview = (ListView) tempView.findViewById(R.id.match_listview);
		match_end_time_tv = (TextView) tempView.findViewById(R.id.match_end_time_tv);
		
		start_match.setOnClickListener(onClick);
		match_situation.setOnClickListener(onClick);

		// The rule text sits in a list header so it scrolls together with the prize rows;
		// matchHandler and onPageSelected set its text.
		View view = act.getLayoutInflater().inflate(
				R.layout.match_rule_item_top, null);
		match_rule = (TextView) view.findViewById(R.id.match_rule);
		match_listview.addHeaderView(view);

		ReqParamsData paramsData = new ReqParamsData();
		paramsData.setReqParam1(userId);
		paramsData.setReqParam2("GaoKao");
		
		final int MATCH_OP = 10000;
		final String API_URL_MATCH = "http://m.quizapp.example/api/app.ashx?op="+MATCH_OP;
		
		RequestWrap req = new RequestWrap(act, matchHandler, paramsData,
				API_URL_MATCH, MATCH_OP);
		ReqTaskMonitor monitor = ReqTaskMonitor.getInstance();
		monitor.addReqTask(req, 1);
		return tempView;
	}
	
	/**
	 * params must be a Bundle holding "userId" and "type"; both are read here so they are set when
	 * createView uses them.
	 */
	public MatchView(DragLayout mMenu, BaseKeeper keeper, Object params, boolean needRegister) {
		super(mMenu, keeper, params, needRegister);
		Bundle bundle = (Bundle) params;
		userId = bundle.getString("userId");
		type = bundle.getInt("type");
		
	}

	@Override
	public void setParams(Object obj) {

	}

	@Override
	public void updateView(Object obj) {

	}
	
	/**
	 * Handles the start-challenge reply. A status other than 0 is ignored without a message.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case RequestWrap.RQST_PROG_ERR:
				Toast.makeText(act, act.getString(R.string.net_err),
						Toast.LENGTH_SHORT).show();
				break;

			case RequestWrap.RQST_NET_NO_AVAI:
				Toast.makeText(act, act.getString(R.string.no_avilable_net),
						Toast.LENGTH_SHORT).show();
				break;

			case RequestWrap.RQST_NET_ERR:
				Toast.makeText(act, act.getString(R.string.net_err),
						Toast.LENGTH_SHORT).show();
				break;
			case RequestWrap.RQST_NOR:
				RspData data = (RspData) msg.obj;
				if (data == null) {
					Toast.makeText(act, act.getString(R.string.data_err),
							Toast.LENGTH_SHORT).show();
				} else {
					int state = data.getStatus();
					
					if (state == 0) {
						// Reads beginItem rather than currentItem, so the activity opened is for
						// the match whose request was sent even if the user swiped pages while it
						// was pending. Game type 1 picks a rival first; every other type goes
						// straight to the questions with its time limit.
						if(rspPrizeDatas.get(beginItem).getGameType()==1){
							Intent intent = new Intent(act,
									ChoiceRivalActivity.class);
							intent.putExtra("userId", userId);
							intent.putExtra("cid", rspPrizeDatas.get(beginItem).getCourseId());
							intent.putExtra("catId", rspPrizeDatas.get(beginItem).getSubCatId());
							act.startActivityForResult(intent, 2);
						}else{
							Intent intent = new Intent(act,
									MatchSubjectActivity.class);
							intent.putExtra("userId", userId);
							intent.putExtra("cid", rspPrizeDatas.get(beginItem).getCourseId());
							intent.putExtra("gameId", rspPrizeDatas.get(beginItem).getGameId());
							intent.putExtra("LimitSeconds", rspPrizeDatas.get(beginItem).getGameLimitSeconds());
							act.startActivityForResult(intent, 2);
						}
						
					}
				}
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Handles the match-list reply. It runs on first load and again after each game activity
	 * returns, so it rebuilds everything that depends on the current page.
	 */
	private Handler matchHandler = new Handler(){
		public void handleMessage(Message msg) {
				switch (msg.what) {
				case RequestWrap.RQST_PROG_ERR:
					Toast.makeText(act, act.getString(R.string.net_err),
							Toast.LENGTH_SHORT).show();
					break;

				case RequestWrap.RQST_NET_NO_AVAI:
					Toast.makeText(act, act.getString(R.string.no_avilable_net),
							Toast.LENGTH_SHORT).show();
					break;

				case RequestWrap.RQST_NET_ERR:
					Toast.makeText(act, act.getString(R.string.net_err),
							Toast.LENGTH_SHORT).show();
					break;
				case RequestWrap.RQST_NOR:
					RspData data = (RspData) msg.obj;
					if (data == null) {
						Toast.makeText(act, act.getString(R.string.data_err),
								Toast.LENGTH_SHORT).show();
					} else {
						List<RspPrizeData> rspDatas = data.getRspPrizeDatas();
						// The existing list is cleared in place rather than replaced. If the
						// filter then keeps nothing, the views keep their old content but the
						// click handlers see an empty list and do nothing.
						if(rspPrizeDatas!=null) {
							rspPrizeDatas.clear();
						}else {
							rspPrizeDatas=new ArrayList<RspPrizeData>();
						} 
						
						for (int i = 0; i < rspDatas.size(); i++) {
							if (type == 0) {
								if (rspDatas.get(i).getGameType() == 1
										|| rspDatas.get(i).getGameType() == 0) { 
									rspPrizeDatas.add(rspDatas.get(i));
								}
							} else if (type == 1) {
								if (rspDatas.get(i).getGameType() == 2) { 
									rspPrizeDatas.add(rspDatas.get(i));
								}
							}
						}
						if (rspPrizeDatas !=null && rspPrizeDatas.size()>0) {
							// 重新加载后赛事可能变少
							currentItem = Math.min(currentItem, rspPrizeDatas.size() - 1);
							viewPager.setAdapter(new ImagePagerAdapter(act,
									rspPrizeDatas));
							mIndicator.setViewPager(viewPager);
							// The adapter has just been replaced, so the pager returns to the
							// saved page here; the listener is attached after this call.
							viewPager.setCurrentItem(currentItem); 
							mIndicator.setCurrentItem(currentItem);
							
							topTitle.setText(rspPrizeDatas.get(currentItem).getGameName());
							// gameState 1 means the match has ended; it decides both the end-time
							// text and the button text below.
							int gameState = rspPrizeDatas.get(currentItem).getGameStatus();
							
							viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
							if (gameState == 1) {
								match_end_time.setText("比赛已结束");
								match_end_time_tv.setVisibility(View.GONE);
							} else {
								String endTime = GaokaoTools.getAppointmentTime(rspPrizeDatas.get(currentItem).getEndTime());
								// The formatted end time can itself come back as the ended text,
								// and the label beside it is hidden in that case as well.
								if(endTime.equals("比赛已结束")){
									match_end_time_tv.setVisibility(View.GONE);
								}else{
									match_end_time_tv.setVisibility(View.VISIBLE);
								}
								match_end_time.setText(endTime);
							}
							// Button text priority: already joined shows the view-results text,
							// then an ended match, then a start text that for game type 1 adds
							// used/allowed challenge counts, e.g. 2 used of 5 shows "2/5".
							boolean alJoinGame = rspPrizeDatas.get(currentItem).getAlJoinGame();
							if (alJoinGame) {
								start_match.setText("已经挑战，查看结果");
							} else  {
								if (gameState == 1) {
									start_match.setText("比赛已经结束了");
								} else {
									int gameType = rspPrizeDatas.get(currentItem).getGameType();
									if(gameType==1){
										start_match.setText("开始挑战 "+rspPrizeDatas.get(currentItem).getAlPKTimes()+"/"+rspPrizeDatas.get(currentItem).getPKTimes());
									}else{
										start_match.setText("开始挑战");
									}
								}
							}
							match_rule.setText(rspPrizeDatas.get(currentItem).getGameRule());
							
							if (adapter != null) {
								adapter.updateListView(rspPrizeDatas.get(
										currentItem).getPrizeData());
							} else {
								adapter = new MyAdapter(act, rspPrizeDatas.get(
										currentItem).getPrizeData());
								match_listview.setAdapter(adapter);
							}
						}
					}
					break;
				default:
					break;
				}
			} 
	};
	/**
	 * Handles the share reply; the share sheet opens only when the response has share data.
	 */
	private Handler shareHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case RequestWrap.RQST_PROG_ERR:
				Toast.makeText(act, act.getString(R.string.net_err),
						Toast.LENGTH_SHORT).show();
				break;

			case RequestWrap.RQST_NET_NO_AVAI:
				Toast.makeText(act, act.getString(R.string.no_avilable_net),
						Toast.LENGTH_SHORT).show();
				break;

			case RequestWrap.RQST_NET_ERR:
				Toast.makeText(act, act.getString(R.string.net_err),
						Toast.LENGTH_SHORT).show();
				break;
			case RequestWrap.RQST_NOR:
				RspData data = (RspData) msg.obj;
				if (data == null) {
					Toast.makeText(act, act.getString(R.string.data_err),
							Toast.LENGTH_SHORT).show();
				} else {
					ShareData shareData = data.getShareData();
					if (shareData != null) {
						ShareUtil.showShare(act, shareData);
					}
				}
				break;
			}
		}
	};
	/**
	 * The share and start buttons do nothing until a non-empty match list has loaded.
	 */
	View.OnClickListener onClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			
			case R.id.back:
				mMenu.toggle();
				break;
			case R.id.top_right:
				// 赛事列表尚未加载
				if (rspPrizeDatas == null || rspPrizeDatas.isEmpty()) {
					break;
				}
				ReqParamsData reqParams = new ReqParamsData();
				// 赛事状态
				String gameType = "1";
				
				String reqParam2 = GlobalSetting.userID;// 用户id
				String reqParam3 = rspPrizeDatas.get(currentItem).getGameId();// 赛事id
				
				reqParams.setReqParam1(gameType);
				reqParams.setReqParam2(reqParam2);
				reqParams.setReqParam3(reqParam3);
				
				final int SHAREGAME_OP = 88880;
				final String API_URL_SHAREGAME = "http://m.quizapp.example/api/app.ashx?op="+SHAREGAME_OP;
				
				RequestWrap req = new RequestWrap(act, shareHandler, reqParams,
						API_URL_SHAREGAME, SHAREGAME_OP);
				ReqTaskMonitor.getInstance().addReqTask(req, 1);
				break;
			case R.id.start_match:
				// 赛事列表尚未加载
				if (rspPrizeDatas == null || rspPrizeDatas.isEmpty()) {
					break;
				}
				boolean alJoinGame = rspPrizeDatas.get(currentItem).getAlJoinGame();
				int gameState = rspPrizeDatas.get(currentItem).getGameStatus();
				// Four cases: joined and open opens the results page; joined and ended, or not
				// joined and ended, do nothing; not joined and open sends the start request.
				if (alJoinGame) { 
					if(gameState == 1){
						
					}else{
						// 参加过比赛直接查看比赛结果
						Intent i = new Intent(act, MatchResultActivity.class);
						if (rspPrizeDatas != null)
							i.putExtra("gameId", rspPrizeDatas.get(currentItem).getGameId()); 
						i.putExtra("userId", userId);
						act.startActivity(i);
					}
				} else {
					if(gameState == 1){ 
					}else{ 
						ReqParamsData paramsData = new ReqParamsData();
						paramsData.setReqParam1(userId);
						paramsData.setReqParam2(rspPrizeDatas.get(currentItem).getGameId());
						// Records the page so mHandler opens the match that was tapped, even if
						// currentItem changes before the reply arrives.
						beginItem = currentItem;
						
						final int MATCHBEGIN_OP = 10001;
						final String API_URL_MATCHBEGIN = "http://m.quizapp.example/api/app.ashx?op="+MATCHBEGIN_OP;
						
						req = new RequestWrap(act, mHandler, paramsData,
								API_URL_MATCHBEGIN, MATCHBEGIN_OP);
						ReqTaskMonitor.getInstance().addReqTask(req, 1);
					}
				}
				break;
			case R.id.match_situation:
				// Opens even when no match is loaded, in which case the "gameId" extra is left
				// out.
				Intent i = new Intent(act, CurrentSituationActivity.class);
				if (rspPrizeDatas != null && !rspPrizeDatas.isEmpty())
					i.putExtra("gameId", rspPrizeDatas.get(currentItem).getGameId());
				i.putExtra("userId", userId);
				act.startActivity(i);
				break;
			default:
				break;
			} 
		}

	};

	/**
	 * Renders one row per prize: a rank label on the left and the prize name on the right. Its
	 * list comes from the current match and is swapped on page changes.
	 */
	public class MyAdapter extends BaseAdapter {
		private List<PrizeData> list = null;
		private Context mContext;

		public MyAdapter(Context mContext, List<PrizeData> list) {
			this.mContext = mContext;
			this.list = list;
		}

		public void updateListView(List<PrizeData> list) {
			this.list = list;
			notifyDataSetChanged();
		}

		public int getCount() {
			return list.size();
		}

		public Object getItem(int position) {
			return list.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Rows are recycled through a ViewHolder stored in the view's tag, so each row's text
		 * views are looked up only once.
		 */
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
			// Label rules: equal bounds give one rank, e.g. 3 to 3 is "第3名："; bounds one apart are
			// joined by a comma, e.g. 4 to 5 is "第4,5名："; wider spans show a range, e.g. 6 to 10
			// is "第6--第10名：".
			if(gamePositionStart == gamePositionEnd){
				viewHolder.tvTitle.setText("第" + gamePositionStart + "名：");
			}else if(gamePositionEnd - gamePositionStart < 2){
				viewHolder.tvTitle.setText("第" + gamePositionStart + "," + gamePositionEnd+ "名：");
			}else{
				viewHolder.tvTitle.setText("第" + gamePositionStart + "--" + "第" + gamePositionEnd + "名：");
			}
			viewHolder.tvPrize.setText(list.get(position).getPrizeName());
				return view;
			}

		public class ViewHolder {
			TextView tvTitle;
			TextView tvPrize;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == 2){
			ReqParamsData paramsData = new ReqParamsData();
			paramsData.setReqParam1(userId);
			paramsData.setReqParam2("GaoKao");
			final int MATCH_OP = 10000;
			final String API_URL_MATCH = "http://m.quizapp.example/api/app.ashx?op="+MATCH_OP;
			RequestWrap req = new RequestWrap(act, matchHandler, paramsData,
					API_URL_MATCH, MATCH_OP);
			ReqTaskMonitor.getInstance().addReqTask(req, 1);
		}
	}

	/**
	 * Keeps the detail views in step with the pager and decides when mMenu may take a horizontal
	 * swipe instead of the pager.
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		 
		/**
		 * Repeats the per-page fill done in matchHandler, so a change to one block has to be made
		 * in the other as well.
		 */
		public void onPageSelected(int position) {
			currentItem = position;
 
			//title
			mIndicator.setCurrentItem(currentItem); 
			topTitle.setText(rspPrizeDatas.get(currentItem).getGameName());
			
			// 结束时间
			int gameState = rspPrizeDatas.get(currentItem).getGameStatus();
			if (gameState == 1) {
				match_end_time.setText("比赛已结束");
				match_end_time_tv.setVisibility(View.GONE);
			} else {
				String endTime = GaokaoTools.getAppointmentTime(rspPrizeDatas.get(currentItem).getEndTime());
				if(endTime.equals("比赛已结束")){
					match_end_time_tv.setVisibility(View.GONE);
				}else{
					match_end_time_tv.setVisibility(View.VISIBLE);
				}
				match_end_time.setText(endTime);
			}

			// 开始挑战
			boolean alJoinGame = rspPrizeDatas.get(currentItem).getAlJoinGame();
			if (alJoinGame) {
				start_match.setText("已经挑战，查看结果");
			} else {
				if (gameState == 1) {
					start_match.setText("比赛已经结束了");
				} else {
					int gameType = rspPrizeDatas.get(currentItem).getGameType();
					if(gameType==1){
						start_match.setText("开始挑战 "+rspPrizeDatas.get(currentItem).getAlPKTimes()+"/"+rspPrizeDatas.get(currentItem).getPKTimes());
					}else{
						start_match.setText("开始挑战");
					}
				}
			}
			
			// 比赛规则
			match_rule.setText(rspPrizeDatas.get(currentItem).getGameRule());
			
			// 奖品列表
			if (adapter != null) {
				adapter.updateListView(rspPrizeDatas.get(currentItem).getPrizeData());
			} else {
				adapter = new MyAdapter(act, rspPrizeDatas.get(currentItem).getPrizeData());
				match_listview.setAdapter(adapter);
			}
		}

		/**
		 * mMenu scrolling is allowed only on the first page, while a drag is in progress and the
		 * pager has not moved (offset 0 px), which is a swipe past the left edge. Every other case
		 * gives the swipe to the pager.
		 */
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) { 
			if (currentItem == 0) { // 首页
				if (positionOffsetPixels == 0 && isScrolling) {
					mMenu.setScroll(true);
				} else {
					mMenu.setScroll(false);
				}

			} else if (currentItem == (rspPrizeDatas.size() - 1)) { // 尾页
				mMenu.setScroll(false);
			} else {
				mMenu.setScroll(false);
			}
		}

		/**
		 * Only SCROLL_STATE_DRAGGING counts as scrolling; settling and idle both clear the flag
		 * that onPageScrolled checks.
		 */
		public void onPageScrollStateChanged(int arg0) { 
			if (arg0 == ViewPager.SCROLL_STATE_DRAGGING) { // 表示正在滑动
				isScrolling = true;
			} else {
				isScrolling = false;
			}
		}
	}
}

package com.finance.fengyun.jinbang;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dodowaterfall.widget.ScaleImageView;
import com.example.android.bitmapfun.util.ImageFetcher;
import com.finance.fengyun.R;
import com.finance.fengyun.pk.PkBaseActivity;
import com.finance.fengyunfun.activity.FriendActivity;
import com.finance.fengyunfun.activity.RefreshActivity;
import com.finance.modle.PersonInfo;
import com.finance.tools.GaokaoTools;
import com.finance.tools.HNZLog;
import com.finance.tools.MySharePreferences;
import com.evnoza.req.ReqTaskMonitor;
import com.evnoza.req.RequestWrap;
import com.evnoza.req.RspData;
import com.evnoza.req.param.RankingReq;
import com.huewu.pla.lib.internal.PLA_AdapterView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import me.maxwin.view.XListView;

@SuppressLint("ResourceAsColor")
public class JinbangTitleActivity extends PkBaseActivity {

	private Activity act;
	private ImageButton menuBtn,setBtn;
	private TextView[] arrTextViews=new TextView[2];//角标对象
	private ViewPager jinbangViewPaper;//html页的viewpaper
	private LinearLayout jinbang_paper_layout;//角标view的布局view
	private List<View> list;
	private XListView friendAdapterView = null;
	private XListView regionalAdapterView = null;
	private StaggeredAdapter friendAdapter = null;
	private StaggeredAdapter regionalAdapter = null;
	private int friendPage = 0;
	private int regionalPage = 0;
	/**
	 * The page size sent with each request. A reply shorter than this is treated as the last page.
	 */
	private int pageSize = 11;
	private RefreshActivity refreshActivity;
	private int currentItem=0;

	private TextView topTitle,nickName,levelName,regionalNickName,regionalLevelName;
	private ScaleImageView image,regionalImage;
	private String userId;

	private ImageFetcher mImageFetcher;
	private int friendLoadType,regionalLoadType;
	private ImageView levelImg,regionalLevelImg;
	/**是否正在滑动*/
	private boolean isScrolling;//是否正在滑动
	private int lastValue=-1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The user id passed in by the caller. It is sent with the friend request and used to tell
		// the user's own entry apart in both lists.
		setContentView(createView(this, getIntent().getStringExtra("userId"), null));
		menuBtn.setImageResource(R.drawable.back_background);
		setBtn.setVisibility(View.GONE);
		topTitle.setText("我的排名");
	}

	/** 榜单页面：JinbangTitleView 也用它把榜单放进主界面 */
	View createView(Activity activity, String userId, RefreshActivity refreshActivity) {
		act = activity;
		this.userId = userId;
		this.refreshActivity = refreshActivity;
		View view = act.getLayoutInflater().inflate(R.layout.jinbang_title_view, null);
		menuBtn = (ImageButton) view.findViewById(R.id.back);
		setBtn = (ImageButton) view.findViewById(R.id.top_right);
		topTitle = (TextView) view.findViewById(R.id.top_title);
		menuBtn.setOnClickListener(onClick);
		setBtn.setOnClickListener(onClick);
		jinbang_paper_layout=(LinearLayout) view.findViewById(R.id.jinbang_paper_layout);
		jinbangViewPaper = (ViewPager) view.findViewById(R.id.viewPager_vew_jinbang);
		initViewPaper();
		return view;
	}

	// 初始化角标
	private void initViewPaper() {
		// The layout must have at least two TextView children, one per page. Each tab's index is
		// stored as its tag and used to switch pages.
		for (int i = 0; i < arrTextViews.length; i++) {
			arrTextViews[i] = (TextView) jinbang_paper_layout.getChildAt(i);
			arrTextViews[i].setEnabled(true);
			arrTextViews[i].setBackgroundColor(act.getResources().getColor(
					R.color.viewpaper_bg));
			arrTextViews[i].setTextColor(act.getResources().getColor(
					R.color.viewpaper_text_color));
			arrTextViews[i].setTag(i);
			arrTextViews[i].setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					jinbangViewPaper.setCurrentItem((Integer) v.getTag());
				}
			});
		}
		// A disabled tab marks the selected page. Tab 0 starts selected to match the pager's first
		// page, and clicking it again does nothing.
		arrTextViews[0].setEnabled(false);
		arrTextViews[0].setBackgroundColor(act.getResources().getColor(
				R.color.viewpaper_click_bg));
		arrTextViews[0].setTextColor(act.getResources().getColor(R.color.white));
		list = new ArrayList<View>();

		LayoutInflater mInflater = act.getLayoutInflater();
		// 全省
		View regionalHotList = mInflater.inflate(R.layout.act_pull_to_refresh_sample, null);
		regionalAdapterView = (XListView) regionalHotList.findViewById(R.id.list);
		regionalAdapterView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				// Refresh always restarts at page 0.
				regionalPage = 0;
				AddItemToContainer(regionalPage, 1,1);
			}

			@Override
			public void onLoadMore() {
				// The page index is incremented before the request, so each load-more asks for the
				// next page.
				AddItemToContainer(++regionalPage, 2,1);
			}
		});
		regionalAdapter = new StaggeredAdapter(act, regionalAdapterView);
		regionalAdapterView.setOnItemClickListener(new PLA_AdapterView.OnItemClickListener() {
			public void onItemClick(PLA_AdapterView<?> parent,
					View view, int position, long id) {
					// The click position is reduced by one before indexing mInfos. Index 0 of
					// mInfos is the record shown in the header.
					PersonInfo friendInfo = (PersonInfo) regionalAdapter.getItem(position-1);
					// Tapping one's own entry takes a different path from opening a friend's page.
					if(friendInfo.getUserId().equals(userId)){
						if(refreshActivity == null) finish(); else
						refreshActivity.chooseOne(0);
					}else{
						Intent intent=new Intent(act, FriendActivity.class);
						intent.putExtra("friendId", friendInfo.getUserId());
						act.startActivity(intent);
					}
			}
		});
		// 顶部头像
		View regionalView = mInflater.inflate(R.layout.infos_list,null);
		regionalImage = (ScaleImageView) regionalView.findViewById(R.id.news_pic);
		regionalNickName = (TextView) regionalView.findViewById(R.id.news_title);
		regionalLevelImg = (ImageView) regionalView.findViewById(R.id.ranking_level_img);
		regionalLevelName = (TextView) regionalView.findViewById(R.id.ranking_name);
		// The header is added before setAdapter is called on the list.
		regionalAdapterView.addHeaderView(regionalView);
		
		regionalAdapterView.setAdapter(regionalAdapter);

		AddItemToContainer(regionalPage, 1,1);
		// Pages are added in tab order: province first at index 0, friends second at index 1. The
		// tab at index i switches to page i, so this order must match.
		list.add(regionalHotList);

		// 好友
		View friendHotList = mInflater.inflate(R.layout.act_pull_to_refresh_sample, null);
		friendAdapterView = (XListView) friendHotList.findViewById(R.id.list);
		friendAdapterView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				friendPage = 0;
				AddItemToContainer(friendPage, 1,0);
			}

			@Override
			public void onLoadMore() {
				AddItemToContainer(++friendPage, 2,0);
			}
		});
		friendAdapter = new StaggeredAdapter(act, friendAdapterView);
		friendAdapterView.setOnItemClickListener(new PLA_AdapterView.OnItemClickListener() {
			public void onItemClick(PLA_AdapterView<?> parent,
					View view, int position, long id) {
					PersonInfo friendInfo = (PersonInfo) friendAdapter.getItem(position-1);
					if(friendInfo.getUserId().equals(userId)){
						if(refreshActivity == null) finish(); else
						refreshActivity.chooseOne(0);
					}else{
						Intent intent=new Intent(act, FriendActivity.class);
						intent.putExtra("friendId", friendInfo.getUserId());
						act.startActivity(intent);
					}
			}
		});

		// The friend and province lists share this fetcher for header photos and row photos.
		mImageFetcher = new ImageFetcher(act, 240);
		mImageFetcher.setLoadingImage(R.drawable.empty_photo);
		mImageFetcher.setExitTasksEarly(false);
		
		View friendHeaderView = mInflater.inflate(R.layout.infos_list,null);
		image = (ScaleImageView) friendHeaderView.findViewById(R.id.news_pic);
		nickName = (TextView) friendHeaderView.findViewById(R.id.news_title);
		levelImg = (ImageView) friendHeaderView.findViewById(R.id.ranking_level_img);
		levelName = (TextView) friendHeaderView.findViewById(R.id.ranking_name);
		friendAdapterView.addHeaderView(friendHeaderView);
		
		friendAdapterView.setAdapter(friendAdapter);
		AddItemToContainer(friendPage, 1,0);
		list.add(friendHotList);

		// 设置adapter
		jinbangViewPaper.setAdapter(new MyAdapter(list));
		jinbangViewPaper.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				currentItem = position;
				// Resets every tab before marking the selected one, so only one tab looks selected
				// at a time.
				for (int i = 0; i < arrTextViews.length; i++) {
					arrTextViews[i].setEnabled(true);
					arrTextViews[i].setBackgroundColor(act.getResources().getColor(R.color.viewpaper_bg));
					arrTextViews[i].setTextColor(act.getResources().getColor(R.color.viewpaper_text_color));
				}
				arrTextViews[position].setEnabled(false);
				arrTextViews[position].setBackgroundColor(act.getResources().getColor(R.color.viewpaper_click_bg));
				arrTextViews[position].setTextColor(act.getResources().getColor(R.color.white));
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset,int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
				if(arg0 == ViewPager.SCROLL_STATE_DRAGGING){
					// True only while the user is dragging. Settling and idle both clear it.
					isScrolling=true;
				}else{
					isScrolling=false;
				}
			}
		});
	}
	
	/** 点击事件 */
	View.OnClickListener onClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.top_right:
				refreshActivity.chooseOne(0);
				break;
			}
		}
	};

	/** viewpaper的Adapter */
	class MyAdapter extends PagerAdapter {
		private List<View> list;

		public MyAdapter(List<View> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the page view itself, so an identity check is enough.
			return arg0 == arg1;
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(list.get(position));
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(list.get(position));
			return list.get(position);
		}
	}

	// listIndex: 0 好友排名, 1 全省排名; loadType: 1 刷新, 2 加载更多
	private void AddItemToContainer(int pageindex,int loadType, int listIndex) {
		if (listIndex == 0) friendLoadType = loadType; else regionalLoadType = loadType;
		if (listIndex == 0) {
			RankingReq rankingReq = new RankingReq();
			MySharePreferences mspf = new MySharePreferences(act);
			String courseTypeId = mspf.getCourseType();
			rankingReq.setUserID(userId);
			rankingReq.setCourseType(courseTypeId);
			rankingReq.setPageIndex(pageindex+"");
			rankingReq.setPageSize(pageSize + "");
			RequestWrap req = new RequestWrap(act, friendHandler, rankingReq, "http://app.example/api/app.ashx?op=24", 24);
			ReqTaskMonitor monitor = ReqTaskMonitor.getInstance();
			monitor.addReqTask(req, 1);
		} else if (listIndex == 1) {
			RankingReq rankingReq = new RankingReq();
			MySharePreferences mspf = new MySharePreferences(act);
			String courseTypeId = mspf.getCourseType();
			String provinceId = mspf.getProvinceId();
			rankingReq.setCourseType(courseTypeId);
			rankingReq.setPageIndex(pageindex+"");
			rankingReq.setPageSize(pageSize + "");
			rankingReq.setProvinceId(provinceId);
			RequestWrap req = new RequestWrap(act, regionalHandler, rankingReq, "http://app.example/api/app.ashx?op=25", 25);
			ReqTaskMonitor monitor = ReqTaskMonitor.getInstance();
			monitor.addReqTask(req, 1);
		}
	}

	// 好友排名
	private Handler friendHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Codes 1 to 3 are failures shown as toasts. Code 4 carries the RspData reply.
			// 请求失败或没有数据时收起刷新和加载提示，加载更多的页码退回
			RspData reply = msg.what == RequestWrap.RQST_NOR ? (RspData) msg.obj : null;
			if (reply == null || reply.getPersonInfos() == null || reply.getPersonInfos().isEmpty()) {
				friendAdapterView.stopRefresh();
				friendAdapterView.stopLoadMore();
				if (friendLoadType == 2) friendPage--;
			}
			switch (msg.what) {
			case RequestWrap.RQST_PROG_ERR:
				Toast.makeText(act, act.getString(R.string.net_err), Toast.LENGTH_SHORT).show();
				break;
			case RequestWrap.RQST_NET_NO_AVAI:
				Toast.makeText(act, act.getString(R.string.no_avilable_net), Toast.LENGTH_SHORT).show();
				break;
			case RequestWrap.RQST_NET_ERR:
				Toast.makeText(act, act.getString(R.string.net_err), Toast.LENGTH_SHORT).show();
				break;
			case RequestWrap.RQST_NOR:
				RspData data = (RspData) msg.obj;
				if (data != null) {
					List<PersonInfo> personInfos = data.getPersonInfos();
					HNZLog.i("personInfos",String.valueOf(personInfos));
					// An empty or null list leaves the rows as they are.
					if (personInfos != null && personInfos.size() > 0) {
						// Refresh replaces the whole list. The first record also fills the
						// header's name, title, level image and photo.
						if(friendLoadType == 1){
							nickName.setText(personInfos.get(0).getNickName());
							levelName.setText(personInfos.get(0).getAveTitle());
							String levelName_= personInfos.get(0).getAveLevelName();
							for(int i = 0; i < GaokaoTools.LVName.length; i++){
								if(levelName_.equals(GaokaoTools.LVName[i])){
									levelImg.setImageResource(GaokaoTools.LVImg[i]);
									break;
								}
							}
							image.setImageWidth(200);
							image.setImageHeight(150);
							mImageFetcher.loadImage(personInfos.get(0).getPhotoFileName(),image);
							// Clears the earlier records, so a refresh never appends to stale
							// rows.
							friendAdapter.addItemTop(personInfos);
							friendAdapter.notifyDataSetChanged();
							friendAdapterView.stopRefresh();
							// A page shorter than pageSize is taken as the last page. With
							// pageSize 11, a reply of 11 keeps load-more on, and a reply of 7
							// turns it off.
							if(personInfos.size() < pageSize){
								friendAdapterView.setPullLoadEnable(false);
							}else{
								friendAdapterView.setPullLoadEnable(true);
							}
						}else if (friendLoadType == 2){
							friendAdapterView.stopLoadMore();
							friendAdapter.addItemLast(personInfos);
							friendAdapter.notifyDataSetChanged();
							if(personInfos.size() < pageSize){
								friendAdapterView.setPullLoadEnable(false);
							}else{
								friendAdapterView.setPullLoadEnable(true);
							}
						}
					}
				} else {
					Toast.makeText(act, act.getString(R.string.data_err), Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}
	};

	// 全省排名
	private Handler regionalHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			RspData reply = msg.what == RequestWrap.RQST_NOR ? (RspData) msg.obj : null;
			if (reply == null || reply.getPersonInfos() == null || reply.getPersonInfos().isEmpty()) {
				regionalAdapterView.stopRefresh();
				regionalAdapterView.stopLoadMore();
				if (regionalLoadType == 2) regionalPage--;
			}
			switch (msg.what) {
			case RequestWrap.RQST_PROG_ERR:
				Toast.makeText(act, act.getString(R.string.net_err), Toast.LENGTH_SHORT).show();
				break;
			case RequestWrap.RQST_NET_NO_AVAI:
				Toast.makeText(act, act.getString(R.string.no_avilable_net), Toast.LENGTH_SHORT).show();
				break;
			case RequestWrap.RQST_NET_ERR:
				Toast.makeText(act, act.getString(R.string.net_err), Toast.LENGTH_SHORT).show();
				break;
			case RequestWrap.RQST_NOR:
				RspData data = (RspData) msg.obj;
				if (data != null) {
					List<PersonInfo> personInfos = data.getPersonInfos();
					HNZLog.i("personInfos",String.valueOf(personInfos));
					if (personInfos != null && personInfos.size() > 0) {
						if(regionalLoadType == 1){
							regionalNickName.setText(personInfos.get(0).getNickName());
							regionalLevelName.setText(personInfos.get(0).getAveTitle());
							String levelName = personInfos.get(0).getAveLevelName();
							for(int i = 0; i < GaokaoTools.LVName.length; i++){
								if(levelName.equals(GaokaoTools.LVName[i])){
									regionalLevelImg.setImageResource(GaokaoTools.LVImg[i]);
									break;
								}
							}
							regionalImage.setImageWidth(200);
							regionalImage.setImageHeight(150);
							mImageFetcher.loadImage(personInfos.get(0).getPhotoFileName(),regionalImage);
							regionalAdapter.addItemTop(personInfos);
							regionalAdapter.notifyDataSetChanged();
							regionalAdapterView.stopRefresh();
							if(personInfos.size() < pageSize){
								regionalAdapterView.setPullLoadEnable(false);
							}else{
								regionalAdapterView.setPullLoadEnable(true);
							}
						}else if(regionalLoadType == 2){
							regionalAdapterView.stopLoadMore();
							regionalAdapter.addItemLast(personInfos);
							regionalAdapter.notifyDataSetChanged();
							if(personInfos.size() < pageSize){
								regionalAdapterView.setPullLoadEnable(false);
							}else{
								regionalAdapterView.setPullLoadEnable(true);
							}
						}
					}
				} else {
					Toast.makeText(act, act.getString(R.string.data_err), Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}
	};

	/**
	 * Backs both ranking lists. Record 0 of mInfos is drawn in the list header, not as a row, so
	 * the rows show records from index 1 onward.
	 */
	public class StaggeredAdapter extends BaseAdapter {

		private Context mContext;
		private LinkedList<PersonInfo> mInfos; 
		private XListView mListView;

		class ViewHolder {
			ScaleImageView imageView;
			TextView contentView;
			ImageView levelImg;
			TextView levelView;
		}

		public StaggeredAdapter(Context context, XListView xListView) {
			mContext = context;
			mInfos = new LinkedList<PersonInfo>();
			mListView = xListView;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// 第一条数据显示在列表头部，列表从第二条开始
			PersonInfo duitangInfo = mInfos.get(position == getCount()?position:position+1);
			if (convertView == null) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.infos_list,null);
				ViewHolder holder = new ViewHolder();
				holder.imageView = (ScaleImageView) convertView.findViewById(R.id.news_pic);
				holder.contentView = (TextView) convertView.findViewById(R.id.news_title);
				holder.levelImg = (ImageView) convertView.findViewById(R.id.ranking_level_img);
				holder.levelView = (TextView) convertView.findViewById(R.id.ranking_name);
				convertView.setTag(holder);
			}
			ViewHolder holder = (ViewHolder) convertView.getTag();
			holder.imageView.setImageWidth(200);
			holder.imageView.setImageHeight(150);
			holder.contentView.setText(duitangInfo.getNickName());
			holder.levelView.setText(duitangInfo.getAveTitle());
			String levelName = duitangInfo.getAveLevelName();
			// Looks up the level image by matching the level name. If no name matches, the row
			// shows no level image.
			holder.levelImg.setImageDrawable(null);
			for(int i= 0;i < GaokaoTools.LVName.length;i++){
				if(levelName.equals(GaokaoTools.LVName[i])){
					holder.levelImg.setImageResource(GaokaoTools.LVImg[i]);
					break;
				}
			}
			mImageFetcher.loadImage(duitangInfo.getPhotoFileName(),holder.imageView);
			return convertView;
		}

		@Override
		public int getCount() {
			// One less than the record count, because the first record is shown in the header. For
			// example, 11 records give 10 rows; no records give none.
			return Math.max(mInfos.size()-1, 0);
		}

		@Override
		public Object getItem(int arg0) {
			return mInfos.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		public void addItemLast(List<PersonInfo> datas) {
			// Appends in received order after the existing records.
			mInfos.addAll(datas);
		}

		public void addItemTop(List<PersonInfo> datas) {
			// Rebuilds the list from the new page in the same order, so datas[0] becomes the
			// header record.
			mInfos.clear();
			for (PersonInfo info : datas) {
				mInfos.addLast(info);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}

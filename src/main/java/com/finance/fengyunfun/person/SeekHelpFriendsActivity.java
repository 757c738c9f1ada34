/*
 * Shows a paged, pull-to-refresh list of friends for the user id held in GlobalSetting, with a
 * text box that filters the rows already loaded. The list view's refresh and load-more listeners
 * post delayed tasks that call AddItemToContainer, which queues a friends request. Its reply goes
 * to mHandler for the first page, which replaces friendsInfos, or to moreHandler for later pages,
 * which appends to it. Both handlers and filterData share friendsInfos, currentPage and pageSize,
 * and filterData hands the chosen rows to the adapter. onCreate must find the views before
 * initListView, because initListView builds the adapter and the handler that the callbacks use.
 */
package com.finance.fengyunfun.person;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.dodola.model.SortModel;
import com.finance.fengyun.R;
import com.finance.list.adapter.SeekFriendAdapter;
import com.finance.modle.PersonInfo;
import com.finance.myview.ClearEditText;
import com.finance.tools.CharacterParser;
import com.finance.tools.GlobalSetting;
import com.finance.tools.HNZLog;
import com.finance.tools.PinyinComparator;
import com.evnoza.req.ReqTaskMonitor;
import com.evnoza.req.RequestWrap;
import com.evnoza.req.RspData;
import com.evnoza.req.param.GetFriendsReq;

import java.util.ArrayList;
import java.util.List;

import zrc.widget.SimpleFooter;
import zrc.widget.SimpleHeader;
import zrc.widget.ZrcListView;

public class SeekHelpFriendsActivity extends Activity {
	private ZrcListView sortListView;
	private SeekFriendAdapter adapter;
	private String userId;
	private TextView topTitle;
	private  ImageButton  backBtn,setBtn;
	private ClearEditText mClearEditText;
	private List<SortModel> SourceDateList;
	private CharacterParser characterParser;
	private PinyinComparator pinyinComparator;
	private Handler handler;
	
	int delID = 0;

	/**
	 * Handles the reply to a page-0 request. Each failure code shows a toast and marks the
	 * pull-to-refresh as failed. A good reply replaces friendsInfos and shows the whole list
	 * without applying the current filter text.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case RequestWrap.RQST_PROG_ERR:

				Toast.makeText(SeekHelpFriendsActivity.this,
						getString(R.string.net_err), Toast.LENGTH_SHORT).show();
				sortListView.setRefreshFail("加载失败");
				break;
			case RequestWrap.RQST_NET_NO_AVAI:

				Toast.makeText(SeekHelpFriendsActivity.this,
						getString(R.string.no_avilable_net),
						Toast.LENGTH_SHORT).show();
				sortListView.setRefreshFail("加载失败");
				break;
			case RequestWrap.RQST_NET_ERR:

				Toast.makeText(SeekHelpFriendsActivity.this,
						getString(R.string.net_err), Toast.LENGTH_SHORT).show();
				sortListView.setRefreshFail("加载失败");

				break;


			case RequestWrap.RQST_NOR:
				RspData rspData = (RspData) msg.obj;
				if (null == rspData) {
					Toast.makeText(SeekHelpFriendsActivity.this,
							getString(R.string.data_err), Toast.LENGTH_SHORT)
							.show();
					sortListView.setRefreshFail("加载失败");
					return;
				}
				// A reply without a list keeps the pages already loaded for load-more and the filter.
				if (null == rspData.getPersonInfos()) {
					sortListView.setRefreshFail("加载失败");
					return;
				}
				friendsInfos = rspData.getPersonInfos();
				adapter.updateListView(friendsInfos);
				sortListView.setRefreshSuccess("加载成功");
				// Enables the footer, so scrolling to the end fires the load-more listener and so
				// loadMore.
				sortListView.startLoadMore();
				// A first page shorter than pageSize means there is nothing more to fetch, so the
				// footer that was just enabled is stopped again.
				if (friendsInfos.size() < pageSize) {
					sortListView.stopLoadMore();
				}
				break;
			}
		}
	};

	/**
	 * Stays null until the first good page arrives. With empty filter text, filterData passes it
	 * to the adapter as it is, null included.
	 */
	private List<PersonInfo> friendsInfos;

	/**
	 * Handles replies for pages after the first. A failure only stops the footer and leaves
	 * friendsInfos unchanged.
	 */
	private Handler moreHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case RequestWrap.RQST_PROG_ERR:
				Toast.makeText(SeekHelpFriendsActivity.this,
						getString(R.string.net_err), Toast.LENGTH_SHORT).show();
				sortListView.stopLoadMore();
				break;
			case RequestWrap.RQST_NET_NO_AVAI:

				Toast.makeText(SeekHelpFriendsActivity.this,
						getString(R.string.no_avilable_net),
						Toast.LENGTH_SHORT).show();

				sortListView.stopLoadMore();
				break;
			case RequestWrap.RQST_NET_ERR:

				Toast.makeText(SeekHelpFriendsActivity.this,
						getString(R.string.net_err), Toast.LENGTH_SHORT).show();
				sortListView.stopLoadMore();

				break;

			
			case RequestWrap.RQST_NOR:
				RspData rspData = (RspData) msg.obj;
				if (null == rspData) {
					Toast.makeText(SeekHelpFriendsActivity.this,
							getString(R.string.data_err), Toast.LENGTH_SHORT)
							.show();
					sortListView.stopLoadMore();
					return;
				}
				List<PersonInfo> 	infos = rspData.getPersonInfos();
				if (null == infos) {
					sortListView.stopLoadMore();
					return;
				}
				// Relies on mHandler having already set friendsInfos from page 0.
				friendsInfos.addAll(infos);
				if (infos.size() > 0) {
					// Re-applies the current filter text so that appended rows are shown only if
					// they match it. With empty text the whole grown list is shown.
					filterData(mClearEditText.getText().toString());
					sortListView.setLoadMoreSuccess();
				} else
					sortListView.stopLoadMore();
				// A page with fewer than pageSize rows is the last one. setLoadMoreSuccess
				// runs first, and then the footer is stopped for good.
				if (infos.size() < pageSize) {
					sortListView.stopLoadMore();
				}
			
				break;
			
			}
		}
	};

	/**
	 * Index of the last requested page. refresh resets it to 0 and loadMore pre-increments it, so
	 * after a refresh and two load-mores pages 0, 1 and 2 have been asked for, up to 30 rows at
	 * pageSize 10.
	 */
	private int currentPage = 0;
	/**
	 * Sent as the page size and compared with each reply's length to spot the last page.
	 */
	private int pageSize = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.seek_friends_list_layout);
		
		// Top bar setup: back button with its image, right button hidden, fixed title.
		backBtn = ((ImageButton) findViewById(R.id.back));
		backBtn.setImageResource(R.drawable.back_background);
		setBtn = ((ImageButton) findViewById(R.id.top_right));
		setBtn.setVisibility(View.GONE);

		topTitle = (TextView) findViewById(R.id.top_title);
		topTitle.setText("好友列表");
		
		backBtn.setOnClickListener(onClick);
		
		sortListView = (ZrcListView) findViewById(R.id.friends_listview);
		mClearEditText = (ClearEditText) findViewById(R.id.friends_filter_edit);

		characterParser = CharacterParser.getInstance();

		pinyinComparator = new PinyinComparator();
		
	

		// 根据输入框输入值的改变来过滤搜索
		mClearEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
				filterData(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		// Must come after the list view and edit box are found, since it attaches listeners to
		// them and starts the first load.
		initListView();
	}

	/**
	 * 为ListView填充数据
	 * 
	 * @param importPersons
	 * @return
	 */
	private List<SortModel> filledData(ArrayList<PersonInfo> importPersons) {
		List<SortModel> mSortList = new ArrayList<SortModel>();

		for (int i = 0; i < importPersons.size(); i++) {
			SortModel sortModel = new SortModel();
			sortModel.setName(importPersons.get(i).getNickName());
			// 汉字转换成拼音
			String pinyin = characterParser
					.getSelling(importPersons.get(i).getNickName());
			String sortString = pinyin.substring(0, 1).toUpperCase();

			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				sortModel.setSortLetters(sortString.toUpperCase());
			} else {
				sortModel.setSortLetters("#");
			}
			sortModel.setFriendId(importPersons.get(i).getUserId());
			sortModel.setHeadImg(importPersons.get(i).getPhotoFileName());

			mSortList.add(sortModel);
		}
		return mSortList;

	}

	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 * 
	 * @param filterStr
	 */
	private void filterData(String filterStr) {
		List<PersonInfo> filterDateList = new ArrayList<PersonInfo>();

		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = friendsInfos;
		} else {
			filterDateList.clear();
			// 列表尚未加载时没有可过滤的数据
			if (friendsInfos != null) {
				for (PersonInfo person : friendsInfos) {
					String name = person.getNickName();
					if (name.indexOf(filterStr.toString()) != -1
							|| characterParser.getSelling(name).startsWith(
									filterStr.toString())) {
						filterDateList.add(person);
					}
				}
			}
		}

		adapter.updateListView(filterDateList);
	}

	/**
	 * loadType 1 sends the reply to mHandler, which replaces the list; loadType 2 sends it to
	 * moreHandler, which appends to it.
	 */
	private void AddItemToContainer(int pageindex, int loadType, int pageSize) {
		if (loadType == 1) {
			GetFriendsReq mReq = new GetFriendsReq();
	        // Course type and query key are sent empty. Page index and size go as decimal strings.
	        mReq.setCourseType("");
	        mReq.setPageIndex(pageindex+"");
	        mReq.setPageSize(pageSize+"");
	        mReq.setQueryKey("");
	        mReq.setUserID(GlobalSetting.userID);
		
			RequestWrap req1 = new RequestWrap(this, mHandler, mReq,
					"http://m.app.example/api/app.ashx?op=13", 13);
			ReqTaskMonitor monitor = ReqTaskMonitor.getInstance();
			monitor.addReqTask(req1, 1);
		} else if (loadType == 2) {
			GetFriendsReq mReq = new GetFriendsReq();
	        mReq.setCourseType("");
	        mReq.setPageIndex(pageindex+"");
	        mReq.setPageSize(pageSize+"");
	        mReq.setQueryKey("");
	        mReq.setUserID(GlobalSetting.userID);
			RequestWrap req1 = new RequestWrap(this, moreHandler, mReq,
					"http://m.app.example/api/app.ashx?op=13", 13);
			ReqTaskMonitor monitor = ReqTaskMonitor.getInstance();
			monitor.addReqTask(req1, 1);
		}
	}

	private  void initListView() {
		// Created on the UI thread, so the delayed refresh and loadMore tasks and the replies they
		// cause all run there.
		handler = new Handler();

		SimpleHeader header = new SimpleHeader(this);
		header.setTextColor(0xff0066aa);
		header.setCircleColor(0xff33bbee);
		sortListView.setHeadable(header);

		SimpleFooter footer = new SimpleFooter(this);
		footer.setCircleColor(0xff33bbee);
		sortListView.setFootable(footer);

		// 设置下拉刷新的监听
		sortListView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
			@Override
			public void onStart() {
				refresh();
			}
		});
		// 设置加载更多的监听
		sortListView.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
			@Override
			public void onStart() {
				loadMore();
			}
		});

		// Starts with no list. Rows appear only after a reply or a filter change calls
		// updateListView.
		adapter = new SeekFriendAdapter(this, null);
		sortListView.setAdapter(adapter);
		// Fires the refresh start listener as if the user had pulled down, which requests page 0
		// when the screen opens.
		sortListView.refresh(); // 主动下拉刷新

		sortListView.setOnItemClickListener(new ZrcListView.OnItemClickListener() {
			@Override
			public void onItemClick(ZrcListView parent, View view,
					int position, long id) {
				HNZLog.i("ddddd", "qqqqqqqqqq");

				// Each row's tag holds the adapter's ViewHolder, which gives access to the row's
				// help button.
				SeekFriendAdapter.ViewHolder viewHolder = (SeekFriendAdapter.ViewHolder) view
						.getTag();
				viewHolder.helpBtn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
					}
				});
			}

		});

	}


	/**
	 * 下拉刷新
	 */
	private void refresh() {
		// After a one-second delay, paging restarts at page 0, and mHandler then replaces the
		// whole list.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				currentPage = 0;
				AddItemToContainer(currentPage, 1, pageSize);
			}
		}, 1000);
	}

	/**
	 * 加载更多
	 */
	private void loadMore() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Pre-increments, so the first load-more after a refresh asks for page 1.
				AddItemToContainer(++currentPage, 2, pageSize);
			}
		}, 1000);
	}
	
		// 监听点击
		View.OnClickListener onClick = new View.OnClickListener() {
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.back:
					SeekHelpFriendsActivity.this.finish();
					break;
				
					
				}
			}
		};

}

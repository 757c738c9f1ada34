/*
 * Shows a paged, searchable list of people fetched from the server. Pulling the list down calls
 * refresh(), which waits 1000 ms, resets currentPage to 0 and sends a loadType 1 request. The
 * reply reaches mHandler, which replaces friendsInfos and the adapter contents. Scrolling to the
 * end calls loadMore(), which requests the next page with loadType 2; moreHandler appends that
 * reply to friendsInfos and reapplies the search text through filterData. friendsInfos,
 * currentPage, pageSize and adapter are shared by these paths, and initListView must create the
 * adapter before the first reply arrives.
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

public class SeekHelpStrangerActivity extends Activity {

	private ImageButton backBtn;
	/**
	 * Plain Handler created in initListView; it only delays refresh and loadMore requests by 1000
	 * ms.
	 */
	private Handler handler;
	private ClearEditText mClearEditText;
	private ZrcListView sortListView;
	private CharacterParser characterParser;
	private List<SortModel> SourceDateList;
	private PinyinComparator pinyinComparator;
	private SeekFriendAdapter adapter;
	private TextView topTitle;
	private ImageButton setBtn;
	private String userId;
	int delID = 0;
	/**
	 * Stays null until the first page arrives with a list; mHandler then replaces it and
	 * moreHandler appends to it.
	 */
	private List<PersonInfo> friendsInfos;

	/**
	 * Receives first-page replies. The request is built in AddItemToContainer with loadType 1.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Every failure code shows a toast and ends the pull-down as failed, leaving
			// friendsInfos and the adapter as they were.
			case RequestWrap.RQST_PROG_ERR:
				Toast.makeText(SeekHelpStrangerActivity.this,
						getString(R.string.net_err), Toast.LENGTH_SHORT).show();
				sortListView.setRefreshFail("加载失败");
				break;
			case RequestWrap.RQST_NET_NO_AVAI:
				Toast.makeText(SeekHelpStrangerActivity.this,
						getString(R.string.no_avilable_net), Toast.LENGTH_SHORT)
						.show();
				sortListView.setRefreshFail("加载失败");
				break;
			case RequestWrap.RQST_NET_ERR:
				Toast.makeText(SeekHelpStrangerActivity.this,
						getString(R.string.net_err), Toast.LENGTH_SHORT).show();
				sortListView.setRefreshFail("加载失败");
				break;
			case RequestWrap.RQST_NOR:
				RspData friendRspData = (RspData) msg.obj;
				if (friendRspData == null) {
					Toast.makeText(SeekHelpStrangerActivity.this,
							getString(R.string.data_err), Toast.LENGTH_SHORT)
							.show();
					sortListView.setRefreshFail("加载失败");
				} else {
					// A reply without a list keeps the pages already loaded.
					if (friendRspData.getPersonInfos() == null) {
						sortListView.setRefreshFail("加载失败");
					} else {
						// The list is replaced, not appended, so a refresh drops any pages loaded
						// earlier. The adapter gets the new rows without the search text applied.
						friendsInfos = friendRspData.getPersonInfos();
						adapter.updateListView(friendsInfos);
						sortListView.setRefreshSuccess("加载成功");
						sortListView.startLoadMore();
						// A first page shorter than pageSize (e.g. 7 < 10) means there is nothing
						// more, so load-more is re-enabled and then stopped again at once.
						if (friendsInfos.size() < pageSize) {
							sortListView.stopLoadMore();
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
	 * Receives replies to load-more requests (loadType 2). On any failure it only stops the footer
	 * and leaves the current rows in place.
	 */
	private Handler moreHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case RequestWrap.RQST_PROG_ERR:
				Toast.makeText(SeekHelpStrangerActivity.this,
						getString(R.string.net_err), Toast.LENGTH_SHORT).show();
				sortListView.stopLoadMore();
				break;
			case RequestWrap.RQST_NET_NO_AVAI:
				Toast.makeText(SeekHelpStrangerActivity.this,
						getString(R.string.no_avilable_net), Toast.LENGTH_SHORT)
						.show();
				sortListView.stopLoadMore();
				break;
			case RequestWrap.RQST_NET_ERR:
				Toast.makeText(SeekHelpStrangerActivity.this,
						getString(R.string.net_err), Toast.LENGTH_SHORT).show();
				sortListView.stopLoadMore();
				break;
			case RequestWrap.RQST_NOR:
				RspData friendRspData = (RspData) msg.obj;
				if (friendRspData == null) {
					Toast.makeText(SeekHelpStrangerActivity.this,
							getString(R.string.data_err), Toast.LENGTH_SHORT)
							.show();
					sortListView.stopLoadMore();
				} else {
					List<PersonInfo> infos = friendRspData.getPersonInfos();
					if (infos == null) {
						sortListView.stopLoadMore();
					} else {
						// New rows are added to friendsInfos before filterData runs, so the filter
						// sees them. The adapter is then updated only through filterData. For
						// example, with "li" typed in the search box, only the new rows that match
						// "li" appear.
						friendsInfos.addAll(infos);
						if (infos.size() > 0) {
							filterData(mClearEditText.getText().toString());
							sortListView.setLoadMoreSuccess();
						} else {
							sortListView.stopLoadMore();
						}
						// Same short-page rule for later pages: fewer than pageSize rows (e.g.
						// 4 < 10) ends paging. An empty page has already stopped load-more above.
						if (infos.size() < pageSize) {
							sortListView.stopLoadMore();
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
	 * Zero-based page index. refresh sets it to 0 and loadMore increments it before sending, so
	 * pages are requested as 0, 1, 2 and so on.
	 */
	private int currentPage = 0;
	/**
	 * Number of rows asked for per page; the handlers also use it as the limit below which paging
	 * stops.
	 */
	private int pageSize = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.seek_friends_list_layout);
		backBtn = (ImageButton) findViewById(R.id.back);
		backBtn.setImageResource(R.drawable.back_background);
		setBtn = (ImageButton) findViewById(R.id.top_right);
		setBtn.setVisibility(View.GONE);
		topTitle = (TextView) findViewById(R.id.top_title);
		topTitle.setText("陌生人列表");
		backBtn.setOnClickListener(onClick);
		sortListView = (ZrcListView) findViewById(R.id.friends_listview);
		mClearEditText = (ClearEditText) findViewById(R.id.friends_filter_edit);
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();
		// Every edit of the search box runs filterData with the full current text.
		mClearEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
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
		initListView();
	}

	/**
	 * Turns each person into a SortModel. The sort letter is the upper-cased first character of
	 * the string getSelling returns for the nickname; for example, "zhang" gives "Z", and a first
	 * character outside A to Z gives "#".
	 */
	private List<SortModel> filledData(ArrayList<PersonInfo> list) {
		List<SortModel> mSortList = new ArrayList<SortModel>();

		for (int i = 0; i < list.size(); i++) {
			SortModel sortModel = new SortModel();
			sortModel.setName(list.get(i).getNickName());
			String sortString = characterParser.getSelling(
					list.get(i).getNickName()).substring(0, 1).toUpperCase();
			if (sortString.matches("[A-Z]")) {
				sortModel.setSortLetters(sortString.toUpperCase());
			} else {
				sortModel.setSortLetters("#");
			}
			sortModel.setFriendId(list.get(i).getUserId());
			sortModel.setHeadImg(list.get(i).getPhotoFileName());
			mSortList.add(sortModel);
		}
		return mSortList;

	}

	/**
	 * If the text is empty, the whole friendsInfos list is shown. Otherwise a person is kept when
	 * the nickname contains the text, or when the getSelling string for the nickname starts with
	 * it; both checks are case-sensitive. If the text is not empty and nothing has loaded yet, an
	 * empty list is shown.
	 */
	private void filterData(String filterStr) {
		List<PersonInfo> filterDateList = new ArrayList<PersonInfo>();

		if (TextUtils.isEmpty(filterStr)) {
			// Passes friendsInfos itself rather than a new list, so the adapter is handed the same
			// list object that moreHandler appends to.
			filterDateList = friendsInfos;
		} else if (friendsInfos != null) {
			filterDateList.clear();
			for (PersonInfo person : friendsInfos) {
				String name = person.getNickName();
				if (name.indexOf(filterStr.toString()) != -1
						|| characterParser.getSelling(name).startsWith(
								filterStr.toString())) {
					filterDateList.add(person);
				}
			}
		}

		adapter.updateListView(filterDateList);
	}

	/**
	 * Only the back button is handled, and it closes the activity.
	 */
	View.OnClickListener onClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * loadType 1 sends results to mHandler, which replaces the list. loadType 2 sends them to
	 * moreHandler, which appends to it. Any other value sends nothing.
	 */
	private void AddItemToContainer(int pageindex, int loadType, int pageSize) {
		// The two branches build the same request and differ only in which handler gets the reply.
		// Course type and query key are sent empty, page index and size are sent as strings, and
		// the user comes from GlobalSetting.userID.
		if (loadType == 1) {
			GetFriendsReq friendsReq = new GetFriendsReq();
			friendsReq.setCourseType("");
			friendsReq.setPageIndex(String.valueOf(pageindex));
			friendsReq.setPageSize(String.valueOf(pageSize));
			friendsReq.setQueryKey("");
			friendsReq.setUserID(GlobalSetting.userID);
			RequestWrap req = new RequestWrap(this, mHandler, friendsReq,
					"https://m.example/api/app.ashx?op=685",
					685);
			ReqTaskMonitor monitor = ReqTaskMonitor.getInstance();
			// The request is queued on the shared ReqTaskMonitor instance rather than run here;
			// its reply reaches the handler passed in.
			monitor.addReqTask(req, 1);
		} else if (loadType == 2) {
			GetFriendsReq friendsReq = new GetFriendsReq();
			friendsReq.setCourseType("");
			friendsReq.setPageIndex(String.valueOf(pageindex));
			friendsReq.setPageSize(String.valueOf(pageSize));
			friendsReq.setQueryKey("");
			friendsReq.setUserID(GlobalSetting.userID);
			RequestWrap req = new RequestWrap(this, moreHandler, friendsReq,
					"https://m.example/api/app.ashx?op=685",
					685);
			ReqTaskMonitor monitor = ReqTaskMonitor.getInstance();
			monitor.addReqTask(req, 1);
		}
	}

	/**
	 * Sets up the pull-to-refresh header and the load-more footer, and wires them to refresh and
	 * loadMore. It then creates an empty adapter and starts the first load.
	 */
	private void initListView() {
		handler = new Handler();
		SimpleHeader header = new SimpleHeader(this);
		header.setTextColor(0xff0066aa);
		header.setCircleColor(0xff33bbee);
		sortListView.setHeadable(header);

		SimpleFooter footer = new SimpleFooter(this);
		footer.setCircleColor(0xff33bbee);
		sortListView.setFootable(footer);

		sortListView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
			@Override
			public void onStart() {
				refresh();
			}
		});

		sortListView.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
			@Override
			public void onStart() {
				loadMore();
			}
		});

		// The adapter must exist before the first reply or filter call, because both handlers and
		// filterData use it directly.
		adapter = new SeekFriendAdapter(this, null);
		sortListView.setAdapter(adapter);

		// Starting a refresh from code fires the refresh-start listener above, which calls
		// refresh(); this loads page 0 when the screen opens.
		sortListView.refresh();

		sortListView.setOnItemClickListener(new ZrcListView.OnItemClickListener() {

			@Override
			public void onItemClick(ZrcListView parent, View view,
					int position, long id) {
				HNZLog.i("ddddd", "qqqqqqqqqq");
				SeekFriendAdapter.ViewHolder viewHolder = (SeekFriendAdapter.ViewHolder) view.getTag();
				viewHolder.helpBtn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

					}
				});
			}
		});
	}

	/**
	 * Resetting currentPage inside the delayed task means any loadMore that runs before it still
	 * uses the old page count.
	 */
	private void refresh() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				currentPage = 0;
				AddItemToContainer(currentPage, 1, pageSize);
			}
		}, 1000);
	}

	/**
	 * The page number is incremented before the request is sent; for example, after page 0 has
	 * loaded, the next call asks for page 1.
	 */
	private void loadMore() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				AddItemToContainer(++currentPage, 2, pageSize);
			}
		}, 1000);
	}

}

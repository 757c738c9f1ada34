/*
 * Builds the PK battle screen: a grid of topic categories and an auto-scrolling banner above it.
 * The grid is first filled from a cached JSON file when one exists, and then always refreshed from
 * the network. Tapping a topic opens ChoiceRivalActivity with that topic's ids. The banner is
 * filled by app-config ad images. Three Handlers receive request results by message code on the
 * thread that built the view, and they use fields that createView sets, so createView must run
 * before any reply arrives.
 */
package com.finance.fengyun.pk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.finance.fengyun.R;
import com.finance.fengyunfun.activity.RefreshActivity;
import com.finance.list.adapter.AdvertImagePagerAdapter;
import com.finance.list.adapter.PkGridAdapter2;
import com.finance.list.adapter.PkImagePagerAdapter;
import com.finance.modle.CourseTypeInfo;
import com.finance.modle.TopicClassifyInfo;
import com.finance.myview.AutoScrollViewPager;
import com.finance.myview.BaseKeeper;
import com.finance.myview.BaseView;
import com.finance.myview.CirclePageIndicatorB;
import com.finance.myview.DragLayout;
import com.finance.myview.MyGridView;
import com.finance.myview.PageIndicator;
import com.finance.tools.FileService;
import com.finance.tools.GlobalSetting;
import com.finance.tools.HNZLog;
import com.evnoza.req.ReqTaskMonitor;
import com.evnoza.req.RequestWrap;
import com.evnoza.req.RspData;
import com.evnoza.rsp.been.RspAppConfigue;
import com.evnoza.rsp.been.RspPrizeData;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PKBattleViewNew extends BaseView {
	/**
	 * Log tag shared by every HNZLog call in this view.
	 */
	private final String TAG = "pkbattle";
	private Activity act;
	private RefreshActivity refreshActivity;
	private ImageButton menuBtn, setBtn;
	private TextView topTitle;

	private MyGridView pk_course_listview;
	private FileService service;
	private List<TopicClassifyInfo> topicList;
	private PkGridAdapter2 adapter;

	private String userId, coutseTypeId;
	private int width;
	private CourseAdapter courseAdapter;

	private AutoScrollViewPager viewPager;
	/**
	 * Holds the banner entries from the last prize reply; refreshPkImg shows its string list only
	 * while this is null or empty.
	 */
	private List<Integer> imageIdList;// 图片资源
	List<RspPrizeData> rspPrizeDatas;
	private PageIndicator mIndicator;

	/**
	 * Receives the topic-category reply. On success it replaces the grid adapter, so a cached list
	 * shown earlier is swapped for fresh data. An empty or null list leaves the current grid in
	 * place.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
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
				HNZLog.i(TAG, "RQST_NOR");
				RspData data = (RspData) msg.obj;
				if (data == null) {
					Toast.makeText(act, act.getString(R.string.data_err), Toast.LENGTH_SHORT).show();
					break;
				}
				topicList = data.getTopicClassifyInfosList();

				if (topicList != null && topicList.size() > 0) {
					adapter = new PkGridAdapter2(act, width, topicList, pk_course_listview);
					pk_course_listview.setAdapter(adapter);
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Receives prize banner data. When the reply has no prizes, it first tries the image list
	 * saved globally by appHandler. Only when that list is also empty does it request the app
	 * config again.
	 */
	private Handler matchHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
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
				HNZLog.i(TAG, "RQST_NORsssss");
				RspData data = (RspData) msg.obj;
				if (data == null) {
					Toast.makeText(act, act.getString(R.string.data_err), Toast.LENGTH_SHORT).show();
					break;
				}
				rspPrizeDatas = data.getRspPrizeDatas();
				if (rspPrizeDatas != null && rspPrizeDatas.size() > 0) {
					viewPager.setAdapter(new AdvertImagePagerAdapter(act, rspPrizeDatas));
					mIndicator.setViewPager(viewPager);
					viewPager.startAutoScroll();
				} else {
					// GlobalSetting.pkImg may be an empty list if an earlier config reply had no
					// ad images, and that case falls through to a new request.
					List<RspPrizeData> pkImg = GlobalSetting.pkImg;
					if (pkImg != null && pkImg.size() > 0) {
						viewPager.setAdapter(new AdvertImagePagerAdapter(act, pkImg));
						mIndicator.setViewPager(viewPager);
						viewPager.startAutoScroll();
						break;
					}
					RequestWrap req = new RequestWrap(act, appHandler, "", "http://m.app.example/api/app.ashx?op=2", 2);
					ReqTaskMonitor.getInstance().addReqTask(req, 1);

				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Receives the app config and builds up to two banner entries, one for each non-empty PK ad
	 * image. For example, PK1 set and PK2 empty gives a list of one entry.
	 */
	private Handler appHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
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
				HNZLog.i(TAG, "RQST_NOR");
				RspData data = (RspData) msg.obj;
				if (data == null) {
					Toast.makeText(act, act.getString(R.string.data_err), Toast.LENGTH_SHORT).show();
					break;
				}
				RspAppConfigue appConfigue = data.getAppConfigue();
				if (appConfigue != null) {
					List<RspPrizeData> prizeDatas = new ArrayList<RspPrizeData>();
					RspPrizeData prizeData = new RspPrizeData();
					if (!TextUtils.isEmpty(appConfigue.getPK1AdImg())) {
						prizeData.setGameShowImg(appConfigue.getPK1AdImg());
						// Each entry is marked as default with 1, which sets it apart from real
						// prize entries built elsewhere.
						prizeData.setIsDefault(1);
						prizeDatas.add(prizeData);
					}
					RspPrizeData prizeData2 = new RspPrizeData();
					if (!TextUtils.isEmpty(appConfigue.getPK2AdImg())) {
						prizeData2.setGameShowImg(appConfigue.getPK2AdImg());
						prizeData2.setIsDefault(1);
						prizeDatas.add(prizeData2);
					}
					// The list is stored globally even when it is empty, so matchHandler can reuse
					// it without another request.
					GlobalSetting.pkImg = prizeDatas;
					if (prizeDatas != null && prizeDatas.size() > 0) {
						viewPager.setAdapter(new AdvertImagePagerAdapter(act, prizeDatas));
						mIndicator.setViewPager(viewPager);
						viewPager.startAutoScroll();
					}

				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * The source object is cast to String as the user id, so passing any other type throws
	 * ClassCastException here.
	 */
	public PKBattleViewNew(DragLayout mMenu,
			BaseKeeper keeper,
			Object source,
			boolean save,
			RefreshActivity refresh) {
		super(mMenu, keeper, source,
				save);

		this.userId = (String) source;
		this.refreshActivity = refresh;
	}

	@Override
	public View createView(Activity ctx) {
		act = ctx;
		View tempView = act.getLayoutInflater().inflate(R.layout.pk_batte_view_new, null);
		// Screen width in pixels, passed to the grid adapter for sizing its cells.
		width = act.getWindowManager().getDefaultDisplay().getWidth();
		menuBtn = (ImageButton) tempView.findViewById(R.id.back);
		setBtn = (ImageButton) tempView.findViewById(R.id.top_right);
		topTitle = (TextView) tempView.findViewById(R.id.top_title);
		topTitle.setText("PK对战");
		menuBtn.setOnClickListener(onClick);
		setBtn.setOnClickListener(onClick);
		pk_course_listview = (MyGridView) tempView.findViewById(R.id.pk_course_listview);
		service = new FileService(act);
		// Fixed course type id, used both as the request parameter and as the prefix of the cache
		// file name.
		coutseTypeId = "b944e8f1-5d5b-4eca-aec1-277abb54682d";
		ReqTaskMonitor monitor = ReqTaskMonitor.getInstance();
		// 首先查看本地是否有保存，如果有则先读取本地的数据并显示，然后请求网络更新数据
		if (!TextUtils.isEmpty(coutseTypeId)) {
			// The cache path is the app files directory plus the id and the "_topicclassify.txt"
			// suffix.
			File file = new File(act.getFilesDir()
					+ "/"
					+ coutseTypeId
					+ "_topicclassify.txt");
			if (!file.exists()) {
				// 不存在就获取网络数据
				RequestWrap req = new RequestWrap(act, mHandler, coutseTypeId, "http://m.app.example/api/app.ashx?op=5",
						5);
				monitor.addReqTask(req, 1);

			} else {
				try {
					StringBuffer sb = new StringBuffer();
					BufferedReader br = new BufferedReader(new FileReader(file));
					String line = null;
					// Lines are joined with no separator, which is enough for JSON because line
					// breaks in it are only whitespace.
					while ((line = br.readLine()) != null) {
						sb.append(line);
					}
					br.close();

					// 解析数据并显示
					JSONArray topicArray = new JSONArray(sb.toString());
					if (topicArray != null) {
						topicList = new ArrayList<TopicClassifyInfo>();
						for (int i = 0; i < topicArray.length(); i++) {
							TopicClassifyInfo topicInfo = new TopicClassifyInfo();
							JSONObject courseObj = topicArray.getJSONObject(i);
							// getString throws JSONException when a key is missing. That stops the
							// loop, leaves topicList partly filled, and skips setting the adapter.
							topicInfo.setCid(courseObj.getString("cid"));
							topicInfo.setCatName(courseObj.getString("CatName"));
							topicInfo.setCatId(courseObj.getString("CatId"));
							topicInfo.setLogoFileName(courseObj.getString("LogoFileName"));
							topicList.add(topicInfo);
						}
						adapter = new PkGridAdapter2(act, width, topicList, pk_course_listview);
						pk_course_listview.setAdapter(adapter);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// The request is sent even after a good cache read, so the cached grid is shown at
				// once and then updated.
				RequestWrap req = new RequestWrap(act, mHandler, coutseTypeId, "http://m.app.example/api/app.ashx?op=5",
						5);
				monitor.addReqTask(req, 1);
			}
		}
		pk_course_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Reads from whichever adapter is current, either cached or network, so the
				// position always matches the list being shown.
				TopicClassifyInfo chooseTopic = (TopicClassifyInfo) adapter.getItem(position);
				Intent intent = new Intent(act, ChoiceRivalActivity.class);
				intent.putExtra("userId", userId);
				intent.putExtra("cid", chooseTopic.getCid());
				intent.putExtra("title", chooseTopic.getCatName());
				intent.putExtra("catId", chooseTopic.getCatId());
				act.startActivity(intent);
			}
		});

		// 添加滚动图片
		viewPager = (AutoScrollViewPager) tempView.findViewById(R.id.view_pager);
		// The indicator is bound to the pager later, by whichever handler first sets a banner
		// adapter.
		mIndicator = (CirclePageIndicatorB) tempView.findViewById(R.id.indicator);
		// Sets the auto-scroll interval to 2000. Scrolling only starts once a handler gives the
		// pager an adapter.
		viewPager.setInterval(2000);// 间隔
		// The banner config is requested on every createView, whatever the cached state; its reply
		// goes to appHandler.
		RequestWrap req = new RequestWrap(act, appHandler, "", "http://m.app.example/api/app.ashx?op=2", 2);
		monitor.addReqTask(req, 1);
		return tempView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void updateView(Object obj) {

	}

	@Override
	public void setParams(Object params) {
	}

	/**
	 * The back button toggles the inherited drawer layout, and the top-right button asks the
	 * hosting activity to choose entry 0.
	 */
	View.OnClickListener onClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				mMenu.toggle();
				break;
			case R.id.top_right:
				refreshActivity.chooseOne(0);
				break;
			}
		}
	};

	/**
	 * Shows a plain image-URL banner, but only when no prize data has been received and the given
	 * list has entries.
	 */
	private void refreshPkImg(List<String> list) {
		if ((rspPrizeDatas == null || rspPrizeDatas.size() == 0) && list != null && list.size() > 0) {

			HNZLog.i(TAG, GlobalSetting.pkImg.toString());
			viewPager.setAdapter(new PkImagePagerAdapter(act, list));
			mIndicator.setViewPager(viewPager);
			viewPager.startAutoScroll();
		}
	}

	/**
	 * Adapter over course types that shows a name and an icon loaded through the imageLoader and
	 * options fields.
	 */
	class CourseAdapter extends BaseAdapter {
		private List<CourseTypeInfo> courseTypeList;

		public CourseAdapter(List<CourseTypeInfo> courseTypeList) {
			this.courseTypeList = courseTypeList;
		}

		@Override
		public int getCount() {
			// Returns 0 for both a null list and an empty list, so the grid shows no cells instead
			// of failing.
			return courseTypeList != null && courseTypeList.size() > 0 ? courseTypeList.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return courseTypeList.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Standard view recycling. A new row is inflated only when no recycled view is
			// offered; otherwise the holder saved in its tag is reused.
			if (convertView == null) {
				convertView = LayoutInflater.from(act).inflate(R.layout.course_type_item_new, null);
				holder = new ViewHolder();
				holder.img = (ImageView) convertView.findViewById(R.id.pk_course_type_img);
				holder.content = (TextView) convertView.findViewById(R.id.pk_course_type_text);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.content.setText(courseTypeList.get(position).getCourseName());
			imageLoader.displayImage(courseTypeList.get(position).getDisplayIcon(),
					holder.img,
					options);
			return convertView;
		}

		/**
		 * Caches the two child views of a row so that findViewById runs only once per inflated
		 * row.
		 */
		class ViewHolder {
			// 图片和文字
			private ImageView img;
			private TextView content;

		}
	}

	/**
	 * Page-change listener whose three callbacks are all empty, so attaching it changes nothing
	 * when pages change.
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
		}

	}
}

/*
 * Builds the PK battle screen, which has a header with menu and settings buttons, a list of
 * courses for the stored course type, and an auto-scrolling image carousel. createView must run
 * first, because it sets act, the list view and the pager that every handler later uses. Courses
 * come from a cached JSON file named after the course type when that file exists, and otherwise
 * from request 33, whose reply goes to mHandler. Carousel images come from request 2, handled by
 * appHandler, which turns the app configuration's two PK ad images into prize items and stores
 * them in GlobalSetting.pkImg. matchHandler shows match prize data, falling back to
 * GlobalSetting.pkImg and then to request 2.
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
import com.finance.list.adapter.PkImagePagerAdapter;
import com.finance.modle.CourseTypeInfo;
import com.finance.myview.AutoScrollViewPager;
import com.finance.myview.BaseKeeper;
import com.finance.myview.BaseView;
import com.finance.myview.CirclePageIndicatorB;
import com.finance.myview.DragLayout;
import com.finance.myview.MyListView;
import com.finance.myview.PageIndicator;
import com.finance.tools.FileService;
import com.finance.tools.GlobalSetting;
import com.finance.tools.HNZLog;
import com.finance.tools.MySharePreferences;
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

/**
 * Screen hosted inside a DragLayout menu; it is built by createView and then driven by the replies
 * its three handlers receive.
 */
public class PKBattleView extends BaseView {

	private final String TAG = "pkbattle";
	private Activity act;
	private MyListView pk_course_listview;
	private CourseAdapter courseAdapter;
	private FileService service;
	/**
	 * Course type id read from preferences in createView; it is sent as the request 33 parameter
	 * and names the cache file, and when it is empty no course list is loaded.
	 */
	private String coutseTypeId;

	private ImageButton menuBtn, setBtn;
	private TextView topTitle;

	/**
	 * Taken from the constructor's source argument and passed on to the question screen with each
	 * course tap.
	 */
	private String userId;

	private List<Integer> imageIdList;

	private AutoScrollViewPager viewPager;

	private PageIndicator mIndicator;

	/**
	 * Receives chooseOne(0) when the top-right button is tapped.
	 */
	private RefreshActivity refreshActivity;

	public PKBattleView(DragLayout mMenu, BaseKeeper keeper, Object source,
			boolean save, RefreshActivity refresh) {
		super(mMenu, keeper, source, save);
		// source must be a String or null, or this cast throws ClassCastException.
		userId = (String) source;
		this.refreshActivity = refresh;

	}

	/**
	 * 创建视图
	 */
	@Override
	public View createView(Activity ctx) {

		act = ctx;

		View tempView = act.getLayoutInflater().inflate(R.layout.pk_batte_view,
				null);
		menuBtn = (ImageButton) tempView.findViewById(R.id.back);
		setBtn = (ImageButton) tempView.findViewById(R.id.top_right);
		topTitle = (TextView) tempView.findViewById(R.id.top_title);
		topTitle.setText("PK对战");
		menuBtn.setOnClickListener(onClick);
		setBtn.setOnClickListener(onClick);

		pk_course_listview = (MyListView) tempView
				.findViewById(R.id.pk_course_listview);

		service = new FileService(act);
		MySharePreferences pref = new MySharePreferences(ctx);
		coutseTypeId = pref.getCourseType();
				
		// 加载服务端保存的PK对战科目信息
		ReqTaskMonitor monitor = ReqTaskMonitor.getInstance();
		if(!TextUtils.isEmpty(coutseTypeId)){
			// For a course type of "5" this reads filesDir + "/5_course.txt".
			File file = new File(act.getFilesDir() + "/" + coutseTypeId + "_course.txt");
			if (!file.exists()) {
				// With no cache file, the list stays empty until mHandler receives the request 33
				// reply and sets an adapter.
				RequestWrap req = new RequestWrap(act, mHandler, coutseTypeId,
						"http://m.lessons.example/api/app.ashx?op=33", 33);
				monitor.addReqTask(req, 1);
			} else {
				StringBuffer sb = new StringBuffer();
				try {
					BufferedReader br = new BufferedReader(new FileReader(file));
					String temp = "";
					// readLine drops line breaks, so a file split across lines is joined into one
					// JSON string before parsing.
					while ((temp = br.readLine()) != null) {
						sb.append(temp);
					}
					br.close();
					JSONArray courseArray = new JSONArray(sb.toString());
					if (courseArray != null) {
						List<CourseTypeInfo> courseList = new ArrayList<CourseTypeInfo>();
						// Every element needs Cid, CourseName, DisplayICON and DisplayImg. If one
						// is missing, getString throws and the catch below asks op=33 for the
						// list again, which also rewrites the file.
						for (int i = 0; i < courseArray.length(); i++) {
							CourseTypeInfo courseType = new CourseTypeInfo();
							JSONObject courseObj = courseArray.getJSONObject(i);
							courseType.setCid(courseObj.getString("Cid"));
							courseType.setCourseName(courseObj
									.getString("CourseName"));
							courseType.setDisplayIcon(courseObj
									.getString("DisplayICON"));
							courseType.setDisplayImg(courseObj
									.getString("DisplayImg"));
							courseList.add(courseType);
						}
						courseAdapter = new CourseAdapter(courseList);
						pk_course_listview.setAdapter(courseAdapter);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					monitor.addReqTask(new RequestWrap(act, mHandler, coutseTypeId,
							"http://m.lessons.example/api/app.ashx?op=33", 33), 1);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}else{
			// With no course type chosen, neither the file nor request 33 is tried and the list
			// gets no adapter.
			Toast.makeText(act, "你没有选择科目", Toast.LENGTH_LONG).show();
		}

		// courseAdapter is read at tap time, so taps use whichever adapter was set last, whether
		// from the file or from mHandler.
		pk_course_listview
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						Intent intent = new Intent(act,
								PkChoiceQustionActivity.class);
						// arg2 is the tapped row position, which indexes the adapter's course
						// list.
						intent.putExtra("cid", ((CourseTypeInfo) courseAdapter
								.getItem(arg2)).getCid());
						intent.putExtra("title", ((CourseTypeInfo) courseAdapter.getItem(arg2)).getCourseName());
						intent.putExtra("userId", userId);
						act.startActivity(intent);
					}
				});

		// 获取图片
		viewPager = (AutoScrollViewPager) tempView.findViewById(R.id.view_pager);
		
		mIndicator = (CirclePageIndicatorB)tempView.findViewById(R.id.indicator);
		// Sets the pager's auto-scroll interval before any adapter exists; startAutoScroll is
		// called only once a handler has images.
		viewPager.setInterval(2000);
		// Request 2 is sent on every createView, even when GlobalSetting.pkImg already holds
		// images from an earlier reply.
		RequestWrap req = new RequestWrap(act, appHandler, "", "http://m.lessons.example/api/app.ashx?op=2", 2);
		monitor.addReqTask(req, 1);

		return tempView;
	}

	/**
	 * 当视图处于非活动状态时，有返回隐藏此界面，恢复视图时调用此接口。
	 */
	@Override
	public void updateView(Object obj) {

	}

	/**
	 * 转到此控件时，调用此接口
	 */
	@Override
	public void setParams(Object obj) {
	}

	/**
	 * Back toggles the drag menu; the top-right button asks the hosting activity to switch with
	 * chooseOne(0).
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
	 * Receives the request 33 reply on the looper of the thread that built this view; each network
	 * or program error shows a toast and leaves the list as it was.
	 */
	private Handler mHandler = new Handler() {

		@Override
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
				HNZLog.i(TAG, "RQST_NOR");
				RspData rspData = (RspData) msg.obj;
				if (null == rspData) {
					Toast.makeText(act, act.getString(R.string.data_err),
							Toast.LENGTH_SHORT).show();
					break;
				}

				// 科目数据
				List<CourseTypeInfo> courseTypeList = rspData
						.getCourseTypeList();
				// A null or empty course list keeps any list already loaded from the cache file.
				if (null != courseTypeList && courseTypeList.size() > 0) {
					courseAdapter = new CourseAdapter(courseTypeList);
					pk_course_listview.setAdapter(courseAdapter);
				}
				break;

			default:
				break;
			}
		}

	};

	/**
	 *  刷新Pk图片
	 * @param list
	 */
	private void refreshPkImg(List<String> list) {
		
		// Shows the given images only while no match prize data is held, so prize data from
		// matchHandler takes priority. The log prints GlobalSetting.pkImg, not the list being
		// shown.
		if((rspPrizeDatas == null || rspPrizeDatas.size() == 0) && null != list && list.size() > 0){
			HNZLog.i(TAG, GlobalSetting.pkImg.toString());
			viewPager.setAdapter(new PkImagePagerAdapter(act,
					list));
			mIndicator.setViewPager(viewPager);
			viewPager.startAutoScroll();
		}
		
	}

	/**
	 * PK对战科目适配类
	 */
	class CourseAdapter extends BaseAdapter {

		/**
		 * May be null; getCount then reports 0, so getItem and getView are not reached.
		 */
		private List<CourseTypeInfo> courseTypeList;

		@Override
		public int getCount() {
			return null != courseTypeList && courseTypeList.size() > 0 ? courseTypeList
					.size() : 0;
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

			ViewHolder viewHolder;

			// Rows are recycled: a new view and holder are built only when there is no old row,
			// otherwise the holder stored in the tag is reused.
			if (convertView == null) {
				LayoutInflater inflater = LayoutInflater.from(act);
				convertView = inflater.inflate(R.layout.course_type_item, null);
				viewHolder = new ViewHolder();

				viewHolder.img = (ImageView) convertView
						.findViewById(R.id.pk_course_type_img);

				viewHolder.content = (TextView) convertView
						.findViewById(R.id.pk_course_type_text);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			viewHolder.content.setText(courseTypeList.get(position)
					.getCourseName());

			// The icon address comes from DisplayIcon, which holds the DisplayICON field when the
			// course was read from the cache file.
			imageLoader.displayImage(courseTypeList.get(position)
					.getDisplayIcon(), viewHolder.img, options);

			return convertView;
		}

		public CourseAdapter(List<CourseTypeInfo> courseTypeList) {
			this.courseTypeList = courseTypeList;
		}

		class ViewHolder {
			ImageView img;
			TextView content;
		}
	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {

		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	/**
	 * Set by matchHandler; while it is non-empty, refreshPkImg leaves the pager alone.
	 */
	List<RspPrizeData> rspPrizeDatas;

	
			
	/**
	 * Fills the carousel from the first non-empty source: the reply's prize data, then
	 * GlobalSetting.pkImg, then a fresh request 2 whose reply goes to appHandler.
	 */
	private Handler matchHandler = new Handler() {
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

				HNZLog.i(TAG, "RQST_NORsssss");
				RspData rspData = (RspData) msg.obj;
				if (null == rspData) {
					Toast.makeText(act, act.getString(R.string.data_err),
							Toast.LENGTH_SHORT).show();
					break;
				}

				// 比赛信息

				rspPrizeDatas = rspData.getRspPrizeDatas();
				
				if (null != rspPrizeDatas && rspPrizeDatas.size() > 0) {
					
					viewPager.setAdapter(new AdvertImagePagerAdapter(act,
							rspPrizeDatas));
					mIndicator.setViewPager(viewPager);
					viewPager.startAutoScroll();
				}else{
					List<RspPrizeData> pkImg = GlobalSetting.pkImg;
					if(null != pkImg && pkImg.size() >0){
						viewPager.setAdapter(new AdvertImagePagerAdapter(act,
								pkImg));
						mIndicator.setViewPager(viewPager);
						viewPager.startAutoScroll();
					}else{  // 从接口取数据来显示
						ReqTaskMonitor monitor = ReqTaskMonitor.getInstance();
						// This is the last fallback: appHandler will fill GlobalSetting.pkImg and
						// the pager when the reply arrives.
						RequestWrap req1 = new RequestWrap(act, appHandler, "", "http://m.lessons.example/api/app.ashx?op=2", 2);
						monitor.addReqTask(req1, 1);
					}
				}
				break;

			default:
				break;
			}
		};
	};
	
	/**
	 * Builds carousel items from the app configuration in the request 2 reply and shares them
	 * through GlobalSetting.pkImg.
	 */
	private Handler appHandler = new Handler() {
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
				HNZLog.i(TAG, "RQST_NOR");
				RspData rspData = (RspData) msg.obj;
				if (null == rspData) {
					
					Toast.makeText(act, act.getString(R.string.data_err),
							Toast.LENGTH_SHORT).show();
					break;
				}
				
				RspAppConfigue appConfigue = rspData.getAppConfigue();
				if(null != appConfigue){
					List<RspPrizeData> prizeDatas = new ArrayList<RspPrizeData>();
					// Each image gets its own RspPrizeData and is added only when its address is
					// non-empty, so if only PK2AdImg is set the list has one item.
					RspPrizeData prizeData = new RspPrizeData();
					if(!TextUtils.isEmpty(appConfigue.getPK1AdImg())){
						prizeData.setGameShowImg(appConfigue.getPK1AdImg());
						prizeData.setIsDefault(1);
						prizeDatas.add(prizeData);
					}
					
					RspPrizeData prizeData1 = new RspPrizeData();
					if(!TextUtils.isEmpty(appConfigue.getPK2AdImg())){
						prizeData1.setGameShowImg(appConfigue.getPK2AdImg());
						prizeData1.setIsDefault(1);
						prizeDatas.add(prizeData1);
					}
					// Stored even when empty; a later matchHandler reply then finds no images and
					// sends request 2 again.
					GlobalSetting.pkImg = prizeDatas;
					// The pager is replaced only when at least one image exists, so if both
					// addresses are empty the previous carousel stays.
					if (null != prizeDatas && prizeDatas.size() > 0) {
						
						viewPager.setAdapter(new AdvertImagePagerAdapter(act,
								prizeDatas));
						mIndicator.setViewPager(viewPager);
						viewPager.startAutoScroll();
					}
				}
				
				
				break;

			default:
				break;
			}
		};
	};
	

}

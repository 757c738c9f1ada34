/*
 * Shows the nickname and avatar passed in the launching Intent, fetches course groups from the
 * server and lays them out in a grid whose cells are sized from the screen width. courseHandler
 * receives the response on the main thread and builds the adapter, so the grid stays empty until
 * then. Tapping a cell opens ChooseCourseType with that group's course categories, the from flag
 * and userId, under request code 100. When that screen reports success through its "isTure" extra,
 * its result Intent is passed back to this screen's caller and this screen closes.
 */
package com.finance.fengyunfun.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.finance.fengyun.R;
import com.finance.myview.CircularImage;
import com.evnoza.req.ReqTaskMonitor;
import com.evnoza.req.RequestWrap;
import com.evnoza.req.RspData;
import com.evnoza.rsp.been.RspCourseList;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.List;

/**
 * 选择职业Activity
 * 
 */
public class ChooseJobActivity extends Activity {

	private ImageView back;
	private TextView nickName;
	private CircularImage headImg;
	private Button chooseWen, chooseLi;

	private GridView choose_job_gridview;
	private DisplayImageOptions options;

	private MyGalleryAdapter adapter;
	/**
	 * Screen width in pixels, read once in onCreate and handed to each new adapter to size the
	 * grid cells.
	 */
	private int width;

	private String userId;

	public static final String WENKE_COURSETYP = "d21e26ea-3d53-4ce1-8aff-e0816e608087";
	public static final String LIKE_COURSETYP = "f5de805a-8c96-40e8-9297-de298dd9c356";

	/**
	 * Launch flag taken from the "from" extra (0 when absent) and forwarded unchanged to
	 * ChooseCourseType.
	 */
	private int from = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.choos_job);

		WindowManager wManager = this.getWindowManager();
		width = wManager.getDefaultDisplay().getWidth();

		back = (ImageView) findViewById(R.id.choose_wenli_back);
		nickName = (TextView) findViewById(R.id.choose_wenli_nickname);
		headImg = (CircularImage) findViewById(R.id.choose_wenli_head_img);
		chooseWen = (Button) findViewById(R.id.choose_wenke_btn);
		chooseLi = (Button) findViewById(R.id.choose_like_btn);

		choose_job_gridview = (GridView) findViewById(R.id.choose_job_gridview);

		Intent intent = getIntent();
		String headImgUrl = intent.getStringExtra("headImg");
		userId = intent.getStringExtra("userId");
		String nickNameStr = intent.getStringExtra("nickName");
		from = intent.getIntExtra("from", 0);
		nickName.setText(nickNameStr);
		ImageLoader.getInstance().displayImage(headImgUrl, headImg, options);

		back.setOnClickListener(onClick);
		chooseWen.setOnClickListener(onClick);
		chooseLi.setOnClickListener(onClick);

		// 加载数据
		String url = "http://m.caipx.com/api/app.ashx?op=50000";
		// Course-group request with an empty parameter string and request id 50000, the same value
		// as the op in the URL; results and errors are delivered to courseHandler.
		RequestWrap req = new RequestWrap(this, courseHandler, "", url, 50000);
		ReqTaskMonitor.getInstance().addReqTask(req, 1);

		choose_job_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				// The position indexes the adapter's list directly, in server order.
				RspCourseList courseList = (RspCourseList) adapter
						.getItem(position);

				Intent intent = new Intent(ChooseJobActivity.this,
						ChooseCourseType.class);
				// The cast selects the Serializable overload of putExtra; at run time it throws
				// ClassCastException if the returned list does not implement Serializable.
				intent.putExtra("courselist",
						(Serializable) courseList.getCourseCats());
				intent.putExtra("from", from);
				intent.putExtra("userId", userId);
				// Request code 100 is the only code onActivityResult acts on.
				startActivityForResult(intent, 100);
			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is never checked, so the decision rests only on the "isTure" extra, and a
		// return with no data Intent (for example Back) is ignored.
		if (requestCode == 100) {
			if (data != null) {
				boolean isture = data.getBooleanExtra("isTure", false);
				if (isture) {
					// The child's own Intent is forwarded, so the caller receives whatever extras
					// ChooseCourseType put into it.
					setResult(RESULT_OK, data);
					finish();
				}
			}
		}
	}

	View.OnClickListener onClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.choose_wenli_back:
				finish();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Handles a status-style response: a null body shows a data-error toast, status 0 sets
	 * RESULT_OK and closes the screen, and any other status is ignored.
	 */
	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case RequestWrap.RQST_PROG_ERR:
				Toast.makeText(ChooseJobActivity.this,
						ChooseJobActivity.this.getString(R.string.net_err), Toast.LENGTH_SHORT)
						.show();
				break;
			case RequestWrap.RQST_NET_NO_AVAI:
				Toast.makeText(ChooseJobActivity.this,
						ChooseJobActivity.this.getString(R.string.no_avilable_net),
						Toast.LENGTH_SHORT).show();
				break;
			case RequestWrap.RQST_NET_ERR:
				Toast.makeText(ChooseJobActivity.this,
						ChooseJobActivity.this.getString(R.string.net_err), Toast.LENGTH_SHORT)
						.show();
				break;
			case RequestWrap.RQST_NOR:
				RspData data = (RspData) msg.obj;
				if (data == null) {
					Toast.makeText(ChooseJobActivity.this,
							ChooseJobActivity.this.getString(R.string.data_err), Toast.LENGTH_SHORT)
							.show();
					return;
				}
				int status = data.getStatus();
				if (status == 0) {
					ChooseJobActivity.this.setResult(RESULT_OK);
					finish();

				}
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Receives the course-group response; the three failure codes only show a toast and leave the
	 * grid as it was.
	 */
	private Handler courseHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case RequestWrap.RQST_PROG_ERR:
				Toast.makeText(ChooseJobActivity.this,
						ChooseJobActivity.this.getString(R.string.net_err), Toast.LENGTH_SHORT)
						.show();
				break;
			case RequestWrap.RQST_NET_NO_AVAI:
				Toast.makeText(ChooseJobActivity.this,
						ChooseJobActivity.this.getString(R.string.no_avilable_net),
						Toast.LENGTH_SHORT).show();
				break;
			case RequestWrap.RQST_NET_ERR:
				Toast.makeText(ChooseJobActivity.this,
						ChooseJobActivity.this.getString(R.string.net_err), Toast.LENGTH_SHORT)
						.show();
				break;
			case RequestWrap.RQST_NOR:
				RspData data = (RspData) msg.obj;
				if (data == null) {
					// A null body returns without a toast, leaving the grid empty.
					return;
				}
				List<RspCourseList> lists = data.getCourseLists();
				// Each successful response builds a new adapter that replaces the previous one
				// instead of refreshing it.
				adapter = new MyGalleryAdapter(ChooseJobActivity.this, lists,
						width);
				choose_job_gridview.setAdapter(adapter);
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Grid adapter over the course groups, showing each group's icon and name in a cell about one
	 * third of the screen wide.
	 */
	public class MyGalleryAdapter extends BaseAdapter {
		LayoutInflater inflater;
		private Context context;
		private List<RspCourseList> courseList;
		private int width;

		public ImageLoader imageLoader;
		public DisplayImageOptions options;

		public MyGalleryAdapter(Context context, List<RspCourseList> data,
				int width) {
			this.context = context;
			this.courseList = data;
			this.width = width;
			inflater = LayoutInflater.from(context);
			imageLoader = ImageLoader.getInstance();
			options = new DisplayImageOptions.Builder().cacheInMemory(true)
					.cacheOnDisk(true).considerExifParams(true)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
		}

		@Override
		public int getCount() {
			// A null or empty list gives zero cells, so the grid shows nothing rather than
			// throwing.
			return courseList != null && courseList.size() > 0 ? courseList
					.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return courseList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder mHolder;
			if (convertView == null) {
				mHolder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_subject_gridview, null);
				mHolder.imageView = (ImageView) convertView
						.findViewById(R.id.kecheng_img);
				mHolder.name = (TextView) convertView
						.findViewById(R.id.kecheng_name);
				convertView.setTag(mHolder);
			} else {
				mHolder = (ViewHolder) convertView.getTag();
			}

			// With width 0 the cell keeps the layout from inflation; with width 1080 each cell
			// becomes 360 by 357 pixels, three per row.
			if (width != 0) {
				convertView.setLayoutParams(new AbsListView.LayoutParams(width / 3,
						width / 3 - 3));
			}

			imageLoader.displayImage(courseList.get(position).getICOUrl(),
					mHolder.imageView, options);
			mHolder.name
					.setText(courseList.get(position).getSuperCatName());

			return convertView;
		}

		/**
		 * Swaps in a new list and asks the grid to redraw; getItem and getView read courseList
		 * directly, so the new list is used immediately.
		 */
		public void refeshData(List<RspCourseList> topicList) {
			this.courseList = topicList;
			notifyDataSetChanged();
		}

		class ViewHolder {
			private ImageView imageView;
			private TextView name;
		}
	}

}

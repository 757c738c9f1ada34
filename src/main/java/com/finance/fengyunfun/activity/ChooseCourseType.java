/*
 * Lets the user pick an exam subject from a list passed in through the Intent, showing each one's
 * name and an image loaded with Universal Image Loader. Tapping a row saves the chosen category to
 * MySharePreferences, then queues update-user-info request 29 with that category and the userId
 * extra. mHandler handles the reply: network and program errors show toasts, a missing response
 * shows a data error, and status 0 ends the screen with RESULT_OK. When the "from" extra is 1, the
 * result also carries the chosen name and id; any other status leaves the screen open without a
 * message.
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.finance.fengyun.R;
import com.finance.tools.MySharePreferences;
import com.evnoza.req.ReqTaskMonitor;
import com.evnoza.req.RequestWrap;
import com.evnoza.req.RspData;
import com.evnoza.req.param.UpdateUserInfoReq;
import com.evnoza.rsp.been.CourseCatList;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

/**
 * 
 * PK中选择考试科目
 * 
 * 
 * **/
public class ChooseCourseType extends Activity {
	
	private ImageButton menuBtn, setBtn;
	private TextView topTitle;
	private MySharePreferences mspf;
	private ListView course_type_listview;
	/**
	 * Read from the "courselist" extra; when absent it stays null and no adapter is set.
	 */
	private List<CourseCatList> courseCats;
	private CourseAdapter adapter;
	public ImageLoader imageLoader;
	public DisplayImageOptions options;
	private String userId;
	/**
	 * Set on row tap and read by the handler only when from is 1, to return them to the caller.
	 */
	private String courseTypeName ; //考试科目名称
	private String courseTypeId ; //考试科目ID
	/**
	 * Defaults to 0 when the extra is missing, which returns only the success flag.
	 */
	private int from; 
	
	/**
	 * Created during activity construction on the UI thread, so request results, toasts and finish
	 * all run on the main thread.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Program errors and network errors show the same network-error text.
			case RequestWrap.RQST_PROG_ERR:
				Toast.makeText(ChooseCourseType.this,
						getString(R.string.net_err), Toast.LENGTH_SHORT).show();
				break;
			case RequestWrap.RQST_NET_NO_AVAI:
				Toast.makeText(ChooseCourseType.this, getString(R.string.no_avilable_net), Toast.LENGTH_SHORT).show();
				break;
			case RequestWrap.RQST_NET_ERR:
				Toast.makeText(ChooseCourseType.this,
						getString(R.string.net_err), Toast.LENGTH_SHORT).show();
				break;
			case RequestWrap.RQST_NOR:
				// The reply body; a null body counts as a data error rather than a network one.
				RspData rspdata = (RspData)msg.obj;
				if(rspdata == null){
					Toast.makeText(ChooseCourseType.this,getString(R.string.data_err),Toast.LENGTH_SHORT).show();
					break;
				}
				int status = rspdata.getStatus();
				// Only status 0 counts as success; any other value breaks out silently and the
				// user stays on this screen.
				if(status == 0){  //修改成功后返回
					// With from at 0 the caller only gets isTure true; with from at 1 it also gets
					// the tapped row's courseTypeName and courseTypeId.
					if(from != 1){
						Intent it = new Intent();
						it.putExtra("isTure", true);
						setResult(RESULT_OK, it);
						finish();
					}else{ //同时返回科目名称和科目ID
						Intent it = new Intent();
						it.putExtra("isTure", true);
						it.putExtra("courseTypeName", courseTypeName);
						it.putExtra("courseTypeId", courseTypeId);
						setResult(RESULT_OK, it);
						finish();
					}
				}
				break;
			default:
				break;
			}
		};
	};
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_course_type);
		menuBtn = (ImageButton)findViewById(R.id.back);
		setBtn = (ImageButton)findViewById(R.id.top_right);
		setBtn.setVisibility(View.GONE); //设置按钮区域隐藏
		topTitle = (TextView)findViewById(R.id.top_title);
		topTitle.setText("选择考试");
		menuBtn.setOnClickListener(onClick);
		course_type_listview = (ListView)findViewById(R.id.course_type_listview);
		courseCats = (List<CourseCatList>)getIntent().getSerializableExtra("courselist");
		from = getIntent().getIntExtra("from", 0); //为1时会返回科目ID和科目名称
		userId = getIntent().getStringExtra("userId");
		imageLoader = ImageLoader.getInstance();
		
		// Images are cached in memory and on disk, scaled to the exact view size and decoded as
		// RGB_565, which uses 2 bytes per pixel instead of ARGB_8888's 4.
		options = new DisplayImageOptions.Builder()
		.cacheInMemory(true).cacheOnDisk(true)
		.considerExifParams(true)
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565).build();

		//adapter
		if(courseCats != null){
			adapter = new CourseAdapter(courseCats, this);
			course_type_listview.setAdapter(adapter);
		}
		
		course_type_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Name and id are stored in fields before the request, because the handler reads
				// them later when the reply comes in.
				CourseCatList course = (CourseCatList)adapter.getItem(position);
				courseTypeName = course.getCatName(); //考试分类名称
				courseTypeId = course.getCatID(); //考试分类ID
				UpdateUserInfoReq req = new UpdateUserInfoReq();
				req.setCourseType(course.getCatID());
				req.setUserId(userId);
				
				// The choice is saved locally before the server reply, so it stays saved even if
				// the request fails.
				mspf = new MySharePreferences(ChooseCourseType.this);
				mspf.saveCourseType(course.getCatID(), course.getCatName(), course.getDefaultPKCourseID());
				
				// Request 29 reports back through mHandler, so this screen closes only after the
				// server answers.
				RequestWrap req1 = new RequestWrap(ChooseCourseType.this, mHandler, req, "http://m.training.example/api/app.ashx?op=29", 29);
				ReqTaskMonitor.getInstance().addReqTask(req1, 1);
			}
		});
	}
	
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
	 * Binds CourseCatList entries to rows with a view holder, using the activity's shared
	 * imageLoader and options.
	 */
	class CourseAdapter extends BaseAdapter{
		
		private Context mContext;
		private List<CourseCatList> courseTypeList;

		public CourseAdapter(List<CourseCatList> courseTypeList,Context context){
			this.courseTypeList = courseTypeList;
			this.mContext = context;
		}
		
		@Override
		public int getCount() {
			// Returns 0 for a null or empty list, so the ListView asks for no rows.
			return courseTypeList != null && courseTypeList.size() > 0 ? courseTypeList.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return courseTypeList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as the id; nothing here uses a category's own id for it.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ViewHolder holder ;
			// New rows are inflated and their child views saved in a holder; recycled rows reuse
			// that holder and skip findViewById.
			if(convertView == null){
				convertView = LayoutInflater.from(mContext).inflate(R.layout.course_type_item, null);
				holder = new ViewHolder();
				holder.img = (ImageView)convertView.findViewById(R.id.pk_course_type_img);
				holder.content = (TextView)convertView.findViewById(R.id.pk_course_type_text);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder)convertView.getTag();
			}
			
			holder.content.setText(courseTypeList.get(position).getCatName());
			//图片加载
			imageLoader.displayImage(courseTypeList.get(position).getCatURL(), holder.img, options);
			return convertView;
		}
		
		class ViewHolder{
			private ImageView img;
			private TextView content;
		}
		
	}

}

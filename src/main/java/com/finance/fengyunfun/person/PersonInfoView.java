/*
 * Shows a user's profile page inside a DragLayout menu and keeps it in step with the server and
 * with activities it launches. The profile is taken from the PersonInfo passed in, or, when that
 * is null, fetched by a request whose reply getInfoHandler writes into the header, counters and
 * friend strip. The onClick listener routes each tapped row to another activity or request, and
 * onActivityResult applies what comes back: a new background picture, a removed friend, or a full
 * reload. A per-user background path is kept in MySharePreferences and reapplied each time the
 * view is built. createView must run before any handler or result callback, because they all use
 * the views and the activity it stores.
 */
package com.finance.fengyunfun.person;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.finance.fengyun.R;
import com.finance.fengyun.jinbang.JinbangTitleActivity;
import com.finance.fengyun.modenforcer.MobEnforcerActivity;
import com.finance.fengyunfun.activity.HomeSetActivity;
import com.finance.fengyunfun.activity.RefreshActivity;
import com.finance.list.adapter.BigRecruitAdapter;
import com.finance.modle.PersonInfo;
import com.finance.modle.UserBigRecruit;
import com.finance.myview.BaseKeeper;
import com.finance.myview.BaseView;
import com.finance.myview.CircularImage;
import com.finance.myview.DragLayout;
import com.finance.myview.MyGridView;
import com.finance.myview.ScrollViewCustom;
import com.finance.tools.DensityUtil;
import com.finance.tools.GaokaoTools;
import com.finance.tools.HNZLog;
import com.finance.tools.MySharePreferences;
import com.finance.tools.SDCardHelper;
import com.evnoza.req.ReqTaskMonitor;
import com.evnoza.req.RequestWrap;
import com.evnoza.req.RspData;
import com.evnoza.rsp.been.RspResult;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.Serializable;
import java.util.List;

/**
 * Page built by createView; the handlers and onActivityResult use the fields it fills, so they
 * assume the view already exists.
 */
public class PersonInfoView extends BaseView {
	/**
	 * Host activity, set only in createView; toasts, intents and inflation all go through it.
	 */
	private Activity act;
	
	private ImageButton menuBtn;
	private ImageButton setBtn;
	private TextView topTitle;
	private ImageView change_bg;
	private RelativeLayout person_my_message;
	private RelativeLayout person_my_error_subject;
	private RelativeLayout person_my_collection;
	private RelativeLayout person_my_calender;
	private RelativeLayout person_my_score;
	private RelativeLayout person_my_pk_history;
	private RelativeLayout person_my_ranking;
	private RelativeLayout person_my_community;
	
	private TextView person_news_count_text;
	private TextView person_calendar_text;
	private TextView person_score_text;
	private TextView person_dimonds_text;
	private TextView person_friend_count;
	private GridView friend_gridview;
	private MyGridView big_recruit_gridview;
	
	private ImageView personSex;
	private ImageView personLevel;
	private TextView nickName;
	private TextView personLevelName;
	private TextView personSchool;
	private TextView personDiscipline;
	private CircularImage headImg;
	
	/**
	 * Callback into the host: updateBg gets each new background path and updatePerson gets each
	 * freshly fetched profile.
	 */
	private RefreshActivity mUpdateBg;
	
	private ImageView person_top_framelayout;
	
	/**
	 * Adapter for the friend strip; onActivityResult uses it to drop a deleted friend without a
	 * reload.
	 */
	private MyGalleryAdapter adapter;
	private String userId;
	private PersonInfo personInfo;
	/**
	 * Same list object the adapter holds, so removing through the adapter also changes this list's
	 * size.
	 */
	private List<PersonInfo> myFriends;
	
	/**
	 * Horizontal scroller around the friend grid; its left-edge callback hands dragging back to
	 * the menu.
	 */
	private ScrollViewCustom grid_hscroll;
	
	/**
	 * source is the user id, and personInfo may be null, in which case createView fetches the
	 * profile instead.
	 */
	public PersonInfoView(DragLayout mMenu, BaseKeeper keeper, Object source,
			boolean save,RefreshActivity updateBg,PersonInfo personInfo) {
		super(mMenu, keeper, source, save);
		userId=(String) source;
		this.personInfo=personInfo;
		mUpdateBg=updateBg;
	}
	
	/**
	 * Inflates the layout and binds views and listeners. It fills the page from personInfo or,
	 * when that is null, queues the fetch with code 1. It then applies the saved background and
	 * scrolls to the top.
	 */
	@Override
	public View createView(Activity ctx) {
		act = ctx;
		
		View tempView = act.getLayoutInflater().inflate(
				R.layout.person_info_view, null);
		
		menuBtn = (ImageButton) tempView.findViewById(R.id.person_top_back);
		setBtn = (ImageButton) tempView.findViewById(R.id.person_top_set);
		setBtn.setImageResource(R.drawable.set_background);
		topTitle = (TextView) tempView.findViewById(R.id.person_top_title);
		menuBtn.setOnClickListener(onClick);
		change_bg = (ImageView) tempView.findViewById(R.id.change_bg);
		person_my_message = (RelativeLayout) tempView.findViewById(R.id.person_my_message);
		person_my_error_subject = (RelativeLayout) tempView.findViewById(R.id.person_my_error_subject);
		person_my_collection = (RelativeLayout) tempView.findViewById(R.id.person_my_collection);
		person_my_calender = (RelativeLayout) tempView.findViewById(R.id.person_my_calender);
		person_my_score = (RelativeLayout) tempView.findViewById(R.id.person_my_score);
		person_my_pk_history = (RelativeLayout) tempView.findViewById(R.id.person_my_pk_history);
		person_my_ranking = (RelativeLayout) tempView.findViewById(R.id.person_my_ranking);
		person_my_community = (RelativeLayout) tempView.findViewById(R.id.person_my_community);
		
		nickName = (TextView) tempView.findViewById(R.id.person_nick_name);
		personSex = (ImageView) tempView.findViewById(R.id.person_sex);
		personLevel = (ImageView) tempView.findViewById(R.id.person_level);
		personLevelName = (TextView) tempView.findViewById(R.id.person_level_name);
		personSchool = (TextView) tempView.findViewById(R.id.person_school);
		personDiscipline = (TextView) tempView.findViewById(R.id.person_discipline);
		headImg = (CircularImage) tempView.findViewById(R.id.person_head_img);
		
		person_news_count_text = (TextView) tempView.findViewById(R.id.person_news_count_text);
		person_calendar_text = (TextView) tempView.findViewById(R.id.person_calendar_text);
		person_score_text = (TextView) tempView.findViewById(R.id.person_score_text);
		person_dimonds_text = (TextView) tempView.findViewById(R.id.person_dimonds_text);
		person_friend_count = (TextView) tempView.findViewById(R.id.person_friend_count);
		friend_gridview = (GridView) tempView.findViewById(R.id.item_friend_gridview);
		scrollView = (ScrollView) tempView.findViewById(R.id.person_scroll);
		big_recruit_gridview = (MyGridView) tempView.findViewById(R.id.big_recruit_gridview);
		grid_hscroll = (ScrollViewCustom) tempView.findViewById(R.id.person_grid_hscroll);
		// Image behind the header; it shows the user-chosen background loaded from a local file
		// path.
		person_top_framelayout=(ImageView) tempView.findViewById(R.id.person_top_framelayout);
		upgrade_lv=(ImageView) tempView.findViewById(R.id.upgrade_lv);
		upgrade_lv.setVisibility(View.VISIBLE);
		grid_hscroll.setOnScrollStopListner(new ScrollViewCustom.OnScrollStopListner() {
			
			@Override
			public void onScrollToRightEdge() {
				
			}
			
			@Override
			public void onScrollToMiddle() {
				
			}
			
			@Override
			public void onScrollToLeftEdge() {
				// Once the friend strip is scrolled fully left, dragging is turned back on for the
				// enclosing DragLayout.
				mMenu.setScroll(true);
			}
			
			@Override
			public void onScrollStoped() {
				
			}
		});
		
		upgrade_lv.setOnClickListener(onClick);
		change_bg.setOnClickListener(onClick);
		setBtn.setOnClickListener(onClick);
		person_my_message.setOnClickListener(onClick);
		person_my_error_subject.setOnClickListener(onClick);
		person_my_collection.setOnClickListener(onClick);
		person_my_calender.setOnClickListener(onClick);
		person_my_score.setOnClickListener(onClick);
		person_my_pk_history.setOnClickListener(onClick);
		person_my_ranking.setOnClickListener(onClick);
		person_my_community.setOnClickListener(onClick);
		
		imageLoader = ImageLoader.getInstance(); 
		// One option set is shared by every image load on this page. Images are cached in memory
		// and on disk and decoded as RGB_565, two bytes per pixel instead of four for ARGB_8888.
		options = new DisplayImageOptions.Builder()     
		.cacheInMemory(true)     
		.cacheOnDisk(true)
		.considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		
		// With a profile already supplied, no request is sent and the page is filled at once.
		if (personInfo!=null) {
			nickName.setText(personInfo.getNickName());
			if(personInfo.getSex().equals("女")){
				personSex.setImageResource(R.drawable.sex_woman);
			}else{
				personSex.setImageResource(R.drawable.sex_man);
			}
			
			String levelName = personInfo.getAveLevelName();
			// LVName and LVImg are parallel arrays: the index of the matching level name picks the
			// icon. With no match, the icon keeps its layout default.
			for(int i=0; i<GaokaoTools.LVName.length; i++){
				if(levelName.equals(GaokaoTools.LVName[i])){
					personLevel.setImageResource(GaokaoTools.LVImg[i]);
					break;
				}
			}
			personLevelName.setText(personInfo.getAveTitle());
			personSchool.setText(personInfo.getSchoolName());
			person_news_count_text.setText(personInfo.getMessageCount());
			person_calendar_text.setText(personInfo.getStudyPlanStep());
			// Appending an empty string makes the number into text before setText.
			person_score_text.setText(personInfo.getTotalPoints()+"");
			person_dimonds_text.setText(personInfo.getUserDiamond()+"");
			imageLoader.displayImage(personInfo.getPhotoFileName(), headImg, options);
			// A null friend list leaves the count label and grid unset rather than showing zero.
			myFriends = personInfo.getMyFriends();
			if (myFriends != null) {
				person_friend_count.setText("("+myFriends.size()+")");
				adapter = new MyGalleryAdapter(act, myFriends,friend_gridview);
				friend_gridview.setAdapter(adapter);
			}
			
			List<UserBigRecruit> userBigRecruits = personInfo.getUserBigRecruits();
			if (userBigRecruits != null) {
				BigRecruitAdapter recruitAdapter = new BigRecruitAdapter(act, userBigRecruits);
				big_recruit_gridview.setAdapter(recruitAdapter);
				
			}
			
			
		}else {
			// Request code 1 fetches the profile for userId; the reply arrives on getInfoHandler.
			RequestWrap req = new RequestWrap(act, getInfoHandler,userId,
					"http://m.app.example/api/app.ashx?op=1", 1);
			ReqTaskMonitor monitor = ReqTaskMonitor.getInstance();
			monitor.addReqTask(req, 1);
		}
		
		friend_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
				// Whatever cell is tapped, the whole friend list is passed on. The result comes
				// back under DELETEFRIENDS_CODE so that a deletion can be applied here.
				List<PersonInfo> myFriends = personInfo.getMyFriends();
				if (myFriends != null) {
					Intent i=new Intent(act,FriendListActivity.class);
					i.putExtra("friends", (Serializable)myFriends);
					i.putExtra("userId",userId);
					act.startActivityForResult(i, DELETEFRIENDS_CODE);
				}
			}
		});
		// The background path is stored per user id, so each user keeps a separate header picture.
		mySpf=new MySharePreferences(act);
		String bg=mySpf.getBackgroud(userId);
		HNZLog.i("eeee", bg);
		if (!TextUtils.isEmpty(bg)){
			imageLoader.displayImage("file://" + bg, person_top_framelayout, options);
		}
		// Posting defers the scroll until after layout, so the page opens at the top rather than
		// at a focused child.
		scrollView.post(new Runnable() {
			
			@Override
			public void run() {
				scrollView.fullScroll(ScrollView.FOCUS_UP);
			}
		});
		return tempView;
	}
	
	/**
	 * Receives the outcome of every profile request (code 1). Failure codes show a toast. A normal
	 * reply replaces personInfo, redraws the header, counters and friend strip, and passes the
	 * profile to the host.
	 */
	private Handler getInfoHandler = new Handler() {
		public void handleMessage(Message msg) {

			switch (msg.what) {

			case RequestWrap.RQST_PROG_ERR:
				Toast.makeText(act, act.getString(R.string.net_err), Toast.LENGTH_SHORT)
						.show();
				break;
			case RequestWrap.RQST_NET_NO_AVAI:
				Toast.makeText(act, act.getString(R.string.no_avilable_net), Toast.LENGTH_SHORT)
						.show();
				break;
			case RequestWrap.RQST_NET_ERR:
				Toast.makeText(act, act.getString(R.string.net_err), Toast.LENGTH_SHORT).show();
				break;
			case RequestWrap.RQST_NOR:
				// A normal status with no parsed data counts as a data error and stops here.
				RspData data=(RspData)msg.obj;
				if (data == null) {
					Toast.makeText(act, act.getString(R.string.data_err), Toast.LENGTH_SHORT).show();
					return;
				}
				// The fetched profile replaces the field, so later friend clicks read the new
				// friend list.
				personInfo=data.getPersonInfo();
				if (personInfo!=null) {
					nickName.setText(personInfo.getNickName());
					if(personInfo.getSex().equals("女")){
						personSex.setImageResource(R.drawable.sex_woman);
					}else{
						personSex.setImageResource(R.drawable.sex_man);
					}
					
					String levelName = personInfo.getAveLevelName();
					for(int i=0; i<GaokaoTools.LVName.length; i++){
						if(levelName.equals(GaokaoTools.LVName[i])){
							personLevel.setImageResource(GaokaoTools.LVImg[i]);
							break;
						}
					}
					personLevelName.setText(personInfo.getAveTitle());
					personSchool.setText(personInfo.getSchoolName());
					person_news_count_text.setText(personInfo.getMessageCount());
					person_calendar_text.setText(personInfo.getStudyPlanStep());
					person_score_text.setText(personInfo.getTotalPoints()+"");
					person_dimonds_text.setText(personInfo.getUserDiamond()+"");
					imageLoader.displayImage(personInfo.getPhotoFileName(), headImg, options);
					myFriends = personInfo.getMyFriends();
					if (myFriends != null) {
						person_friend_count.setText("("+myFriends.size()+")");
						// A new adapter is built on the new list, so later deletions index into
						// the refreshed friends.
						adapter = new MyGalleryAdapter(act, myFriends,friend_gridview);
						friend_gridview.setAdapter(adapter);
					}
					// Lets the host refresh its own copy of the profile after each successful
					// fetch.
					mUpdateBg.updatePerson(personInfo);
					
				}
			default:
				
				break;
			}
		}

	};
	@Override
	public void updateView(Object obj) {
	}

	@Override
	public void setParams(Object params) {

	}
	private MySharePreferences mySpf;
	private ScrollView scrollView;
	
	/**
	 * One listener serves every clickable view and branches on view id.
	 */
	View.OnClickListener onClick = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.person_top_back:
				mMenu.toggle();
				break;
			
			case R.id.person_top_set:
				Intent intent=new Intent(act,HomeSetActivity.class);
				intent.putExtra("userId", userId);
				// Launched for a result so that returning from settings triggers a profile reload
				// under UPDATEPERSON_CODE.
				act.startActivityForResult(intent, PersonInfoView.UPDATEPERSON_CODE);
				break;
			case R.id.upgrade_lv:
				// Request code 684 goes to levelHandler; on success that handler queues a fresh
				// profile fetch.
				RequestWrap req = new RequestWrap(act, levelHandler,userId,
						"http://m.app.example/api/app.ashx?op=684", 684);
				ReqTaskMonitor.getInstance().addReqTask(req, 1);
				break;
			case R.id.change_bg:
				chooseDialog();
				break;
				
			case R.id.person_my_ranking:
				Intent intent1=new Intent(act,JinbangTitleActivity.class);
				intent1.putExtra("userId", userId);
				act.startActivity(intent1);
				break;
				
			case R.id.person_my_message:
				Intent intent2=new Intent(act,PersonMessage.class);
				intent2.putExtra("userId", userId);
				act.startActivity(intent2);
				break;
				
			case R.id.person_my_error_subject:
				Intent intent4=new Intent(act,PersonErrorActivity.class);
				intent4.putExtra("userId", userId);
				act.startActivity(intent4);
				break;
				
			case R.id.person_my_collection:
				Intent intent5=new Intent(act,PersonCollectionActivity.class);
				intent5.putExtra("userId", userId);
				act.startActivity(intent5);
				break;
				
			case R.id.person_my_calender:
				Intent intent6=new Intent(act,PersonCalenderActivity.class);
				intent6.putExtra("userId", userId);
				act.startActivity(intent6);
				break;
				
			case R.id.person_my_score:
				Intent intent7=new Intent(act,PersonScoreActivity.class);
				intent7.putExtra("userId", userId);
				act.startActivity(intent7);
				break;
				
			case R.id.person_my_pk_history:
				Intent intent8=new Intent(act,PersonPkHistoryActivity.class);
				intent8.putExtra("userId", userId);
				// Its result code UPDATEFRIEND_CODE reaches an empty case in onActivityResult, so
				// nothing is refreshed on return.
				act.startActivityForResult(intent8, PersonInfoView.UPDATEFRIEND_CODE);
				break;
				
			case R.id.person_my_community:
				Intent intent9=new Intent(act,MobEnforcerActivity.class);
				intent9.putExtra("userId", userId);
				act.startActivity(intent9);
				break;
			}

		}
	};
	//upgrade level
	private Handler levelHandler = new Handler() {
		// Handles the reply to request 684. Errors are shown the same way as in getInfoHandler.
		// STATUS 0 triggers a reload of the profile so the new level shows, and any other status
		// shows the server's error text.
		public void handleMessage(Message msg) {

			switch (msg.what) {

			case RequestWrap.RQST_PROG_ERR:
				Toast.makeText(act, act.getString(R.string.net_err), Toast.LENGTH_SHORT)
						.show();
				break;
			case RequestWrap.RQST_NET_NO_AVAI:
				Toast.makeText(act, act.getString(R.string.no_avilable_net), Toast.LENGTH_SHORT)
						.show();
				break;
			case RequestWrap.RQST_NET_ERR:
				Toast.makeText(act, act.getString(R.string.net_err), Toast.LENGTH_SHORT).show();
				break;
			case RequestWrap.RQST_NOR:
				RspData data=(RspData)msg.obj;
				if (data == null) {
					Toast.makeText(act, act.getString(R.string.data_err), Toast.LENGTH_SHORT).show();
					return;
				}
				RspResult result=data.getResult();
				if (result!=null) {
					if (result.getSTATUS()==0) {
						RequestWrap req = new RequestWrap(act, getInfoHandler,userId,
								"http://m.app.example/api/app.ashx?op=1", 1);
						ReqTaskMonitor
						.getInstance().addReqTask(req, 1);
					} else {
						Toast.makeText(act, result.getERROR_VER10(), Toast.LENGTH_LONG).show();
					}
				}

				
			default:
				
				break;
			}
		}

	};
	/**
	 * Request codes for onActivityResult; they must stay distinct, since that method switches on
	 * them alone.
	 */
	public static final int REQUEST_CODE_TAKE_PICTURE = 2;
	public static final int REQUEST_PHOTO = 3;
	public static final int DELETEFRIENDS_CODE=101;
	public static final int UPDATEFRIEND_CODE=102;
	public static final int UPDATEPERSON_CODE=103;
	/**
	 * Target file of the camera shot. It is kept in a field because the picture is read only
	 * later, in onActivityResult.
	 */
	private File file;
	private Uri imageUri;
	private ImageView upgrade_lv;
	/**
	 * Shows the dialog for choosing the background photo (camera or gallery).
	 */
	private void chooseDialog() {
		final AlertDialog addPhotoDialog = new AlertDialog.Builder(act).create();
		addPhotoDialog.show();
		
		View tempView = act.getLayoutInflater().inflate(
				R.layout.select_photo_test, null);
		tempView.findViewById(R.id.takepht).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(GaokaoTools.isHasSdcard()){
					Intent intent = new Intent( MediaStore.ACTION_IMAGE_CAPTURE);
					// The name is the current time in milliseconds, which keeps each shot separate
					// from earlier ones in the storage root.
					file = new File( Environment .getExternalStorageDirectory(), System .currentTimeMillis() + ".jpg");
					// EXTRA_OUTPUT tells the camera to write the full image to this file instead
					// of returning a thumbnail.
					intent .putExtra( MediaStore.EXTRA_OUTPUT , Uri .fromFile( file ));
					imageUri = Uri.fromFile(file);
					act.startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE );
				}else{
					Toast.makeText( act, "请插入sd卡", Toast.LENGTH_LONG ).show();
				}
				addPhotoDialog.dismiss();
			}
		});
		tempView.findViewById(R.id.openglry).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Lets the user pick any openable image through a system chooser; the result comes
				// back as REQUEST_PHOTO.
				Intent getImage = new Intent(Intent.ACTION_GET_CONTENT);
				getImage.addCategory(Intent.CATEGORY_OPENABLE);
				getImage.setType("image/*");
				act.startActivityForResult(Intent.createChooser(getImage, "Select Picture"), REQUEST_PHOTO);
				addPhotoDialog.dismiss();
			}
		});
		tempView.findViewById(R.id.close_select_pht).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				addPhotoDialog.dismiss();
			}
		});
		
		Display display;
		
		display = act.getWindowManager().getDefaultDisplay();
		// The dialog spans the full screen width and wraps its height; with BOTTOM gravity it sits
		// as a bottom sheet.
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(display.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
		addPhotoDialog.setContentView(tempView, params);
		
		Window window = addPhotoDialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.bottom_dlg);

	}
	
	/**
	 * Applies results of activities started from this page, keyed by request code. Both picture
	 * paths end the same way: show the image, tell the host and store the path for this user.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case PersonInfoView. REQUEST_CODE_TAKE_PICTURE :
			// 取消拍照时没有照片
			if(resultCode != Activity.RESULT_OK) break;
			// A cancelled shot is skipped above, so file holds the path set when the camera was
			// launched.
			if(SDCardHelper.isSDCardMounted()){
				String filePath= file.getAbsolutePath();
				if(filePath!=null && !filePath.equals("")){
					imageLoader.displayImage("file://" + filePath, person_top_framelayout, options);
					mUpdateBg.updateBg(filePath);
					mySpf.saveBackgroud(filePath, userId);
				}
			}else{
				Toast.makeText(act, "未找到存储卡，无法存储照片！", Toast.LENGTH_LONG).show();
			}
			break;
		case PersonInfoView. REQUEST_PHOTO :
			try {
				// The content URI is turned into a file path by reading the MediaStore DATA column
				// of the first row.
				Uri originalUri = data.getData(); // 获得图片的uri        
				String[] proj = { MediaStore.Images.Media.DATA };        
				Cursor cursor = act.managedQuery(originalUri, proj, null, null, null);    
				int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);    
				cursor.moveToFirst();    
				String path = cursor.getString(column_index); 
				imageLoader.displayImage("file://" + path, person_top_framelayout, options);
				mUpdateBg.updateBg(path);
				mySpf.saveBackgroud(path, userId);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case DELETEFRIENDS_CODE:
			if (data!=null) {
				// A missing extra reads as -1 and changes nothing; -2 asks for a full reload; any
				// other value is a list position.
				int delID = data.getIntExtra("delID", -1);
				if (delID!=-1) {
					if (delID==-2) {
						RequestWrap req = new RequestWrap(act, getInfoHandler,userId,
								"http://m.app.example/api/app.ashx?op=1", 1);
						ReqTaskMonitor
								.getInstance().addReqTask(req, 1);
					}else {
							if (adapter!=null) {
								// removeData removes by position. For example, with five friends
								// and delID 2, the third entry goes, the shared list shrinks to
								// four, and the label below reads (4).
								adapter.removeData(delID);
							}
							person_friend_count.setText("("+myFriends.size()+")");
						
					}
				}
				
			}
			break;
		case PersonInfoView.UPDATEFRIEND_CODE:
			
			break;
		// Returning from settings always reloads the profile, whatever the result code.
		case PersonInfoView.UPDATEPERSON_CODE:
			RequestWrap req = new RequestWrap(act, getInfoHandler,userId,
					"http://m.app.example/api/app.ashx?op=1", 1);
			ReqTaskMonitor.getInstance().addReqTask(req, 1);
			break;
		}
	}
	private DisplayImageOptions options;
	private ImageLoader imageLoader;
	
	/**
	 * Adapter for the single-row friend strip; it shows one round avatar per friend and resizes
	 * its grid to fit the count.
	 */
	class MyGalleryAdapter extends BaseAdapter {
		private Context context; 
		private List<PersonInfo> friendList;
		LayoutInflater inflater;
		private GridView gridView;
		
		
		public MyGalleryAdapter(Context context, List<PersonInfo> friendList,GridView gridView) {
			this.context = context;
			this.friendList = friendList;
			this.gridView=gridView;
			inflater=LayoutInflater.from(context);
		}
		/**
		 * Caches the avatar view in each recycled cell so findViewById runs only when a cell is
		 * first inflated.
		 */
		class ViewHolder{
			private CircularImage imageView;
			
		}
		
		@Override
		public int getCount() {
			if (friendList!=null&&friendList.size()>0) {
				// Each friend gets 95dp of width and its own column, so the grid stays one row
				// wide enough to scroll sideways. For example, three friends give 285dp, converted
				// to pixels, and three columns.
				gridView.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 95*friendList.size()), LinearLayout.LayoutParams.FILL_PARENT));
				gridView.setNumColumns(friendList.size());
				return friendList.size();
			}else {
				return 0;
			}
			
		}

		@Override
		public Object getItem(int arg0) {
			// The position itself stands in for the item; callers get the friend from the list,
			// not from here.
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int position, View view, ViewGroup arg2) {
			ViewHolder mHolder=null;
			// A null view means no recycled cell is available, so a new one is inflated and given
			// a holder.
			if (view==null) {
				mHolder=new ViewHolder();
				view = LayoutInflater.from(context).inflate(
						R.layout.gallery_item, null);
				
				mHolder.imageView = (CircularImage) view.findViewById(R.id.person_friend_head_img);
				view.setTag(mHolder);
			}else {
				
				mHolder=(ViewHolder) view.getTag();
			}
			
			// A focusable child would take the touch from the grid and stop item clicks from
			// reaching the grid listener.
			mHolder.imageView.setFocusable(false);
			imageLoader.displayImage(friendList.get(position).getPhotoFileName(), mHolder.imageView, options);
			
			return view;
		}
		
		public void removeData(int delId){
			// List.remove(int) removes by index. notifyDataSetChanged then calls getCount again,
			// which also shrinks the grid width and columns.
			friendList.remove(delId);
			notifyDataSetChanged();
		}

	}
}

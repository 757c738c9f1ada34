/*
 * Runs the app's main screen: a drag-out side menu whose tabs swap module views inside one content
 * container, along with the background connections the session needs. Module views are shown
 * through ViewHolder.changeView, which pushes them onto the activity stack and raises count; the
 * back key, backView and receiveData pop that stack and rebuild the view underneath. onCreate
 * queues the op=1 profile request, whose reply fills the header and shared globals. onResume opens
 * a long-polling hub whose messages start PK screens or show accept/refuse dialogs, and whose
 * Connected state starts location reporting through op=801. Chat SDK listeners keep contacts,
 * invitations and account-conflict handling in step with the server.
 */
package com.finance.fengyunfun.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMGroupChangeListener;
import com.easemob.EMNotifierEvent;
import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactListener;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.chatuidemo.DemoHXSDKHelper;
import com.easemob.chatuidemo.activity.BaseActivity;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.easemob.chatuidemo.db.InviteMessgeDao;
import com.easemob.chatuidemo.db.UserDao;
import com.easemob.chatuidemo.domain.InviteMessage;
import com.easemob.chatuidemo.domain.User;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.EMLog;
import com.easemob.util.HanziToPinyin;
import com.finance.data.MessageHelper;
import com.finance.data.PersonInfoHelper;
import com.finance.fengyun.R;
import com.finance.fengyun.jinbang.JinbangTitleView;
import com.finance.fengyun.match.MatchView;
import com.finance.fengyun.pk.PKBattleViewNew;
import com.finance.fengyun.pk.model.PKClientMsg;
import com.finance.fengyun.retreatpractice.RetreatPracticeView;
import com.finance.fengyun.subject.PkSubjectActivity;
import com.finance.fengyunfun.person.PersonInfoView;
import com.finance.modle.PersonInfo;
import com.finance.modle.PkMessage;
import com.finance.myview.BaseKeeper;
import com.finance.myview.BaseView;
import com.finance.myview.CircularImage;
import com.finance.myview.DragLayout;
import com.finance.myview.MyRadioGroup;
import com.finance.tools.ClickEvent;
import com.finance.tools.DialogInfo;
import com.finance.tools.DlgFactory;
import com.finance.tools.GaokaoTools;
import com.finance.tools.GlobalSetting;
import com.finance.tools.HNZLog;
import com.finance.tools.L;
import com.finance.tools.MySharePreferences;
import com.finance.tools.UpdateManager;
import com.google.gson.Gson;
import com.evnoza.req.ReqTaskMonitor;
import com.evnoza.req.RequestWrap;
import com.evnoza.req.RspData;
import com.evnoza.req.param.ReqParamsData;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zsoft.signala.ConnectionState;
import com.zsoft.signala.Transport.StateBase;
import com.zsoft.signala.Transport.longpolling.LongPollingTransport;
import com.zsoft.signala.hubs.HubConnection;
import com.zsoft.signala.hubs.HubInvokeCallback;
import com.zsoft.signala.hubs.HubProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak") public class MainActivity extends BaseActivity implements EMEventListener
{
	/**
	 * Drag layout holding the side menu and the content; each tab switch toggles it, and the back
	 * key opens it when only a module's root view is left.
	 */
	private DragLayout	mMenu;
	private MyRadioGroup	radioGroup;
	private RadioButton	radioButton0;
	private RadioButton	radioButton1;
	private RadioButton	radioButton2;
	private RadioButton	radioButton3;
	private RadioButton	radioButton4;				// 个人信息
	private RadioButton	radioButton5;
	/**
	 * Static content container. changeView, reloadView and receiveData each empty it and then add
	 * one freshly created view that fills it.
	 */
	static LinearLayout	showView;
	private LinearLayout	home_top;
	private CircularImage	home_head_img;
	private TextView	home_user_nick;
	private ImageView	home_user_lv_img;
	private TextView	home_user_lv;
	private TextView	person_gold_count;
	private String	userId;
	/**
	 * Module last recorded by isSameBtn: 1 to 5 for the mapped buttons, and 0 before any choice
	 * has been made.
	 */
	private int			componentId;				// 全局id标识
	View				defMain;
	int					faceId;
	private Button		homeAbout;
	private Button		homeSet;
	private PopupWindow	ppwTopMenu;
	private TextView	person_diamonds_count;
	/**
	 * Static so that the static startSignalA can restart it from the connection's own OnError;
	 * each beginConnect call replaces it.
	 */
	public static HubConnection	con;
	/**
	 * Proxy the PK invitation dialogs use to invoke DealMsg; it stays null until beginConnect has
	 * created a proxy.
	 */
	public static HubProxy hub = null;
	private final String TAG = "MainActivity";
	/**
	 * Background bitmap decoded from a saved local path; onDestroy recycles it.
	 */
	private Bitmap	mainBg;
	/**
	 * Callback handed to module views so they can change the background, switch to the profile
	 * view or push edited profile data back into the header.
	 */
	private RefreshActivity	updateBg;
	private MySharePreferences mySpf;

	/**
	 * Reports the flag that showAccountRemovedDialog sets once its dialog is on screen.
	 */
	public boolean getCurrentAccountRemoved() {
		return this.isCurrentAccountRemoved;
	}

	@Override protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		// A saved state carrying the account-removed or conflict flag from onSaveInstanceState
		// means the session has already ended, so the activity finishes and returns to login
		// without building its UI.
		if ( savedInstanceState != null && savedInstanceState.getBoolean( "account_removed", false ) ) {
			DemoApplication.getInstance().logout( null );
			finish();
			startActivity( new Intent( this, LoginActivity.class ) );
		}
		else if ( savedInstanceState != null && savedInstanceState.getBoolean( "isConflict", false ) ) {
			finish();
			startActivity( new Intent( this, LoginActivity.class ) );
		}
		else {
			// Normal start: every view is bound here before any code below touches it.
			setContentView( R.layout.activity_main );
			mMenu = (DragLayout) findViewById( R.id.id_menu );
			radioGroup = (MyRadioGroup) findViewById( R.id.main_tabs );
			radioButton0 = (RadioButton) findViewById( R.id.radio_button00 );
			radioButton1 = (RadioButton) findViewById( R.id.radio_button1 );
			radioButton2 = (RadioButton) findViewById( R.id.radio_button2 );
			radioButton3 = (RadioButton) findViewById( R.id.radio_button3 );
			radioButton4 = (RadioButton) findViewById( R.id.radio_button4 );
			radioButton5 = (RadioButton) findViewById( R.id.radio_button5 );
			showView = (LinearLayout) findViewById( R.id.show_content );
			home_head_img = (CircularImage) findViewById( R.id.home_head_img );
			home_top = (LinearLayout) findViewById( R.id.home_top );
			home_user_nick = (TextView) findViewById( R.id.home_user_nick );
			home_user_lv_img = (ImageView) findViewById( R.id.home_user_lv_img );
			home_user_lv = (TextView) findViewById( R.id.home_user_lv );
			person_gold_count = (TextView) findViewById( R.id.person_gold_count );
			person_diamonds_count = (TextView) findViewById( R.id.person_diamonds_count );
			// Tab 0 starts checked to match the default module opened further down.
			radioButton0.setChecked( true );
			homeAbout = (Button) findViewById( R.id.home_about );
			homeSet = (Button) findViewById( R.id.home_set );
			// This userId identifies the user in every request, hub header and module view started
			// from this activity.
			userId = getIntent().getStringExtra( "userId" );
			
			// The conflict flag is checked first, so the removal dialog appears only when there is
			// no conflict; each dialog's own show flag stops it from appearing twice.
			if ( getIntent().getBooleanExtra( "conflict", false ) && !isConflictDialogShow )
				showConflictDialog();
			else if ( getIntent().getBooleanExtra( "account_removed", false ) && !isAccountRemovedDialogShow ) {
				showAccountRemovedDialog();
			}

			DemoApplication.getInstance().addActivity( this );
			// The helper and both DAOs must exist before init registers the chat listeners,
			// because those listeners write through them.
			messageHelper = new MessageHelper(this);
			inviteMessgeDao = new InviteMessgeDao(this);
			userDao = new UserDao(this);
			
			init();
			updateBg = new RefreshActivity() {
				
				@Override
				public void updateBg( String path ) {
					// Loads the chosen image synchronously from local storage and sets it as the
					// drawer background; an empty path leaves the current background in place.
					if (!TextUtils.isEmpty(path)) {
						mainBg = imageLoader.loadImageSync("file://" + path, options);
						mMenu.setBackground(new BitmapDrawable( mainBg ) );
					}
				}
				
				// Only item 0 is handled. It checks the profile tab, empties the stack and opens
				// the profile view as a new root, and it leaves componentId unchanged.
				@Override public void chooseOne( int item ) {
					if(item ==0){
						radioButton4.setChecked( true );
						activity.clear();
						PersonInfoView pv = new PersonInfoView( mMenu, holder, userId, true, updateBg,personInfo );
						pv.startActivity( pv, true );
					}
				}

				// Applies edited profile data the same way getInfoHandler applies a fresh fetch,
				// but without the version check or the saving of default courses; a null info
				// changes nothing.
				@Override public void updatePerson( PersonInfo info ) {
					if(info!=null){
						personInfo = info;
						// 设置昵称
						home_user_nick.setText( info.getNickName() );
						// 设置头像
						headImg = info.getPhotoFileName();
						String levelName = info.getAveLevelName();
						// Linear search for the level name; the image at the same index in LVImg
						// is shown, and if no name matches, the previous image stays.
						for ( int i = 0; i < GaokaoTools.LVName.length; i++ ) {
							if ( levelName.equals( GaokaoTools.LVName[i] ) ) {
								home_user_lv_img.setImageResource( GaokaoTools.LVImg[i] );
								break;
							}
						}
						home_user_lv.setText( info.getAveTitle() );
						// 设置金币数量
						person_gold_count.setText( info.getTotalPoints() + "" );
						// 设置钻石数量
						person_diamonds_count.setText( info.getUserDiamond() + "" );
						
						imageLoader.displayImage( headImg, home_head_img, options );
						// 学校id
						GlobalSetting.schoolId = info.getSchoolID();
						GlobalSetting.headUrl = headImg;
						GlobalSetting.nickName = info.getNickName();
						personHelper.insertData( info,MainActivity.this );
						User user = new User();
						user.setNick( info.getNickName() );
						// Chat usernames are the user id prefixed with "A"; for example, an id of
						// 42 gives A42.
						user.setUsername( "A" + info.getUserId() );
						// The contact row is written only when a photo is set, while the
						// shared-preferences copy is saved in every case.
						if ( !TextUtils.isEmpty( info.getPhotoFileName() ) ) {
							user.setAvatar( info.getPhotoFileName() );
							UserDao userDao = new UserDao( MainActivity.this );
							userDao.saveContact( user );
						}
						mySpf.saveUserInfo( user );
					}
					
				}
			};
			// 进入默认模块
			if(isSameBtn( R.id.radio_button00 )&&count<=1)
				;
			else
			{
				// On a fresh activity componentId is 0, so the isSameBtn check above returns
				// false. That call also records module 1, zeroes count and clears the stack before
				// this default view is built.
				PKBattleViewNew pBattleView = new PKBattleViewNew( mMenu, holder, userId,true,updateBg );
				pBattleView.startActivity( pBattleView, true );
			}
			// radioButton4 gets no click listener; the profile view is reached through home_top or
			// through chooseOne.
			radioButton0.setOnClickListener( onClick );
			radioButton1.setOnClickListener( onClick );
			radioButton2.setOnClickListener( onClick );
			radioButton3.setOnClickListener( onClick );
			radioButton5.setOnClickListener( onClick );
			homeAbout.setOnClickListener( onClick );
			homeSet.setOnClickListener( onClick );
			// personHelper is assigned only here; both profile paths call insertData on it once
			// data has arrived.
			personHelper = new PersonInfoHelper( this );
			// 点击头部切换菜单并打开个人信息
			home_top.setOnClickListener( new View.OnClickListener() {

				// Toggles the menu and marks the profile tab. isSameBtn maps home_top to module 5,
				// so a repeat tap while only the profile root is shown just toggles the menu;
				// otherwise the profile view is rebuilt as a new root.
				@Override public void onClick( View v ) {
					mMenu.toggle();
					radioButton4.setChecked( true );
					if(isSameBtn( v.getId() ) && count<=1)
					;
					else {
						activity.clear();
					PersonInfoView pv = new PersonInfoView( mMenu, holder, userId, true,updateBg,personInfo );
					pv.startActivity( pv, true );
					}
				}
			} );

			// All three drag callbacks are empty, so the listener reacts to nothing.
			mMenu.setDragListener( new DragLayout.DragListener() {

				@Override
				public void onOpen() {
				}

				@Override
				public void onClose() {
				}

				@Override
				public void onDrag( float percent ) {
				}
			} );

			imageLoader = ImageLoader.getInstance();
			// Options shared by the image loads in this activity: memory and disk caching, EXIF
			// orientation, and RGB_565 bitmaps, which use two bytes per pixel instead of the four
			// that ARGB_8888 takes.
			options = new DisplayImageOptions.Builder().cacheInMemory( true ).cacheOnDisk( true ).considerExifParams( true ).bitmapConfig( Bitmap.Config.RGB_565 ).build();
			// Queues the profile fetch (op=1); the reply arrives on getInfoHandler, which fills
			// the header.
			RequestWrap req = new RequestWrap( this, getInfoHandler, userId, "http://m.quizapp.example/api/app.ashx?op=1", 1 );
			ReqTaskMonitor.getInstance().addReqTask( req, 1 );

			mySpf = new MySharePreferences( this );
			// Restores the background saved for this user, if there is one.
			String bg = mySpf.getBackgroud( userId );
			HNZLog.i( "eeee", bg );
			if ( !TextUtils.isEmpty( bg ) ) {
				mainBg = imageLoader.loadImageSync( "file://" + bg, options );
				mMenu.setBackground( new BitmapDrawable( mainBg ) );
			}
			// 声明LocationClient类
			mLocationClient = new LocationClient( getApplicationContext() );
			// 注册监听函数
			mLocationClient.registerLocationListener( myListener );
			// 配置定位SDK参数
			LocationClientOption option = new LocationClientOption();
			option.setOpenGps( true );// 打开gps
			option.setCoorType( "bd09ll" ); // 设置坐标类型
			option.setScanSpan( 10 );

			mLocationClient.setLocOption( option );
			// start() is called only from the hub's OnStateChanged when it reaches Connected, and
			// the hub is opened in onResume, so at this point in onCreate the client is normally
			// not started yet and this takes the log branch.
			if ( mLocationClient != null && mLocationClient.isStarted() ) {
				// 发起定位请求
				mLocationClient.requestLocation();
			}
			else
				Log.d( "Location", "locClient is null or not started" );
		}
	}
	
	
	/**
	 * Created in onCreate before init runs; the contact, group and invitation handlers below read
	 * and write through these three.
	 */
	private MessageHelper messageHelper;
	private InviteMessgeDao inviteMessgeDao;
	private UserDao userDao;
	/**
	 * 初始化
	 */
	private void init() {
		// 设置联系人变化listener
		EMContactManager.getInstance().setContactListener(new MyContactListener());
		// 设置连接listener
		connectionListener = new MyConnectionListener();
		// The connection and group listeners are kept in fields so that onDestroy can remove the
		// same instances.
		EMChatManager.getInstance().addConnectionListener(connectionListener);
		groupChangeListener = new MyGroupChangeListener();
		// 注册群聊相关的listener
		EMGroupManager.getInstance().addGroupChangeListener(groupChangeListener);
	}
	
	// 点击按钮监听
	View.OnClickListener onClick = new View.OnClickListener() {

		// Each tab case unchecks the other tabs by hand. It then either just toggles the menu
		// (same module, with only its root shown) or clears the stack, toggles the menu and opens
		// that module's root view. home_about and home_set open separate activities instead.
		@Override public void onClick( View v ) {
			int id = v.getId();
			switch ( id ) {
				case R.id.radio_button00:
					// If the tap left the button unchecked, it is checked again, so tapping a tab
					// never clears it.
					if ( radioButton0.isChecked() ) {
						radioButton1.setChecked( false );
						radioButton2.setChecked( false );
						radioButton3.setChecked( false );
						radioButton5.setChecked( false );
					} else
						radioButton0.setChecked( true );
					// isSameBtn has side effects: when it returns false it has already cleared the
					// stack, zeroed count and recorded this module.
					if(isSameBtn( v.getId() ) && count<=1)
					{
						mMenu.toggle();
						break;
					}
					else
					activity.clear();
					// The else above covers only activity.clear(); this line and the view creation
					// run on every path that did not break out.
					mMenu.toggle();
					PKBattleViewNew pBattleView = new PKBattleViewNew( mMenu, holder, userId,true,updateBg );
					pBattleView.startActivity( pBattleView, true );
					break;

				case R.id.radio_button1:
					if ( radioButton1.isChecked() ) {
						radioButton0.setChecked( false );
						radioButton2.setChecked( false );
						radioButton3.setChecked( false );
						radioButton5.setChecked( false );
					} else
						radioButton1.setChecked( true );
					if(isSameBtn( v.getId() ) && count<=1)
					{
						mMenu.toggle();
						break;
					}
					else
					activity.clear();
					mMenu.toggle();
					// Both match tabs use MatchView and differ only in type: 0 here, and 1 for
					// radio_button2.
					Bundle b = new Bundle();
					b.putString( "userId", userId );
					b.putInt( "type", 0 );
					MatchView mv = new MatchView( mMenu, holder,b, true );
					mv.startActivity( mv, true );
					break;

				case R.id.radio_button2:
					if ( radioButton2.isChecked() ) {
						radioButton1.setChecked( false );
						radioButton0.setChecked( false );
						radioButton3.setChecked( false );
						radioButton5.setChecked( false );
					} else
						radioButton2.setChecked( true );
					if(isSameBtn( v.getId() ) && count<=1)
					{
						mMenu.toggle();
						break;
					}
					else
					activity.clear();
					mMenu.toggle();
					b = new Bundle();
					b.putString( "userId", userId );
					b.putInt( "type", 1 );
					mv = new MatchView( mMenu, holder,b, true );
					mv.startActivity( mv, true );
					break;

				case R.id.radio_button3:
					if ( radioButton3.isChecked() ) {
						radioButton1.setChecked( false );
						radioButton2.setChecked( false );
						radioButton0.setChecked( false );
						radioButton5.setChecked( false );
					} else
						radioButton3.setChecked( true );
					
					if(isSameBtn( v.getId() ) && count<=1)
					{
						mMenu.toggle();
						break;
					}
					else
					activity.clear();
					mMenu.toggle();
					// RetreatPracticeView receives personInfo as it stands now, which is null
					// until the profile reply has been handled.
					RetreatPracticeView rpView = new RetreatPracticeView( mMenu, holder, personInfo, true );
					rpView.startActivity( rpView, true );
					break;
					
				// isSameBtn maps radio_button5 to 0, which never counts as the same module, so
				// this tab always rebuilds its view.
				case R.id.radio_button5:
					if ( radioButton5.isChecked() ) {
						radioButton1.setChecked( false );
						radioButton2.setChecked( false );
						radioButton0.setChecked( false );
						radioButton3.setChecked( false );
					} else
						radioButton5.setChecked( true );
					if(isSameBtn( v.getId() ) && count<=1)
					{
						mMenu.toggle();
						break;
					}
					else
					activity.clear();
					mMenu.toggle();
					JinbangTitleView jtView = new JinbangTitleView( mMenu, holder,userId, true ,updateBg);
					jtView.startActivity( jtView, true );
					break;

				case R.id.home_about:
					Intent intentAbout = new Intent( MainActivity.this, AboutActivity.class );
					startActivity( intentAbout );
					break;

				case R.id.home_set:
					Intent intent_set = new Intent( MainActivity.this, HomeSetActivity.class );
					intent_set.putExtra( "userId", userId );
					// Started for a result so that onActivityResult can refetch the profile when
					// the settings screen returns.
					startActivityForResult( intent_set, UPDATEPERSON_CODE );
					break;
				default:
					break;
			}
		}
	};

	public void toggleMenu( View view ) {
		mMenu.toggle();
	}

	// 判断是不是同一个界面按钮
	private boolean isSameBtn( int btnID ) {
		// Maps a button id to a module number (radio_button00→1, radio_button1→2, radio_button2→3,
		// radio_button3→4, home_top→5, anything else→0) and compares it with componentId. For
		// example, after radio_button1 has stored 2, tapping it again returns true; tapping
		// radio_button2 instead returns false, zeroes count, clears the stack and stores 3.
		int id = 0;
		boolean isSame=false;
		L.i( "btnID" + btnID );
		switch ( btnID ) {
			case R.id.radio_button00:
				id = 1;
				break;
			case R.id.radio_button1:
				id = 2;
				break;
			case R.id.radio_button2:
				id = 3;
				break;
			case R.id.radio_button3:
				id = 4;
				break;
			case R.id.home_top:
				id = 5;
				break;
			default:
				break;
		}

		// A module number of 0 never counts as a match, so an unmapped id always resets.
		if ( componentId == id && componentId != 0){
			isSame= true;
		}
		else {
			count=0;
			activity.clear();
			componentId = id;
		}
		
		return isSame;
		
	}

	/**
	 * Overwritten with the photo URL from every profile load and copied into
	 * GlobalSetting.headUrl.
	 */
	private String headImg = "http://q.qlogo.cn/qqapp/APP_ID/OPEN_ID/100";

	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions	options;
	private PersonInfoHelper	personHelper;
	/**
	 * Latest profile, set by getInfoHandler or updatePerson and passed to the profile and practice
	 * views.
	 */
	private PersonInfo	personInfo;

	/**
	 * Handles the op=1 profile result on the main thread. RQST_NOR carries an RspData; the other
	 * codes only show a network or data error toast.
	 */
	@SuppressLint("HandlerLeak") private Handler getInfoHandler = new Handler() {

		@Override
		public void handleMessage( Message msg ) {
			switch ( msg.what ) {
				case RequestWrap.RQST_NOR:
					HNZLog.i( TAG, "RQST_NOR" );
					RspData data = (RspData) msg.obj;
					if ( data == null ) {
						Toast.makeText( MainActivity.this, getString( R.string.data_err ), Toast.LENGTH_SHORT ).show();
						return;
					}
					// A non-null reply with no profile leaves the header unchanged.
					personInfo = data.getPersonInfo();
					if(personInfo!=null){
						int version = personInfo.getAppVersion();
						GlobalSetting.appVersion = version;
						// When the server reports a higher version code than the installed one,
						// the update dialog appears once per activity: isUpdate then stays true,
						// so later refetches after settings do not show it again.
						if(version > GaokaoTools.getVersionCode( MainActivity.this )){
							if(!isUpdate){
								UpdateManager updateManager = new UpdateManager(MainActivity.this);
								updateManager.showUpdataDialog();
							}
							isUpdate =true;
						}
						// 设置昵称
						home_user_nick.setText( personInfo.getNickName() );
						// 设置头像
						headImg = personInfo.getPhotoFileName();
						String levelName = personInfo.getAveLevelName();
						for ( int i = 0; i < GaokaoTools.LVName.length; i++ ) {
							if ( levelName.equals( GaokaoTools.LVName[i] ) ) {
								home_user_lv_img.setImageResource( GaokaoTools.LVImg[i] );
								break;
							}
						}
						home_user_lv.setText( personInfo.getAveTitle() );
						// 设置金币数量
						person_gold_count.setText( personInfo.getTotalPoints() + "" );
						// 设置钻石数量
						person_diamonds_count.setText( personInfo.getUserDiamond() + "" );
						
						imageLoader.displayImage( headImg, home_head_img, options );
						// 默认选择课程
						mySpf.saveCourseType( personInfo.getDefaultCourseTypeID(), personInfo.getDefaultCourseTypeName(), personInfo.getDefaultPKCourseID() );
						// 学校id
						GlobalSetting.schoolId = personInfo.getSchoolID();
						GlobalSetting.headUrl = headImg;
						GlobalSetting.nickName = personInfo.getNickName();
						personHelper.insertData( personInfo,MainActivity.this );
						User user = new User();
						user.setNick( personInfo.getNickName() );
						user.setUsername( "A" + personInfo.getUserId() );
						if ( !TextUtils.isEmpty( personInfo.getPhotoFileName() ) ) {
							user.setAvatar( personInfo.getPhotoFileName() );
							UserDao userDao = new UserDao( MainActivity.this );
							userDao.saveContact( user );
						}
						mySpf.saveUserInfo( user );
					}
					break;
				case RequestWrap.RQST_PROG_ERR:
					Toast.makeText( MainActivity.this, getString( R.string.net_err ), Toast.LENGTH_SHORT ).show();
					break;
				case RequestWrap.RQST_NET_NO_AVAI:
					Toast.makeText( MainActivity.this, getString( R.string.no_avilable_net ), Toast.LENGTH_SHORT ).show();
					break;
				case RequestWrap.RQST_NET_ERR:
					Toast.makeText( MainActivity.this, getString( R.string.net_err ), Toast.LENGTH_SHORT ).show();
					break;
			}
		}

	};

	public void reLoadView() {}

	public static final int	UPDATEPERSON_CODE	= 103;
	private boolean	isUpdate;

	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
		super.onActivityResult( requestCode, resultCode, data );
		// The result goes first to the view on top of the stack, so at least one view must be
		// stacked, because Stack.peek throws EmptyStackException when the stack is empty.
		getPeek().onActivityResult( requestCode, resultCode, data );
		// The profile is refetched for UPDATEPERSON_CODE whatever resultCode is.
		switch ( requestCode ) {
			// 在设置页面中修改了个人信息而重新获取并显示最新数据
			case UPDATEPERSON_CODE:
			{
				RequestWrap req = new RequestWrap( this, getInfoHandler, userId, "http://m.quizapp.example/api/app.ashx?op=1", 1 );
				ReqTaskMonitor.getInstance().addReqTask( req, 1 );
			}
				break;
		}

	}
	
	public void pushActivity( BaseView face )
	{
		// The top of the stack is the view on screen, and after each module reset the bottom is
		// that module's root.
		activity.push( face );
	}
	
	public BaseView popeActivity()
	{
		return activity.pop();
	}
	
	public BaseView getPeek()
	{
		return activity.peek();
	}
	
	public boolean noActivity(){
		// True when fewer than two views are stacked, meaning only a module root or nothing is
		// showing, so there is no earlier view inside the module to return to.
		if(activity ==null || activity.size()<2)
			return true;
		return false;
	}
	
	/**
	 * Stack of module views: cleared on every module switch, pushed by changeView, and popped by
	 * reloadView and receiveData.
	 */
	public Stack<BaseView> activity = new Stack<BaseView>();	
	/**
	 * Counts views shown since the last module reset. changeView adds one, each pop subtracts one
	 * and isSameBtn zeroes it; the tab handlers read count<=1 as "only the module root is shown".
	 */
	int count;
	
	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event ) {
		
		// Back key: inside a module it pops one view. At a module root the first press opens the
		// menu and arms backCnt, and a second press within 2000 ms goes to the default handler.
		// Example: a press at t=0 sets backCnt to 1 and a press at t=1500 reaches super, but a
		// press at t=2500 re-arms instead, because the delayed runnable reset backCnt to 0 at
		// t=2000.
		if ( KeyEvent.KEYCODE_BACK != keyCode ){
			return super.onKeyDown( keyCode, event );
		}
		else
		{
			if ( noActivity() ) {
				mMenu.open();
				if ( backCnt < 1 ) {
					backCnt++;
					new Handler().postDelayed( new Runnable() {
						@Override public void run() {
							if ( backCnt != 0 ) {
								backCnt = 0;
							}
						}
					}, 2000 );
				}
				else
					return super.onKeyDown( keyCode, event );
			} else
			{
				reloadView();
			}
			// Returning true consumes the key, so the activity stays open.
			return true;
		}
		
	}
	/**
	 * Drops the top view and recreates the one below through createView, so that view is rebuilt
	 * rather than restored as it was. It needs at least two stacked views, and both callers check
	 * noActivity before calling it.
	 */
	private void reloadView() {
		count--;
		popeActivity();
		BaseView tempView = getPeek();
		View newView = tempView.createView( this );
		showView.removeAllViews();
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT );
		showView.addView( newView, params );
	}
	/**
	 * Plain holder for four edge values that are set together.
	 */
	static class PositionParams
	{
		int	left, top, right, bottom;
		
		public void setParams( int left, int top, int right, int bottom )
		{
			this.left = left;
			this.top = top;
			this.right = right;
			this.bottom = bottom;
		}
		
	}
	final int TAKE_PHOTO = 12;
	String mPicPath="";
	boolean openState = false;
	/**
	 * The single keeper passed to every module view; its callbacks drive the stack and the content
	 * container.
	 */
	ViewHolder holder = new ViewHolder();
	/**
     * 退出事件处理
     */
	int backCnt = 0;
	
	/**
	 * Receives the op=801 location upload result. A successful reply only has its status read, and
	 * the other codes show an error toast.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage( Message msg ) {
			switch ( msg.what ) {
				case RequestWrap.RQST_NOR:
					RspData data = (RspData) msg.obj;
					if ( data == null ) {
						Toast.makeText( MainActivity.this, getString( R.string.data_err ), Toast.LENGTH_SHORT ).show();
						return;
					}
					data.getStatus();
					break;
				case RequestWrap.RQST_PROG_ERR:
					Toast.makeText( MainActivity.this, getString( R.string.net_err ), Toast.LENGTH_SHORT ).show();
					break;
				case RequestWrap.RQST_NET_NO_AVAI:
					Toast.makeText( MainActivity.this, getString( R.string.no_avilable_net ), Toast.LENGTH_SHORT ).show();
					break;
				case RequestWrap.RQST_NET_ERR:
					Toast.makeText( MainActivity.this, getString( R.string.net_err ), Toast.LENGTH_SHORT ).show();
					break;
			}
		}

	};
	/**
	 * Created in onCreate and started only when the hub connection reaches Connected.
	 */
	public LocationClient	mLocationClient	= null;
	public BDLocationListener	myListener		= new MyLocationListenner();

	/**
	 * Releases what onCreate and onResume set up: the location client, the hub connection, the
	 * background bitmap, an open conflict dialog and the chat SDK listeners.
	 */
	@Override protected void onDestroy() {
		super.onDestroy();
		if(mLocationClient != null)
			mLocationClient.stop();
		stopSignalA();
		if(mainBg != null && !mainBg.isRecycled())
			mainBg.recycle();
		// The dialog's OK button sets conflictBuilder to null, so a non-null builder here means
		// the conflict dialog may still be open.
		if(conflictBuilder != null){
			conflictDialog.dismiss();
			conflictBuilder = null;
		}
		if(connectionListener!=null) {
			EMChatManager.getInstance().removeConnectionListener(connectionListener);
		}
		if(groupChangeListener != null) {
			EMGroupManager.getInstance().removeGroupChangeListener(groupChangeListener);
		}
		EMChatManager.getInstance().unregisterEventListener(this);
	}

	/**
	 * Builds a new long-polling hub connection with UserID and Pwd headers and an APPServerHub
	 * proxy. It does not start the connection, so callers follow it with startSignalA.
	 */
	private void beginConnect() {
		con = new HubConnection( "http://m.quizapp.example/signalr",this,new LongPollingTransport())
		{
			@Override
			public void OnError( Exception exception ) {
				// Any connection error restarts the same connection object.
				MainActivity.startSignalA();
			}
			@Override
			public void OnMessage( String message ) {
				// Expects a JSON object whose array "A" holds a state code at index 0 and a JSON
				// payload string at index 1, which Gson maps to PKClientMsg. Text of any other
				// shape throws JSONException, which is only logged, and the raw text is still
				// broadcast below.
				HNZLog.i( "mainActivitymessage", message );
				JSONArray msg = null;
				try {
					JSONObject json = new JSONObject(message);
					msg = json.getJSONArray("A");
					String dataObj = msg.getString(1);
					Gson gson = new Gson();
					PKClientMsg matchPK = gson.fromJson(dataObj, PKClientMsg.class);
					final Intent intent = new Intent(MainActivity.this, PkSubjectActivity.class);
					DialogInfo dlgInfo = new DialogInfo();
					DlgFactory dlgf = new DlgFactory();
					if(msg != null){
						int state = msg.getInt(0);
						switch (state) {
						// State 7 replaces the connection: the current one is stopped, a fresh one
						// is built and then started.
						case 7:
							stopSignalA();
							beginConnect();
							MainActivity.startSignalA();
							break;
						// 20000 and 20001 both open PkSubjectActivity with the match id, the time
						// limit, the category name and the whole PKClientMsg.
						case 20000:
							intent.putExtra("userId", userId);
							intent.putExtra("cid", matchPK.getCid());
							intent.putExtra("LimitSeconds", matchPK.getPKTotalSeconds());
							intent.putExtra("catName", matchPK.getSubCatName());
							intent.putExtra("matchPk", matchPK);
							startActivity(intent);
							break;
						case 20001:
							intent.putExtra("userId", userId);
							intent.putExtra("cid", matchPK.getCid());
							intent.putExtra("LimitSeconds", matchPK.getPKTotalSeconds());
							intent.putExtra("catName", matchPK.getSubCatName());
							intent.putExtra("matchPk", matchPK);
							startActivity(intent);
							break;
						// States 30, 66 and 76 follow one pattern: the invitation is stored as a
						// PkMessage with this state, then a refuse/accept dialog is shown whose
						// buttons send a reply code to the hub's DealMsg. The codes are 12/11 for
						// 30, 62/61 for 66 and 72/71 for 76, with refuse first.
						case 30://请求PK
							PkMessage pkMessage = new PkMessage();
							pkMessage.setMessage(matchPK.MatchUserNickName+"请求和你pk，是否答应他的请求");
							pkMessage.setRival_Id(matchPK.MatchUserId);
							pkMessage.setRival_Name(matchPK.MatchUserNickName);
							pkMessage.setUserID(userId);
							pkMessage.setMessagePhoto(matchPK.getMatchUserPhoto());
							pkMessage.setState(state);
							messageHelper.insertData(pkMessage, MainActivity.this);
							dlgInfo.ctx = MainActivity.this;
							dlgInfo.contentText = "请求和你Pk是否答应他的请求";
							dlgInfo.titleText = "提示";
							dlgInfo.leftText = "拒绝";
							dlgInfo.rightText = "同意";
							dlgInfo.leftListener = new ClickEvent() {
								
								@Override
								public void click() {
									JSONObject jsonObj = new JSONObject();
									JSONArray jsonArray = new JSONArray();
									try {
										// For state 30 the sender id comes from
										// GlobalSetting.userID, while the replies for 66 and 76
										// use this activity's userId.
										jsonObj.put("USERID", GlobalSetting.userID);
										jsonObj.put("TAR_USERID", matchPK.getMatchUserId());
									} catch (Exception e) {
										e.printStackTrace();
									}
									// DealMsg takes two arguments: the reply code first, then the
									// USERID/TAR_USERID object as a JSON string.
									jsonArray.put("12");
									jsonArray.put(jsonObj.toString());
									// The invoke result and any error are only logged.
									hub.Invoke("DealMsg", jsonArray, new HubInvokeCallback() {

										@Override
										public void OnResult( boolean succeeded, String response ) {
											HNZLog.i("pkkkkkkk", response);
										}

										@Override
										public void OnError( Exception ex ) {
											HNZLog.i("pkkk", ex.toString());
										}
									});
								}
							};
							dlgInfo.rightListener = new ClickEvent() {

								@Override
								public void click() {
									JSONObject jsonObj = new JSONObject();
									JSONArray jsonArray = new JSONArray();
									try {
										jsonObj.put("USERID", GlobalSetting.userID);
										jsonObj.put("TAR_USERID", matchPK.getMatchUserId());
									} catch (Exception e) {
										e.printStackTrace();
									}
									jsonArray.put("11");
									jsonArray.put(jsonObj.toString());
									hub.Invoke("DealMsg", jsonArray, new HubInvokeCallback() {

										@Override
										public void OnResult(
												boolean succeeded,
												String response) {
											HNZLog.i("pkkkkkkk", response);
										}

										@Override
										public void OnError(Exception ex) {
											HNZLog.i("pkkk", ex.toString());
										}
									});
								}
							};
							dlgf.displayDlg(dlgInfo);

							break;
						case 66:
							pkMessage = new PkMessage();
							pkMessage.setMessage(matchPK.MatchUserNickName+"请求和你pk，是否答应他的请求");
							pkMessage.setRival_Id(matchPK.MatchUserId);
							pkMessage.setRival_Name(matchPK.MatchUserNickName);
							pkMessage.setUserID(userId);
							pkMessage.setState(state);
							pkMessage.setMessagePhoto(matchPK.getMatchUserPhoto());
							messageHelper.insertData(pkMessage, MainActivity.this);
							dlgInfo.ctx = MainActivity.this;
							dlgInfo.contentText = "请求和你Pk是否答应他的请求";
							dlgInfo.titleText = "提示";
							dlgInfo.leftText = "拒绝";
							dlgInfo.rightText = "同意";
							dlgInfo.leftListener = new ClickEvent() {
								
								@Override
								public void click() {
									JSONObject jsonObj = new JSONObject();
									JSONArray jsonArray = new JSONArray();
									try {
										jsonObj.put("USERID", userId);
										jsonObj.put("TAR_USERID", matchPK.getMatchUserId());
									} catch (Exception e) {
										e.printStackTrace();
									}
									jsonArray.put("62");
									jsonArray.put(jsonObj.toString());
									hub.Invoke("DealMsg", jsonArray, new HubInvokeCallback() {

										@Override
										public void OnResult( boolean succeeded, String response ) {
											HNZLog.i("pkkkkkkk", response);
										}

										@Override
										public void OnError( Exception ex ) {
											HNZLog.i("pkkk", ex.toString());
										}
									});
								}
							};
							dlgInfo.rightListener = new ClickEvent() {

								@Override
								public void click() {
									JSONObject jsonObj = new JSONObject();
									JSONArray jsonArray = new JSONArray();
									try {
										jsonObj.put("USERID", userId);
										jsonObj.put("TAR_USERID", matchPK.getMatchUserId());
									} catch (Exception e) {
										e.printStackTrace();
									}
									jsonArray.put("61");
									jsonArray.put(jsonObj.toString());
									hub.Invoke("DealMsg", jsonArray, new HubInvokeCallback() {

										@Override
										public void OnResult(
												boolean succeeded,
												String response) {
											HNZLog.i("pkkkkkkk", response);
										}

										@Override
										public void OnError(Exception ex) {
											HNZLog.i("pkkk", ex.toString());
										}
									});
								}
							};
							dlgf.displayDlg(dlgInfo);

							break;
						case 76:
							pkMessage = new PkMessage();
							pkMessage.setMessage(matchPK.MatchUserNickName+"请求和你pk，是否答应他的请求");
							pkMessage.setRival_Id(matchPK.MatchUserId);
							pkMessage.setRival_Name(matchPK.MatchUserNickName);
							pkMessage.setUserID(userId);
							pkMessage.setMessagePhoto(matchPK.getMatchUserPhoto());
							pkMessage.setState(state);
							messageHelper.insertData(pkMessage, MainActivity.this);
							dlgInfo.ctx = MainActivity.this;
							dlgInfo.contentText = "请求和你Pk是否答应他的请求";
							dlgInfo.titleText = "提示";
							dlgInfo.leftText = "拒绝";
							dlgInfo.rightText = "同意";
							dlgInfo.leftListener = new ClickEvent() {
								
								@Override
								public void click() {
									JSONObject jsonObj = new JSONObject();
									JSONArray jsonArray = new JSONArray();
									try {
										jsonObj.put("USERID", userId);
										jsonObj.put("TAR_USERID", matchPK.getMatchUserId());
									} catch (Exception e) {
										e.printStackTrace();
									}
									jsonArray.put("72");
									jsonArray.put(jsonObj.toString());
									hub.Invoke("DealMsg", jsonArray, new HubInvokeCallback() {

										@Override
										public void OnResult( boolean succeeded, String response ) {
											HNZLog.i("pkkkkkkk", response);
										}

										@Override
										public void OnError( Exception ex ) {
											HNZLog.i("pkkk", ex.toString());
										}
									});
								}
							};
							dlgInfo.rightListener = new ClickEvent() {

								@Override
								public void click() {
									JSONObject jsonObj = new JSONObject();
									JSONArray jsonArray = new JSONArray();
									try {
										jsonObj.put("USERID", userId);
										jsonObj.put("TAR_USERID", matchPK.getMatchUserId());
									} catch (Exception e) {
										e.printStackTrace();
									}
									jsonArray.put("71");
									jsonArray.put(jsonObj.toString());
									hub.Invoke("DealMsg", jsonArray, new HubInvokeCallback() {

										@Override
										public void OnResult(
												boolean succeeded,
												String response) {
											HNZLog.i("pkkkkkkk", response);
										}

										@Override
										public void OnError(Exception ex) {
											HNZLog.i("pkkk", ex.toString());
										}
									});
								}
							};
							dlgf.displayDlg(dlgInfo);

							break;
						default:
							break;
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				// Every message, parsed or not, is also broadcast inside this package under the
				// receive action, so other screens can react to hub traffic.
				Intent i = new Intent();
				i.setAction( "com.yjr.gaokaofengyun.main.receive" );
				i.setPackage( MainActivity.this.getPackageName() );
				i.putExtra( "message", message );
				sendBroadcast( i );
			}
			@Override
			public void OnStateChanged( StateBase oldState, StateBase newState )
			{
				HNZLog.i( "conect", oldState.getState() + " -> " + newState.getState() );
				// Location reporting begins only when the hub reaches Connected, and every
				// reconnect calls start again.
				if(newState.getState() == ConnectionState.Connected){
					HNZLog.i( "conect", oldState.getState() + " ->11111111111 " + newState.getState() );
					mLocationClient.start();
				}
			}

		};
		con.addHeader("UserID", userId);
		con.addHeader("Pwd", "");
		try {
			// CreateHubProxy declares OperationApplicationException; if it is thrown, hub keeps
			// its previous value and the error is only logged.
			hub = (HubProxy) con.CreateHubProxy("APPServerHub");
		} catch (OperationApplicationException e) {
			e.printStackTrace();
		}

	}
	
		/**
		 * Static so the connection's own callbacks can call it; it does nothing until beginConnect
		 * has created con.
		 */
		public static void  startSignalA(){
			if(con != null)
				con.Start();
		}
		
		public void stopSignalA(){
			if(con != null)
				con.Stop();
		}
		// 位置定位
		public class MyLocationListenner implements BDLocationListener {

			/**
			 * Formats each fix as longitude,latitude (for example 113.6,34.7), stores it in
			 * GlobalSetting.gps and posts it with userId to op=801; the reply goes to mHandler.
			 */
			@Override public void onReceiveLocation( BDLocation location ) {
				String gps = location.getLongitude()+","+location.getLatitude();
				GlobalSetting.gps = gps;
				//经纬度
				HNZLog.i("location", "纬度"+location.getLatitude()+",经度"+location.getLongitude());
				ReqParamsData reqParamsData = new ReqParamsData();
				reqParamsData.setReqParam1( userId );
				reqParamsData.setReqParam2(location.getLongitude()+","+location.getLatitude());
				RequestWrap req1 = new RequestWrap( MainActivity.this, mHandler, reqParamsData, "http://m.quizapp.example/api/app.ashx?op=801", 801 );
				ReqTaskMonitor.getInstance().addReqTask( req1, 1 );
	        }
			
			@Override public void onReceivePoi( BDLocation poiLocation ) {
	        }

		}


		@Override
		protected void onSaveInstanceState(Bundle outState) {
			// These two flags are what onCreate reads after a restart to skip building the UI and
			// go straight to login.
			outState.putBoolean("isConflict", isConflict);
			outState.putBoolean("account_removed", isCurrentAccountRemoved);
			super.onSaveInstanceState(outState);
		}
		protected void onResume() {
			super.onResume();
			 // With a network available, a new hub connection is built and started when none
			 // exists or the current one is not running; without a network nothing is tried until
			 // the next resume.
			 if(GaokaoTools.isNetworkConnected(this)){		        
		        if(con != null){
		        	if(!con.getCurrentState().getIsRunning()){
		        		beginConnect();
		        		startSignalA();
		        	}
		        }
		        else{
		        	beginConnect();
		        	startSignalA();
		        }
			 }
			// Chat activity tracking is resumed only while the session is still valid.
			if (!isConflict && !isCurrentAccountRemoved){
				EMChatManager.getInstance().activityResumed();
			}
			
			// The SDK helper is told this activity is in front, and new-message, offline-message
			// and conversation-change events are registered; onEvent acts only on new messages.
			DemoHXSDKHelper sdkHelper = (DemoHXSDKHelper) DemoHXSDKHelper.getInstance();
			sdkHelper.pushActivity(this);

			// register the event listener when enter the foreground
			EMChatManager.getInstance().registerEventListener(
					this,
					new EMNotifierEvent.Event[] { EMNotifierEvent.Event.EventNewMessage, EMNotifierEvent.Event.EventOfflineMessage,
							EMNotifierEvent.Event.EventConversationListChanged });
		}
		private MyConnectionListener connectionListener = null;
		private MyGroupChangeListener groupChangeListener = null;
		/**
		 * Set once the conflict dialog is showing; it is saved across restarts and blocks
		 * activityResumed.
		 */
		public boolean isConflict;
		private boolean isCurrentAccountRemoved;
		/**
		 * Set before the dialog is built, so repeated conflict signals from onCreate, onNewIntent
		 * or onDisconnected show it at most once per activity; isAccountRemovedDialogShow does the
		 * same for the removal dialog.
		 */
		private boolean isConflictDialogShow ;
		private boolean isAccountRemovedDialogShow;
		/**
		 * Derives the contact-list index letter from the nick, or from the username when the nick
		 * is empty. The new-friends entry gets an empty header and a leading digit gives "#".
		 * Otherwise the first letter of the first character's pinyin is upper-cased, falling back
		 * to "#" when it is not a-z. Example: the nick "9lives" gives "#".
		 */
		private static void setUserHearder(String username, User user) {
			String headerName = null;
			if (!TextUtils.isEmpty(user.getNick())) {
				headerName = user.getNick();
			} else {
				headerName = user.getUsername();
			}
			if (username.equals("item_new_friends")) {
				user.setHeader("");
			} else if (Character.isDigit(headerName.charAt(0))) {
				user.setHeader("#");
			} else {
				user.setHeader(HanziToPinyin.getInstance().get(headerName.substring(0, 1)).get(0).target.substring(0, 1).toUpperCase());
				char header = user.getHeader().toLowerCase().charAt(0);
				if (header < 'a' || header > 'z') {
					user.setHeader("#");
				}
			}
		}
		
		/**
		 * Stores the invitation, then triggers the notifier's vibration and tone with no chat
		 * message attached.
		 */
		private void notifyNewIviteMessage(InviteMessage msg) {
			saveInviteMsg(msg);
			// 提示有新消息
			HXSDKHelper.getInstance().getNotifier().viberateAndPlayTone(null);
		}

		/**
		 * 保存邀请等msg
		 * @param msg
		 */
		private void saveInviteMsg(InviteMessage msg) {
			// 保存msg
			inviteMessgeDao.saveMessage(msg);
			// 未读数加1
			User user = DemoApplication.getInstance().getContactList().get("item_new_friends");
			// Expects the contact map to contain item_new_friends. The unread count only moves
			// from 0 to 1, so it works as a has-unread flag: three invitations in a row still
			// leave it at 1.
			if (user.getUnreadMsgCount() == 0)
				user.setUnreadMsgCount(user.getUnreadMsgCount() + 1);
		}
		/*
		 * 设置用户头像昵称
		 */
		User setUserHead(String username){
			// Builds a fresh User holding only the username, with no nick set before the check
			// below; the header rules match those of setUserHearder, so for example "123" gets
			// "#".
			User user = new User();
			user.setUsername(username);
			String headerName = null;
			if (!TextUtils.isEmpty(user.getNick())) {
				headerName = user.getNick();
			} else {
				headerName = user.getUsername();
			}
			if (username.equals("item_new_friends")) {
				user.setHeader("");
			} else if (Character.isDigit(headerName.charAt(0))) {
				user.setHeader("#");
			} else {
				user.setHeader(HanziToPinyin.getInstance().get(headerName.substring(0, 1)).get(0).target.substring(0, 1).toUpperCase());
				char header = user.getHeader().toLowerCase().charAt(0);
				if (header < 'a' || header > 'z') {
					user.setHeader("#");
				}
			}
			return user;
		}
		private AlertDialog.Builder conflictBuilder;
		private AlertDialog conflictDialog;
		private AlertDialog.Builder accountRemovedBuilder;
		/**
		 * 帐号在其他设备登录的dialog
		 */
		private void showConflictDialog() {
			// Logs out first, then shows a non-cancelable dialog whose OK button finishes this
			// activity and opens login. Nothing is shown while the activity is finishing.
			// isConflict is set only after show() returns, and any exception is logged.
			isConflictDialogShow = true;
			DemoApplication.getInstance().logout(null);
			String st = getResources().getString(R.string.Logoff_notification);
			if (!MainActivity.this.isFinishing()) {
				try {
					if (conflictBuilder == null)
						conflictBuilder = new AlertDialog.Builder(MainActivity.this);
					conflictBuilder.setTitle(st);
					conflictBuilder.setMessage(R.string.connect_conflict);
					conflictBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
						@Override public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							conflictBuilder = null;
							finish();
							startActivity(new Intent(MainActivity.this, LoginActivity.class));
						}
					});
					conflictBuilder.setCancelable(false);
					(conflictDialog = conflictBuilder.create()).show();
					isConflict = true;
				} catch (Exception e) {
					EMLog.e(TAG, "---------color conflictBuilder error" + e.getMessage());
				}
	
			}
		}
		
		/**
		 * 帐号被移除的dialog
		 */
		private void showAccountRemovedDialog() {
			// Same flow as the conflict dialog: log out, then show a non-cancelable dialog leading
			// to login, with isCurrentAccountRemoved set only after show() returns.
			isAccountRemovedDialogShow = true;
			DemoApplication.getInstance().logout(null);
			String st5 = getResources().getString(R.string.Remove_the_notification);
			if (!MainActivity.this.isFinishing()) {
				try {
					if (accountRemovedBuilder == null)
						accountRemovedBuilder = new AlertDialog.Builder(MainActivity.this);
					accountRemovedBuilder.setTitle(st5);
					accountRemovedBuilder.setMessage(R.string.em_user_remove);
					accountRemovedBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
						@Override public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							accountRemovedBuilder = null;
							finish();
							startActivity(new Intent(MainActivity.this, LoginActivity.class));
						}
					});
					accountRemovedBuilder.setCancelable(false);
					accountRemovedBuilder.create().show();
					isCurrentAccountRemoved = true;
				} catch (Exception e) {
					EMLog.e(TAG, "---------color userRemovedBuilder error" + e.getMessage());
				}
	
			}
		}
		@Override
		protected void onNewIntent(Intent intent) {
			super.onNewIntent(intent);
	
			// An activity that is already running and receives a new intent with the conflict or
			// account_removed extra shows the same dialogs as onCreate, under the same once-only
			// guards.
			if (intent.getBooleanExtra("conflict", false) && !isConflictDialogShow)
				showConflictDialog();
			else if (intent.getBooleanExtra("account_removed", false) && !isAccountRemovedDialogShow) {
				showAccountRemovedDialog();
			}
		}
		/**
		 * 连接监听
		 * 
		 */

		public class MyConnectionListener implements EMConnectionListener {

			@Override public void onConnected() {
				// in case group and contact were loaded before and now, group
				// and
				// contact are got from server, so refresh them
				boolean groupSynced = HXSDKHelper.getInstance().isGroupsSyncedWithServer();
				boolean contactsSynced = HXSDKHelper.getInstance().isContactsSyncedWithServer();
				if (groupSynced && contactsSynced) {
					new Thread() {
						@Override public void run() {
							HXSDKHelper.getInstance().notifyForRecevingEvents();
						}
					}.start();
				}
			}

			@Override public void onDisconnected(final int error) {
				final String st1 = getResources().getString(R.string.can_not_connect_chat_server_connection);
				final String st2 = getResources().getString(R.string.the_current_network);
				// Dialogs must be shown on the UI thread. Only the two codes named in the inline
				// comments lead to a dialog; any other code does nothing.
				runOnUiThread(new Runnable() {
					@Override public void run() {
						if (error == -1023) {
							// 显示帐号已经被移除
							showAccountRemovedDialog();
						} else if (error == -1014) {
							// 显示帐号在其他设备登陆dialog
							showConflictDialog();
						}
					}
				});
			}
		}
		 /**
     * 好友变化listener
     * 
     */
	public class MyContactListener implements EMContactListener {
		@Override public void onContactAdded(List<String> usernameList) {
			// 保存增加的联系人
			Map<String, User> localUsers = DemoApplication.getInstance().getContactList();
			// A new user is written to the database only when it is absent from the in-memory map,
			// but every user is put into the map, replacing any existing entry with the freshly
			// built one.
			Map<String, User> toAddUsers = new HashMap<String, User>();
			for (String username : usernameList) {
				User user = setUserHead(username);
                if(!localUsers.containsKey(username)){
                    userDao.saveContact(user);
                }
				toAddUsers.put(username, user);
			}
			localUsers.putAll(toAddUsers);
		}
		
		@Override public void onContactDeleted(final List<String> usernameList) {
			// 被删除
			Map<String, User> localUsers = DemoApplication.getInstance().getContactList();
			// Each user is removed from memory, the contact table and the invitation table; then,
			// on the UI thread, the open chat is closed if it is with one of them.
			for (String username : usernameList) {
				localUsers.remove(username);
				userDao.deleteContact(username);
				inviteMessgeDao.deleteMessage(username);
			}
			runOnUiThread(new Runnable() {
				public void run() {
					// 如果正在与此用户的聊天页面
					String st10 = getResources().getString(R.string.have_you_removed);
					if (ChatActivity.activityInstance != null && usernameList.contains(ChatActivity.activityInstance.getToChatUsername())) {
						Toast.makeText(MainActivity.this, ChatActivity.activityInstance.getToChatUsername() + st10, Toast.LENGTH_LONG).show();
						ChatActivity.activityInstance.finish();
					}
				}
			});

		}

		@Override public void onContactInvited(String username, String reason) {
			List<InviteMessage> msgs = inviteMessgeDao.getMessagesList();
	
			// Earlier personal (non-group) invitations from the same user are deleted so that only
			// the newest one is kept; the new one is then stored with status BEINVITEED and
			// announced.
			for (InviteMessage inviteMessage : msgs) {
				if (inviteMessage.getGroupId() == null && inviteMessage.getFrom().equals(username)) {
					inviteMessgeDao.deleteMessage(username);
				}
			}
			// 自己封装的javabean
			InviteMessage msg = new InviteMessage();
			msg.setFrom(username);
			msg.setTime(System.currentTimeMillis());
			msg.setReason(reason);
			Log.d(TAG, username + "请求加你为好友,reason: " + reason);
			// 设置相应status
			msg.setStatus(InviteMessage.InviteMesageStatus.BEINVITEED);
			notifyNewIviteMessage(msg);

		}

		@Override public void onContactAgreed(String username) {
			List<InviteMessage> msgs = inviteMessgeDao.getMessagesList();
			// Any stored message from this user, group or personal, suppresses the agreement
			// notice.
			for (InviteMessage inviteMessage : msgs) {
				if (inviteMessage.getFrom().equals(username)) {
					return;
				}
			}
			// 自己封装的javabean
			InviteMessage msg = new InviteMessage();
			msg.setFrom(username);
			msg.setTime(System.currentTimeMillis());
			Log.d(TAG, username + "同意了你的好友请求");
			msg.setStatus(InviteMessage.InviteMesageStatus.BEAGREED);
			notifyNewIviteMessage(msg);

		}

		@Override public void onContactRefused(String username) {
			Log.d(username, username + "拒绝了你的好友请求");
		}

	}

	/****
	     * 群组变动listener
	     * 
	     */

		public class MyGroupChangeListener implements EMGroupChangeListener {
	
			@Override
			public void onInvitationReceived(String groupId, String groupName, String inviter, String reason) {
	
				// Only a group already in the local group list produces a notice. The notice is a
				// locally created received text message with a random id, saved into that group's
				// conversation and announced.
				boolean hasGroup = false;
				for (EMGroup group : EMGroupManager.getInstance().getAllGroups()) {
					if (group.getGroupId().equals(groupId)) {
						hasGroup = true;
						break;
					}
				}
				if (!hasGroup)
					return;
	
				// 被邀请
				String st3 = getResources().getString(R.string.Invite_you_to_join_a_group_chat);
	
				EMMessage msg = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
				msg.setChatType(EMMessage.ChatType.GroupChat);
				msg.setFrom(inviter);
				msg.setTo(groupId);
				msg.setMsgId(UUID.randomUUID().toString());
				msg.addBody(new TextMessageBody(inviter + " " + st3));
				// 保存邀请消息
				EMChatManager.getInstance().saveMessage(msg);
				// 提醒新消息
				HXSDKHelper.getInstance().getNotifier().viberateAndPlayTone(msg);
	
				
			}

			@Override public void onInvitationAccpted(String groupId, String inviter, String reason) {
	
			}

			@Override public void onInvitationDeclined(String groupId, String invitee, String reason) {
	
			}

			@Override public void onUserRemoved(String groupId, String groupName) {
	
			}
	
			@Override public void onGroupDestroy(String groupId, String groupName) {
	
			}

			@Override public void onApplicationReceived(String groupId, String groupName, String applyer, String reason) {
				// 用户申请加入群聊

				InviteMessage msg = new InviteMessage();
				msg.setFrom(applyer);
				msg.setTime(System.currentTimeMillis());
				msg.setGroupId(groupId);
				msg.setGroupName(groupName);
				msg.setReason(reason);
				Log.d(TAG, applyer + " 申请加入群聊：" + groupName);
				notifyNewIviteMessage(msg);

			}

			@Override public void onApplicationAccept(String groupId, String groupName, String accepter) {
	
				String st4 = getResources().getString(R.string.Agreed_to_your_group_chat_application);
				// 加群申请被同意
				EMMessage msg = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
				msg.setChatType(EMMessage.ChatType.GroupChat);
				msg.setFrom(accepter);
				msg.setTo(groupId);
				msg.setMsgId(UUID.randomUUID().toString());
				msg.addBody(new TextMessageBody(accepter + " " + st4));
				// 保存同意消息
				EMChatManager.getInstance().saveMessage(msg);
				// 提醒新消息
				HXSDKHelper.getInstance().getNotifier().viberateAndPlayTone(msg);
	
				MainActivity.this.runOnUiThread(new Runnable() {
					@Override public void run() {
					}
				});
			}

			@Override public void onApplicationDeclined(String groupId, String groupName, String decliner, String reason) {

			}
		}
		
		@Override
		public void onEvent(EMNotifierEvent event) {
			// For a new chat message it first notifies, then reads the "user" JSON attribute. When
			// the attribute is present, a PkMessage with state 101 naming the sender is filled
			// from its avatar and nickname; insertData runs whether or not it was present, unless
			// reading it threw.
			switch (event.getEvent()) {
			case EventNewMessage: // 普通消息
			{
				EMMessage message = (EMMessage) event.getData();

				// 提示新消息
				HXSDKHelper.getInstance().getNotifier().onNewMsg(message);

				//收到SOS
				try {
					JSONObject jsonObj = message.getJSONObjectAttribute("user");
					PkMessage pkMessage = new PkMessage();
					if(jsonObj != null){
						HNZLog.e("Attribute  ",jsonObj.toString());
						String photoFileName = jsonObj.getString("avatar");
						String userName = jsonObj.getString("nickname");
						pkMessage.setMessage(userName+"向你发出了SOS");
						pkMessage.setRival_Id(message.getFrom());
						pkMessage.setRival_Name(userName);
						pkMessage.setUserID(userId);
						pkMessage.setMessagePhoto(photoFileName);
						pkMessage.setState(101);
					}
					messageHelper.insertData(pkMessage, MainActivity.this);
				} catch (EaseMobException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				break;
				
			}

			default:
				break;
			}
		}

		private void showPPWTopMenu( View v ) {
			// Shows the dlg_content layout as a focusable popup at the top of v's window;
			// dismissing it goes through colsePpwMenu.
			View view = this.getLayoutInflater().inflate( R.layout.dlg_content, null );
			ppwTopMenu = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			ppwTopMenu.setOutsideTouchable( false );
			ppwTopMenu.setTouchable( true );
			ppwTopMenu.isFocusable();
			ppwTopMenu.setOnDismissListener( new PopupWindow.OnDismissListener() {

				@Override public void onDismiss() {
					colsePpwMenu();
				}
			} );
			ppwTopMenu.showAtLocation( v, Gravity.TOP, 0, 0 );
			ppwTopMenu.update();
		}

		private void colsePpwMenu() {
			// Dismisses the popup and clears the field only while it is still showing.
			if ( ppwTopMenu != null && ppwTopMenu.isShowing() ) {
				ppwTopMenu.dismiss();
				ppwTopMenu = null;
			}
		}

	/**
	 * Keeper shared with module views: changeView shows a new view, backView steps back or
	 * finishes the activity, and receiveData steps back and hands a result to the view it returns
	 * to.
	 */
	final class ViewHolder extends BaseKeeper
	{
		@Override public void changeView( BaseView baseV, boolean isPushCurView )
		{
			Log.i("sum", baseV.getClass().getName() );
			// count grows on every call, whether or not the view is pushed, while a pop happens
			// only for pushed views.
			count++;
			if( isPushCurView )
			{
				pushActivity(baseV);
				Log.i("sum", baseV.getClass().getName() +" push stack");
			}else
			{
				Log.i("sum", baseV.getClass().getName() +" does not push stack");
			}
			View mainView = baseV.createView( MainActivity.this );
			showView.removeAllViews();
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT );
			showView.addView( mainView, params );
			// The base class is called only after the new view is installed in the container.
			super.changeView( baseV, isPushCurView );
		}
		
		@Override public void backView()
		{
			// Unlike the back key, which opens the menu at a module root, backView finishes the
			// activity there.
			if(noActivity()){
				MainActivity.this.finish();
			}
			else
			{
				reloadView();
			}
		}

		@Override public void receiveData( Object data )
		{
			// Same pop and rebuild as reloadView, then passes data to the revealed view after its
			// view has been created. Example: with views A then B stacked and count 2,
			// receiveData(x) from B leaves A on screen with count 1, and A.setParams(x) runs after
			// A.createView.
			count--;
			popeActivity();
			BaseView tempView = getPeek();
			View newView = tempView.createView( MainActivity.this );
			showView.removeAllViews();
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT );
			showView.addView( newView, params );
			tempView.setParams( data );
		}
	}
}

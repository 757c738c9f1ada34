/*
 * Shows the About screen, with links to the feature guide, user agreement and feedback screens,
 * plus an upgrade entry. onCreate hides the top-right button, sets the title and attaches one
 * shared click listener to back, the three links and the update button. It then compares
 * GlobalSetting.appVersion with the installed version code to decide whether to show the update
 * button. The listener picks its action by view id.
 */
package com.finance.fengyunfun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.finance.fengyun.R;
import com.finance.fengyun.pk.PkBaseActivity;
import com.finance.tools.GaokaoTools;
import com.finance.tools.GlobalSetting;
import com.finance.tools.UpdateManager;

/**
 * 关于
 * 
 * **/
public class AboutActivity extends PkBaseActivity{

	private TextView topTitle,hava_update; //标题 有更新
	private ImageButton backBtn,setBtn; //返回箭头
	private LinearLayout about_function_introduction,about_feed,about_rule; //功能说明 意见反馈  协议条款
	private Button update_btn;
	
	/**
	 * All views are looked up here before listeners are attached, so the shared listener can tell
	 * them apart by id.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_activity);
		backBtn = (ImageButton)findViewById(R.id.back);
		backBtn.setImageResource(R.drawable.back_background);
		setBtn = (ImageButton)findViewById(R.id.top_right);
		setBtn.setVisibility(View.GONE); //设置按钮区域隐藏
		topTitle = (TextView)findViewById(R.id.top_title);
		topTitle.setText("关于");
		about_function_introduction = (LinearLayout)findViewById(R.id.about_function_introduction);
		about_feed = (LinearLayout)findViewById(R.id.about_feed);
		about_rule = (LinearLayout)findViewById(R.id.about_rule);
		
		backBtn.setOnClickListener(onClick);
		about_function_introduction.setOnClickListener(onClick);
		about_feed.setOnClickListener(onClick);
		about_rule.setOnClickListener(onClick);
		
		//升级新版本
		hava_update = (TextView)findViewById(R.id.hava_update);
		update_btn = (Button)findViewById(R.id.update_btn);
		update_btn.setOnClickListener(onClick);
		
		// A strict comparison: with appVersion 5 and installed code 4 the button shows, but with
		// both at 5 it stays hidden and the text says the app is current.
		if(GlobalSetting.appVersion > GaokaoTools.getVersionCode(this)){
			hava_update.setText("有更新");
			update_btn.setVisibility(View.VISIBLE);
		}else{
			hava_update.setText("已为最新版");
			update_btn.setVisibility(View.GONE);
		}
		
	}
	
	/**
	 * Shared by every clickable view on this screen; ids it does not list fall to default and do
	 * nothing.
	 */
	View.OnClickListener onClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.update_btn: //更新
				// The manager is tied to this activity and starts the download only when the user
				// taps the button, never on screen open.
				UpdateManager manager = new UpdateManager(AboutActivity.this);
				manager.downloadApk();
				break;
			case R.id.about_function_introduction: //功能说明
				Intent intent = new Intent(AboutActivity.this, FunctionIntroductionActivity.class); //功能说明界面
				startActivity(intent);
				break;
			case R.id.about_rule: //用户协议
				Intent rule = new Intent(AboutActivity.this, AboutRuleActivity.class); //用户协议界面
				startActivity(rule);
				break;
			case R.id.about_feed: //意见反馈
				Intent feed = new Intent(AboutActivity.this, FeedBackActivity.class); //反馈界面
				startActivity(feed);
				break;
			case R.id.back:
				// Closes this screen and returns to the one that opened it.
				finish();
				break;
			default:
				break;
			}
		}
	};

}

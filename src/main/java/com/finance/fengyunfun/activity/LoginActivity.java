/*
 * Signs in with a phone number and a verification code. The button sends both as an op 0 request.
 * On success, loginHandler stores the user's id, nickname, photo and school in GlobalSetting and
 * saves the default course types to preferences. It then opens MainActivity and closes this
 * screen. Every failure only shows a toast and leaves the form for another try.
 */
package com.finance.fengyunfun.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.evnoza.req.ReqTaskMonitor;
import com.evnoza.req.RequestWrap;
import com.evnoza.req.RspData;
import com.evnoza.req.param.LoginReq;
import com.finance.fengyun.R;
import com.finance.modle.PersonInfo;
import com.finance.tools.GlobalSetting;
import com.finance.tools.MySharePreferences;

/**
 * 登录：手机号和验证码（op 0），成功后进入主界面
 */
@SuppressLint("HandlerLeak")
public class LoginActivity extends Activity {

	private EditText phone, code;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity);
		phone = (EditText) findViewById(R.id.login_phone);
		code = (EditText) findViewById(R.id.login_code);
		findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Fields are not validated before sending; empty values go out as typed.
				LoginReq req = new LoginReq();
				req.setPhoneNUmber(phone.getText().toString().trim());
				req.setPhoneVC(code.getText().toString().trim());
				RequestWrap wrap = new RequestWrap(LoginActivity.this, loginHandler, req,
						"http://m.quizapp.example/api/app.ashx?op=0", 0);
				ReqTaskMonitor.getInstance().addReqTask(wrap, 1);
			}
		});
	}

	private Handler loginHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case RequestWrap.RQST_NOR:
				PersonInfo info = ((RspData) msg.obj).getPersonInfo();
				// An error payload is reported as a network failure even when person data is
				// present, which is why this check comes before the null check.
				if (((RspData) msg.obj).getErrData() != null) {
					Toast.makeText(LoginActivity.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
					break;
				}
				// A clean reply with no person is what separates a wrong phone or code from a
				// network error.
				if (info == null) {
					Toast.makeText(LoginActivity.this, "手机号或验证码错误", Toast.LENGTH_SHORT).show();
					break;
				}
				// Globals are filled before MainActivity is started, and the user id is also
				// passed in the intent.
				GlobalSetting.userID = info.getUserId();
				GlobalSetting.nickName = info.getNickName();
				GlobalSetting.headUrl = info.getPhotoFileName();
				GlobalSetting.schoolId = info.getSchoolID();
				new MySharePreferences(LoginActivity.this).saveCourseType(info.getDefaultCourseTypeID(),
						info.getDefaultCourseTypeName(), info.getDefaultPKCourseID());
				Intent intent = new Intent(LoginActivity.this, MainActivity.class);
				intent.putExtra("userId", info.getUserId());
				startActivity(intent);
				finish();
				break;
			case RequestWrap.RQST_NET_NO_AVAI:
				Toast.makeText(LoginActivity.this, getString(R.string.no_avilable_net), Toast.LENGTH_SHORT).show();
				break;
			default:
				Toast.makeText(LoginActivity.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};
}

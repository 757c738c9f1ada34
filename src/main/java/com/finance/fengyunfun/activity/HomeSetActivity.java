/*
 * Edits the current user's profile. onCreate requests the stored profile (op 18), and infoHandler
 * fills the form and keeps the school, exam-type and photo values that have no editable field.
 * School and exam are chosen in separate pickers whose results come back through onActivityResult.
 * The save button posts every field as an op 30 request. A failed load closes the screen, and a
 * successful save returns RESULT_OK to the caller.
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
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.evnoza.req.ReqTaskMonitor;
import com.evnoza.req.RequestWrap;
import com.evnoza.req.RspData;
import com.evnoza.req.param.UpdateUserInfoReq;
import com.finance.fengyun.R;
import com.finance.modle.PersonInfo;

/**
 * 个人设置：读取资料（op 18），修改昵称、性别、QQ、手机、入学时间、学校和考试，保存（op 30）
 */
@SuppressLint("HandlerLeak")
public class HomeSetActivity extends Activity {

	/**
	 * Request codes that let onActivityResult tell the school picker's reply from the exam
	 * picker's.
	 */
	private static final int SCHOOL_CODE = 1;
	private static final int EXAM_CODE = 2;
	private EditText nickName, qq, phone, enrolDate;
	private RadioButton male, female;
	private TextView school, exam;
	/**
	 * schoolId and courseTypeId hold the ids behind the school and exam labels. They start from
	 * the loaded profile, are replaced by picker results and are sent on save. headImg is only
	 * forwarded to the exam picker.
	 */
	private String userId, schoolId, courseTypeId, headImg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_set_activity);
		userId = getIntent().getStringExtra("userId");
		nickName = (EditText) findViewById(R.id.home_set_nick);
		male = (RadioButton) findViewById(R.id.home_set_male);
		female = (RadioButton) findViewById(R.id.home_set_female);
		qq = (EditText) findViewById(R.id.home_set_qq);
		phone = (EditText) findViewById(R.id.home_set_phone);
		enrolDate = (EditText) findViewById(R.id.home_set_enrol);
		school = (TextView) findViewById(R.id.home_set_school);
		exam = (TextView) findViewById(R.id.home_set_exam);
		findViewById(R.id.back).setOnClickListener(onClick);
		findViewById(R.id.home_set_save).setOnClickListener(onClick);
		school.setOnClickListener(onClick);
		exam.setOnClickListener(onClick);
		// The form starts empty and is filled only when infoHandler receives this reply.
		ReqTaskMonitor.getInstance().addReqTask(new RequestWrap(this, infoHandler, userId,
				"http://m.quizapp.example/api/app.ashx?op=18", 18), 1);
	}

	View.OnClickListener onClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.home_set_school:
				startActivityForResult(new Intent(HomeSetActivity.this, ChooseShoolActivity.class), SCHOOL_CODE);
				break;
			case R.id.home_set_exam:
				// The exam picker receives the user id, the nickname as currently typed, the photo
				// and from = 1.
				Intent intent = new Intent(HomeSetActivity.this, ChooseJobActivity.class);
				intent.putExtra("userId", userId);
				intent.putExtra("nickName", nickName.getText().toString());
				intent.putExtra("headImg", headImg);
				intent.putExtra("from", 1);
				startActivityForResult(intent, EXAM_CODE);
				break;
			case R.id.home_set_save:
				UpdateUserInfoReq req = new UpdateUserInfoReq();
				req.setUserId(userId);
				req.setUserName(nickName.getText().toString().trim());
				// Sex comes from the radio pair: unless the female button is checked, the value
				// saved is 男.
				req.setSex(female.isChecked() ? "女" : "男");
				req.setQq(qq.getText().toString().trim());
				req.setPhone(phone.getText().toString().trim());
				req.setEnrollDate(enrolDate.getText().toString().trim());
				// The ids come from the fields, not from the label text. If the profile never
				// loaded and no picker was used, they are still null here.
				req.setSchoolId(schoolId);
				req.setCourseType(courseTypeId);
				ReqTaskMonitor.getInstance().addReqTask(new RequestWrap(HomeSetActivity.this, saveHandler, req,
						"http://m.quizapp.example/api/app.ashx?op=30", 30), 1);
				break;
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled picker, or one that returns no data, leaves the current selection unchanged.
		if (resultCode != RESULT_OK || data == null)
			return;
		if (requestCode == SCHOOL_CODE) {
			schoolId = data.getStringExtra("schoolId");
			school.setText(data.getStringExtra("schoolName"));
		} else if (requestCode == EXAM_CODE) {
			courseTypeId = data.getStringExtra("courseTypeId");
			exam.setText(data.getStringExtra("courseTypeName"));
		}
	}

	private Handler infoHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			PersonInfo info = msg.what == RequestWrap.RQST_NOR ? ((RspData) msg.obj).getPersonInfo() : null;
			if (info == null) {
				// Closing here means an empty form can never be saved over the stored profile.
				Toast.makeText(HomeSetActivity.this, getString(R.string.data_err), Toast.LENGTH_SHORT).show();
				finish();
				return;
			}
			// Only the exact value 女 checks the female button. Any other sex, including null,
			// checks male.
			nickName.setText(info.getNickName());
			("女".equals(info.getSex()) ? female : male).setChecked(true);
			qq.setText(info.getQq());
			phone.setText(info.getPhone());
			enrolDate.setText(info.getEnrolDate());
			school.setText(info.getSchoolName());
			exam.setText(info.getDefaultCourseTypeName());
			schoolId = info.getSchoolID();
			courseTypeId = info.getDefaultCourseTypeID();
			headImg = info.getPhotoFileName();
		}
	};

	private Handler saveHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Success needs a normal reply, no error payload and status 0. Anything else keeps the
			// screen open so the user can save again.
			if (msg.what == RequestWrap.RQST_NOR && ((RspData) msg.obj).getErrData() == null && ((RspData) msg.obj).getStatus() == 0) {
				Toast.makeText(HomeSetActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
				setResult(RESULT_OK);
				finish();
			} else {
				Toast.makeText(HomeSetActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
			}
		}
	};
}

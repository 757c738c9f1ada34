/*
 * Shows a friend's profile. onCreate sends the friendId extra as an op 18 request through
 * ReqTaskMonitor. When the reply arrives, infoHandler fills the avatar, the nickname with sex, the
 * title and the school. A failed request, or a reply with no person data, ends in a network-error
 * toast and leaves the views blank.
 */
package com.finance.fengyunfun.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnoza.req.ReqTaskMonitor;
import com.evnoza.req.RequestWrap;
import com.evnoza.req.RspData;
import com.finance.fengyun.R;
import com.finance.fengyun.pk.PkBaseActivity;
import com.finance.modle.PersonInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 好友资料（op 18）
 */
public class FriendActivity extends PkBaseActivity {
	private ImageView headImg;
	private TextView nickName, levelName, schoolName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.friend_activity);
		initTopBar("好友资料");
		headImg = (ImageView) findViewById(R.id.friend_head);
		nickName = (TextView) findViewById(R.id.friend_nick);
		levelName = (TextView) findViewById(R.id.friend_level);
		schoolName = (TextView) findViewById(R.id.friend_school);
		RequestWrap req = new RequestWrap(this, infoHandler, getIntent().getStringExtra("friendId"),
				"http://m.app.example/api/app.ashx?op=18", 18);
		ReqTaskMonitor.getInstance().addReqTask(req, 1);
	}

	private Handler infoHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Only a normal reply is cast to RspData. Every other message code maps to null, so
			// both kinds of failure share the toast below.
			PersonInfo info = msg.what == RequestWrap.RQST_NOR ? ((RspData) msg.obj).getPersonInfo() : null;
			if (info == null) {
				Toast.makeText(FriendActivity.this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
				return;
			}
			// Nickname and sex share one view, separated by two spaces: nickname "abc" with sex
			// "男" shows as "abc  男".
			nickName.setText(info.getNickName() + "  " + info.getSex());
			levelName.setText(info.getAveTitle());
			schoolName.setText(info.getSchoolName());
			// The photo field is used as the image address and loaded into headImg by Universal
			// Image Loader, without blocking this handler.
			ImageLoader.getInstance().displayImage(info.getPhotoFileName(), headImg);
		}
	};
}

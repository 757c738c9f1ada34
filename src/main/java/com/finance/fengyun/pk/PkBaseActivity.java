package com.finance.fengyun.pk;

import android.app.Activity;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.evnoza.req.RequestWrap;
import com.evnoza.req.RspData;
import com.finance.fengyun.R;

/**
 * PK 及比赛界面的基类
 */
public class PkBaseActivity extends Activity {

	/** 标题栏：返回键关闭界面，显示标题 */
	protected void initTopBar(String title) {
		ImageButton backBtn = (ImageButton) findViewById(R.id.back);
		backBtn.setImageResource(R.drawable.back_background);
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((TextView) findViewById(R.id.top_title)).setText(title);
	}

	/** 请求没有成功时提示网络错误 */
	protected boolean replyFailed(Message msg) {
		if (msg.what == RequestWrap.RQST_NOR && ((RspData) msg.obj).getErrData() == null) {
			return false;
		}
		Toast.makeText(this, getString(R.string.net_err), Toast.LENGTH_SHORT).show();
		return true;
	}
}

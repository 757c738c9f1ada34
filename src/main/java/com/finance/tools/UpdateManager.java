/*
 * Asks the user whether to update and, if they agree, requests the app configuration. When the
 * response reaches configHandler, the Android download link it carries is opened with an
 * ACTION_VIEW intent. The dialog, the request and the handler share only mContext, which must be
 * able to start activities.
 */
package com.finance.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.evnoza.req.ReqTaskMonitor;
import com.evnoza.req.RequestWrap;
import com.evnoza.req.RspData;

/**
 * 版本更新：提示对话框，下载地址取自app配置(op=2)，交给浏览器打开
 */
public class UpdateManager {
	private Context mContext;

	/**
	 * Created on the constructing thread, so that thread needs a Looper. Responses with another
	 * what code, no object or no configuration are dropped.
	 */
	private Handler configHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what != RequestWrap.RQST_NOR || msg.obj == null
					|| ((RspData) msg.obj).getAppConfigue() == null)
				return;
			String url = ((RspData) msg.obj).getAppConfigue().getDownUrlAndriod();
			// An empty or missing link opens nothing, so the user sees no further feedback.
			if (!TextUtils.isEmpty(url))
				mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
	};

	public UpdateManager(Context context) {
		this.mContext = context;
	}

	public void showUpdataDialog() {
		new AlertDialog.Builder(mContext).setTitle("版本更新").setMessage("发现新版本，是否更新？")
				.setPositiveButton("更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						downloadApk();
					}
				}).setNegativeButton("以后再说", null).show();
	}

	public void downloadApk() {
		RequestWrap req = new RequestWrap(mContext, configHandler, "", "http://m.app.example/api/app.ashx?op=2", 2);
		ReqTaskMonitor.getInstance().addReqTask(req, 1);
	}
}

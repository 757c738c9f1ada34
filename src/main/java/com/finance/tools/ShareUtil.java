/*
 * Opens the ShareSDK one-key share dialog filled from a ShareData object and logs the result
 * through HNZLog. The title link and the share link both take the URL, and the text and the
 * comment both take the content. The method returns right after show(), while the outcome arrives
 * later in the callback.
 */
package com.finance.tools;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.finance.fengyun.R;
import com.evnoza.rsp.been.ShareData;

import java.util.HashMap;

public class ShareUtil {
	
	public static int showShare(Context context,ShareData shareData) {
	     OnekeyShare oks = new OnekeyShare();
	     //关闭sso授权
	     oks.disableSSOWhenAuthorize(); 
	     
	     // title标题
	     oks.setTitle(shareData.getTitle());
	     // titleUrl是标题的网络链接
	     oks.setTitleUrl(shareData.getUrl());
	     // text是分享文本
	     oks.setText(shareData.getContent());
	     // imageUrl是图片的网络路径
	     oks.setImageUrl(shareData.getPhoto());
	     oks.setUrl(shareData.getUrl());
	     // comment是我对这条分享的评论
	     oks.setComment(shareData.getContent());
	     // site是分享此内容的网站名称
	     oks.setSite(context.getString(R.string.app_name));
	     // siteUrl是分享此内容的网站地址
	     oks.setSiteUrl("http://sharesdk.cn");
	     
	     // 显示编辑页
	     oks.setSilent(false);
	     // 以对话框形式显示
	     oks.setDialogMode();
	     // 关闭sso授权
	     oks.disableSSOWhenAuthorize(); 
	     
         // Each callback only logs at info level, so the caller is never told the result.
         oks.setCallback(new PlatformActionListener() {
			
			@Override
			public void onError(Platform arg0, int arg1, Throwable arg2) {
				HNZLog.i("分享", "分享失败");
			}
			
			@Override
			public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
				HNZLog.i("分享", "分享成功");
			}
			
			@Override
			public void onCancel(Platform arg0, int arg1) {
				HNZLog.i("分享", "分享取消");
			}
		});
	     //拉起分享页面
         oks.show(context);
		// The return value is always -1, whatever the share result turns out to be.
		return -1;
	}

}

// Stand-in for ShareSDK (OnekeyShare): show() opens Android's share sheet (ACTION_SEND) with the title,
// text and URL set before. The ShareSDK-only settings (SSO, image, comment, site, edit page) have no effect.
package cn.sharesdk.onekeyshare;

import java.util.HashMap;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

public class OnekeyShare {
	private String title;
	private String text;
	private String url;
	private PlatformActionListener callback;

	public void disableSSOWhenAuthorize() {
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleUrl(String titleUrl) {
		if (url == null)
			url = titleUrl;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImageUrl(String imageUrl) {
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setComment(String comment) {
	}

	public void setSite(String site) {
	}

	public void setSiteUrl(String siteUrl) {
	}

	public void setSilent(boolean silent) {
	}

	public void setDialogMode() {
	}

	public void setCallback(PlatformActionListener callback) {
		this.callback = callback;
	}

	public void show(Context context) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, title);
		send.putExtra(Intent.EXTRA_TEXT, url == null ? text : text + "\n" + url);
		Intent chooser = Intent.createChooser(send, title);
		if (!(context instanceof Activity))
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(chooser);
			// Completion is reported as soon as the chooser starts, with a null platform, whereas
			// ShareSDK calls back after the share itself ends and passes the Platform used.
			if (callback != null)
				callback.onComplete(null, Platform.ACTION_SHARE, new HashMap<String, Object>());
		} catch (ActivityNotFoundException e) {
			if (callback != null)
				callback.onError(null, Platform.ACTION_SHARE, e);
		}
	}
}

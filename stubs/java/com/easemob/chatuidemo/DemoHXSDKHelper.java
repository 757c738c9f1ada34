// Stand-in for the Easemob demo's DemoHXSDKHelper: the app's HXSDKHelper.
package com.easemob.chatuidemo;

import android.app.Activity;

import com.easemob.applib.controller.HXSDKHelper;

public class DemoHXSDKHelper extends HXSDKHelper {
	/** The demo notes the activity in front for status-bar notices; the stand-in shows none, so it keeps no record. */
	public void pushActivity(Activity activity) {
	}
}

// Stand-in for the Easemob demo's applib HXSDKHelper: inits the chat SDK (in memory) and holds the notifier,
// which vibrates and plays the notification tone for new chat messages and invitations.
package com.easemob.applib.controller;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Vibrator;

import com.easemob.chat.EMChat;
import com.easemob.chat.EMMessage;

public class HXSDKHelper {
	public static class HXNotifier {
		private final Context appContext;

		HXNotifier(Context appContext) {
			this.appContext = appContext;
		}

		public void onNewMsg(EMMessage message) {
			viberateAndPlayTone(message);
		}

		public void viberateAndPlayTone(EMMessage message) {
			Vibrator vibrator = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);
			if (vibrator != null)
				vibrator.vibrate(new long[] { 0, 180, 80, 120 }, -1);
			Ringtone ringtone = RingtoneManager.getRingtone(appContext, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
			if (ringtone != null)
				ringtone.play();
		}
	}

	private static HXSDKHelper me;
	private HXNotifier notifier;

	public HXSDKHelper() {
		me = this;
	}

	public static HXSDKHelper getInstance() {
		return me;
	}

	public synchronized boolean onInit(Context context) {
		Context appContext = context.getApplicationContext();
		EMChat.getInstance().init(appContext);
		notifier = new HXNotifier(appContext);
		return true;
	}

	public HXNotifier getNotifier() {
		return notifier;
	}

	public boolean isGroupsSyncedWithServer() {
		return true;
	}

	public boolean isContactsSyncedWithServer() {
		return true;
	}

	/** Events are delivered as soon as they arrive here, so there is nothing to release. */
	public void notifyForRecevingEvents() {
	}
}

// Stand-in for the Easemob chat SDK (EMChat): init starts a fresh in-memory chat session.
package com.easemob.chat;

import android.content.Context;

public class EMChat {
	private static final EMChat INSTANCE = new EMChat();

	public static EMChat getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		EMChatManager.getInstance().reset();
		EMContactManager.getInstance().reset();
		EMGroupManager.getInstance().reset();
	}
}

// Stand-in for the Easemob chat SDK (EMContactManager): holds the contact listener in memory.
package com.easemob.chat;

public class EMContactManager {
	private static final EMContactManager INSTANCE = new EMContactManager();
	private EMContactListener contactListener;

	public static EMContactManager getInstance() {
		return INSTANCE;
	}

	void reset() {
		contactListener = null;
	}

	public void setContactListener(EMContactListener listener) {
		contactListener = listener;
	}
}

// Stand-in for the Easemob chat SDK (EMContactManager): holds the contact listener in memory.
// No chat server: contactAdded to contactRefused are how its contact pushes arrive.
package com.easemob.chat;

import java.util.List;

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

	public void contactAdded(List<String> usernameList) {
		contactListener.onContactAdded(usernameList);
	}

	public void contactDeleted(List<String> usernameList) {
		contactListener.onContactDeleted(usernameList);
	}

	public void contactInvited(String username, String reason) {
		contactListener.onContactInvited(username, reason);
	}

	public void contactAgreed(String username) {
		contactListener.onContactAgreed(username);
	}

	public void contactRefused(String username) {
		contactListener.onContactRefused(username);
	}
}

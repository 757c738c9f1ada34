// Stand-in for the Easemob chat SDK (EMGroupManager): keeps the groups and group listeners in memory.
// No chat server: addGroup and the members below it are how its group pushes arrive.
package com.easemob.chat;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.easemob.EMGroupChangeListener;

public class EMGroupManager {
	private static final EMGroupManager INSTANCE = new EMGroupManager();
	private final List<EMGroupChangeListener> listeners = new CopyOnWriteArrayList<EMGroupChangeListener>();
	private final List<EMGroup> groups = new CopyOnWriteArrayList<EMGroup>();

	public static EMGroupManager getInstance() {
		return INSTANCE;
	}

	void reset() {
		listeners.clear();
		groups.clear();
	}

	public void addGroupChangeListener(EMGroupChangeListener listener) {
		listeners.add(listener);
	}

	public void removeGroupChangeListener(EMGroupChangeListener listener) {
		listeners.remove(listener);
	}

	public List<EMGroup> getAllGroups() {
		return groups;
	}

	public void addGroup(EMGroup group) {
		groups.add(group);
	}

	public void invitationReceived(String groupId, String groupName, String inviter, String reason) {
		for (EMGroupChangeListener listener : listeners)
			listener.onInvitationReceived(groupId, groupName, inviter, reason);
	}

	public void applicationReceived(String groupId, String groupName, String applyer, String reason) {
		for (EMGroupChangeListener listener : listeners)
			listener.onApplicationReceived(groupId, groupName, applyer, reason);
	}

	public void applicationAccept(String groupId, String groupName, String accepter) {
		for (EMGroupChangeListener listener : listeners)
			listener.onApplicationAccept(groupId, groupName, accepter);
	}
}

// Stand-in for the Easemob chat SDK (EMGroupManager): keeps the groups and group listeners in memory.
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
}

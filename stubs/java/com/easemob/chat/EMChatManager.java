// Stand-in for the Easemob chat SDK (EMChatManager): keeps the chat's messages and listeners in memory.
// No chat server: receiveMessage and disconnect are how the server's pushes arrive.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;

public class EMChatManager {
	private static final EMChatManager INSTANCE = new EMChatManager();
	private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<EMConnectionListener>();
	private final Map<EMEventListener, List<EMNotifierEvent.Event>> eventListeners = new ConcurrentHashMap<EMEventListener, List<EMNotifierEvent.Event>>();
	private final List<EMMessage> messages = new CopyOnWriteArrayList<EMMessage>();

	public static EMChatManager getInstance() {
		return INSTANCE;
	}

	void reset() {
		connectionListeners.clear();
		eventListeners.clear();
		messages.clear();
	}

	public void addConnectionListener(EMConnectionListener listener) {
		if (!connectionListeners.contains(listener))
			connectionListeners.add(listener);
	}

	public void removeConnectionListener(EMConnectionListener listener) {
		connectionListeners.remove(listener);
	}

	public void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
		eventListeners.put(listener, Arrays.asList(events));
	}

	public void unregisterEventListener(EMEventListener listener) {
		eventListeners.remove(listener);
	}

	public void activityResumed() {
	}

	public void saveMessage(EMMessage message) {
		messages.add(message);
	}

	public void sendMessage(EMMessage message) {
		saveMessage(message);
	}

	/** The messages from or to the user (or group), oldest first. */
	public List<EMMessage> getConversation(String username) {
		List<EMMessage> list = new ArrayList<EMMessage>();
		for (EMMessage message : messages) {
			if (username.equals(message.getFrom()) || username.equals(message.getTo()))
				list.add(message);
		}
		return list;
	}

	/** An incoming message: kept, then handed to the listeners registered for EventNewMessage. */
	public void receiveMessage(EMMessage message) {
		saveMessage(message);
		EMNotifierEvent event = new EMNotifierEvent(EMNotifierEvent.Event.EventNewMessage, message);
		for (Map.Entry<EMEventListener, List<EMNotifierEvent.Event>> entry : eventListeners.entrySet()) {
			if (entry.getValue().contains(EMNotifierEvent.Event.EventNewMessage))
				entry.getKey().onEvent(event);
		}
	}

	/** The server dropped the connection with this error (-1014: logged in elsewhere, -1023: account removed). */
	public void disconnect(int error) {
		for (EMConnectionListener listener : connectionListeners)
			listener.onDisconnected(error);
	}
}

// Stand-in for the Easemob chat SDK (EMMessage): a text message with sender, receiver and JSON attributes.
package com.easemob.chat;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.easemob.exceptions.EaseMobException;

public class EMMessage {
	public enum Type {
		TXT
	}

	public enum ChatType {
		Chat, GroupChat
	}

	private ChatType chatType = ChatType.Chat;
	private String from;
	private String to;
	private String msgId;
	private TextMessageBody body;
	private final Map<String, JSONObject> attributes = new HashMap<String, JSONObject>();

	/**
	 * Both factories ignore type and direction here, unlike the Easemob SDK, whose messages keep
	 * their type and are marked sent or received.
	 */
	public static EMMessage createReceiveMessage(Type type) {
		return new EMMessage();
	}

	public static EMMessage createSendMessage(Type type) {
		return new EMMessage();
	}

	public void setChatType(ChatType chatType) {
		this.chatType = chatType;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public TextMessageBody getBody() {
		return body;
	}

	public void addBody(TextMessageBody body) {
		this.body = body;
	}

	public void setAttribute(String name, JSONObject value) {
		attributes.put(name, value);
	}

	public JSONObject getJSONObjectAttribute(String name) throws EaseMobException {
		if (!attributes.containsKey(name))
			throw new EaseMobException("attribute " + name + " not found");
		return attributes.get(name);
	}
}

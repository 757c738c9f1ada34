/*
 * Mutable local record of a PK or SOS message that links a user id to a rival's id and name, with
 * message text, a photo reference and an integer state; every field has both a getter and a
 * setter.
 */
package com.finance.modle;

/**
 * PK及SOS消息(本地保存)
 */
public class PkMessage {
	private String Message;
	private String Rival_Id;
	private String Rival_Name;
	private String UserID;
	private String MessagePhoto;
	/**
	 * A bare int whose values get meaning only from the code that sets and reads it.
	 */
	private int State;

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}

	public String getRival_Id() {
		return Rival_Id;
	}

	public void setRival_Id(String rival_Id) {
		Rival_Id = rival_Id;
	}

	public String getRival_Name() {
		return Rival_Name;
	}

	public void setRival_Name(String rival_Name) {
		Rival_Name = rival_Name;
	}

	public String getUserID() {
		return UserID;
	}

	public void setUserID(String userID) {
		UserID = userID;
	}

	public String getMessagePhoto() {
		return MessagePhoto;
	}

	public void setMessagePhoto(String messagePhoto) {
		MessagePhoto = messagePhoto;
	}

	public int getState() {
		return State;
	}

	public void setState(int state) {
		State = state;
	}
}

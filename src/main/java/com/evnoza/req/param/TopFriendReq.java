/*
 * Read-only pair of a user id and a friend id; no setters exist.
 */
package com.evnoza.req.param;

/**
 * 好友台请求
 */
public class TopFriendReq {
	private String UserID;
	private String FriendId;

	public String getUserId() {
		return UserID;
	}

	public String getFriendId() {
		return FriendId;
	}
}

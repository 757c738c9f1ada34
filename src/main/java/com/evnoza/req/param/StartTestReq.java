/*
 * Parameters for starting a practice test: CID, CatID and the user id, all strings, with accessors
 * named getCid, getCatId and getUserId.
 */
package com.evnoza.req.param;

/**
 * 练习请求
 */
public class StartTestReq {
	private String CID;
	private String CatID;
	private String UserID;

	public String getCid() {
		return CID;
	}

	public void setCid(String cid) {
		CID = cid;
	}

	public String getCatId() {
		return CatID;
	}

	public void setCatId(String catId) {
		CatID = catId;
	}

	public String getUserId() {
		return UserID;
	}

	public void setUserId(String userId) {
		UserID = userId;
	}
}

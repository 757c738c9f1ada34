/*
 * Read-only holder of a user id, a data string and a file name for one image upload; nothing here
 * sets them.
 */
package com.evnoza.req.param;

/**
 * 头像上传请求
 */
public class UploadImgReq {
	private String UserID;
	private String Data;
	private String FileName;

	public String getUserId() {
		return UserID;
	}

	public String getData() {
		return Data;
	}

	public String getFileName() {
		return FileName;
	}
}

/*
 * Read-only pair of strings exposed as getCid and getPics; nothing here sets them.
 */
package com.evnoza.req.param;

/**
 * 图片上传请求
 */
public class ImgReq {
	private String CID;
	private String PICS;

	public String getCid() {
		return CID;
	}

	public String getPics() {
		return PICS;
	}
}

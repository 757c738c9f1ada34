/*
 * Share content: title, link, text and photo, each a read-only string with no setter.
 */
package com.evnoza.rsp.been;

/**
 * 分享信息
 */
public class ShareData {
	private String Title;
	private String Url;
	private String Content;
	private String Photo;

	public String getTitle() {
		return Title;
	}

	public String getUrl() {
		return Url;
	}

	public String getContent() {
		return Content;
	}

	public String getPhoto() {
		return Photo;
	}
}

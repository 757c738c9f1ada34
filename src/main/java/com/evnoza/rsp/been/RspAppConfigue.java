/*
 * App configuration from the server: two image strings, an int app version and a download address,
 * all read-only.
 */
package com.evnoza.rsp.been;

/**
 * app配置
 */
public class RspAppConfigue {
	private String PK1AdImg;
	private String PK2AdImg;
	/**
	 * Held as an int, so versions compare numerically.
	 */
	private int AppVersion;
	private String DownUrlAndriod;

	public String getPK1AdImg() {
		return PK1AdImg;
	}

	public String getPK2AdImg() {
		return PK2AdImg;
	}

	public int getAppVersion() {
		return AppVersion;
	}

	public String getDownUrlAndriod() {
		return DownUrlAndriod;
	}
}

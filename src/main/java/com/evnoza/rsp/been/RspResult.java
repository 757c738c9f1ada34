/*
 * Read-only pair of an int status and one text field, both named in upper case.
 */
package com.evnoza.rsp.been;

/**
 * 升级结果
 */
public class RspResult {
	private int STATUS;
	private String ERROR_VER10;

	public int getSTATUS() {
		return STATUS;
	}

	public String getERROR_VER10() {
		return ERROR_VER10;
	}
}

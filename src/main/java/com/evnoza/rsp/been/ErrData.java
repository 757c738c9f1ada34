/*
 * Write-only pair of an int error type and a text reason; no getters exist.
 */
package com.evnoza.rsp.been;

/**
 * 请求错误
 */
public class ErrData {
	private int ErrType;
	private String ErrReason;

	public void setErrType(int errType) {
		ErrType = errType;
	}

	public void setErrReason(String errReason) {
		ErrReason = errReason;
	}
}

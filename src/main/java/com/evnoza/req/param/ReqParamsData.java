/*
 * Five positional string slots for requests that have no dedicated parameter type. Their meaning
 * depends on the caller: CurrentSituationActivity, for example, puts the user id, the match id,
 * "0" and "50" into slots 1 to 4.
 */
package com.evnoza.req.param;

/**
 * 通用请求参数
 */
public class ReqParamsData {
	private String reqParam1;
	private String reqParam2;
	private String reqParam3;
	private String reqParam4;
	/**
	 * The only slot without a setter, so it stays null unless it is filled some other way.
	 */
	private String reqParam5;

	public String getReqParam1() {
		return reqParam1;
	}

	public void setReqParam1(String reqParam1) {
		this.reqParam1 = reqParam1;
	}

	public String getReqParam2() {
		return reqParam2;
	}

	public void setReqParam2(String reqParam2) {
		this.reqParam2 = reqParam2;
	}

	public String getReqParam3() {
		return reqParam3;
	}

	public void setReqParam3(String reqParam3) {
		this.reqParam3 = reqParam3;
	}

	public String getReqParam4() {
		return reqParam4;
	}

	public void setReqParam4(String reqParam4) {
		this.reqParam4 = reqParam4;
	}

	public String getReqParam5() {
		return reqParam5;
	}
}

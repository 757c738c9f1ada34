/*
 * Holds process-wide static state that any class can read or overwrite: logged-in user fields,
 * fixed course-type identifiers, an app version and a shared prize list. Nothing here saves these
 * values, so they last only as long as the process.
 */
package com.finance.tools;

import com.evnoza.rsp.been.RspPrizeData;

import java.util.ArrayList;
import java.util.List;

public final class GlobalSetting {
	
	public static String userID;			//登录用户ID
	public static String headUrl;			//登录用户头像路径
	public static String nickName;			//登录用户昵称
	public static final String courseTypeId = "b944e8f1-5d5b-4eca-aec1-277abb54682d";
	public static int appVersion = 1;
	public static final String courseType = "c85fce33-1911-4f5e-8be1-0999577fa9fe";
	public static String schoolId;			//登录用户教育机构ID
	public static String gps;				//登录用户gps
	
	/**
	 * The list is shared by all users of the class and starts empty.
	 */
	public static List<RspPrizeData> pkImg = new ArrayList<RspPrizeData>();
	
}

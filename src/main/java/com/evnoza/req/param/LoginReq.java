/*
 * Login parameters: type, open id, access token and expiry, phone fields, and nickname, gender and
 * figure address. Only the phone number and PhoneVC have setters, so the other seven fields can be
 * filled only from outside the setter API.
 */
package com.evnoza.req.param;

/**
 * 登录请求
 */
public class LoginReq {
	private String LoginType;
	private String OpenID;
	private String AccessToken;
	private String ExpiresAt;
	private String PhoneNumber;
	private String PhoneVC;
	private String NickName;
	private String Gender;
	private String FigureUrl;

	public String getLoginType() {
		return LoginType;
	}

	public String getOpenId() {
		return OpenID;
	}

	public String getAccessToken() {
		return AccessToken;
	}

	public String getExpiresAt() {
		return ExpiresAt;
	}

	/**
	 * The getter and setter keep the capital U in their names; callers must use that spelling.
	 */
	public String getPhoneNUmber() {
		return PhoneNumber;
	}

	public void setPhoneNUmber(String phoneNUmber) {
		PhoneNumber = phoneNUmber;
	}

	public String getPhoneVC() {
		return PhoneVC;
	}

	public void setPhoneVC(String phoneVC) {
		PhoneVC = phoneVC;
	}

	public String getNickName() {
		return NickName;
	}

	public String getGender() {
		return Gender;
	}

	public String getFigureUrl() {
		return FigureUrl;
	}
}

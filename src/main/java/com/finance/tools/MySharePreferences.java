/*
 * Reads and writes small string settings in two SharedPreferences files. The "userInfo" file holds
 * the account id, course type, default cid, province and per-user background; the "users" file
 * holds the logged-in user's name, nickname and avatar. Every method reopens its file from the
 * stored Context. Writers use commit(), so the values are written before the method returns.
 * Getters return null when nothing has been saved, except that the province defaults to "1".
 */
package com.finance.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.easemob.chatuidemo.domain.User;

public class MySharePreferences {
	private Context mContext;
	private String userInfo = "userInfo";
	private String users = "users";
	private String userIdKey = "userId";

	public MySharePreferences(Context context) {
		mContext = context;
	}

	/** 保存账号信息 */
	private void savePreference(String userId) {
		SharedPreferences spf = mContext.getSharedPreferences(userInfo,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = spf.edit();
		// This key lives in the "userInfo" file and is separate from the "userId" key that
		// saveUserInfo writes in the "users" file.
		editor.putString(userIdKey, userId);
		editor.commit();
	}

	private String getAccountInfo() {
		SharedPreferences spf = mContext.getSharedPreferences(userInfo,
				Context.MODE_PRIVATE);
		return spf.getString(userIdKey, null);
	}

	/** 保存版本类型和版本信息 */
	public void saveCourseType(String courseType, String courseTypeName, String defaultCid) {
		SharedPreferences spf = mContext.getSharedPreferences(userInfo,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = spf.edit();
		editor.putString("courseType", courseType);
		editor.putString("courseTypeName", courseTypeName);
		// Only this overload writes defaultCid.
		editor.putString("defaultCid", defaultCid);
		editor.commit();
	}
	/** 保存版本类型和版本信息 */
	public void saveCourseType(String courseType, String courseTypeName) {
		SharedPreferences spf = mContext.getSharedPreferences(userInfo,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = spf.edit();
		// This overload leaves any earlier defaultCid in place, so getDefaultCid can still return
		// the value from a previous three-argument call.
		editor.putString("courseType", courseType);
		editor.putString("courseTypeName", courseTypeName);
		editor.commit();
	}
	public String getCourseType() {
		SharedPreferences spf = mContext.getSharedPreferences(userInfo,
				Context.MODE_PRIVATE);
		return spf.getString("courseType", null);
	}
	public String getDefaultCid() {
		SharedPreferences spf = mContext.getSharedPreferences(userInfo,
				Context.MODE_PRIVATE);
		return spf.getString("defaultCid", null);
	}
	/** 保存省份id */
	public void saveProvinceId(String provinceId) {
		SharedPreferences spf = mContext.getSharedPreferences(userInfo,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = spf.edit();
		editor.putString("provinceId", provinceId);
		editor.commit();
	}
	
	public String getProvinceId() {
		SharedPreferences spf = mContext.getSharedPreferences(userInfo,
				Context.MODE_PRIVATE);
		// Returns "1" when no province has been saved yet.
		return spf.getString("provinceId", "1");
	}
	
	/** 保存背景图 */
	public void saveBackgroud(String backgroud, String userId) {
		SharedPreferences spf = mContext.getSharedPreferences(userInfo,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = spf.edit();
		// The key is userId followed by "backgroud", so each user gets a separate entry. For
		// example, user "u1" is stored under "u1backgroud", and a null userId gives
		// "nullbackgroud".
		editor.putString(userId + "backgroud", backgroud);
		editor.commit();
	}

	public String getBackgroud(String userId) {
		SharedPreferences spf = mContext.getSharedPreferences(userInfo,
				Context.MODE_PRIVATE);
		return spf.getString(userId + "backgroud", null);
	}

	/** 保存登陆用户信息 */
	public void saveUserInfo(User user) {
		SharedPreferences spf = mContext.getSharedPreferences(users,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = spf.edit();
		// The username is stored under "userId", and getUserInfo reads it back from that key into
		// setUsername.
		editor.putString("userId", user.getUsername());
		editor.putString("nickName", user.getNick());
		editor.putString("avatar", user.getAvatar());
		editor.commit();
	}

	/** 获得登陆用户信息 */
	public User getUserInfo() {
		// Always returns a new User, never null. Its fields are null when nothing has been saved.
		User user = new User();
		SharedPreferences spf = mContext.getSharedPreferences(users,
				Context.MODE_PRIVATE);
		user.setUsername(spf.getString("userId", null));
		user.setNick(spf.getString("nickName", null));
		user.setAvatar(spf.getString("avatar", null));

		return user;
	}
}

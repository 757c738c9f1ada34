/*
 * Response bean pairing a list of UserBigRecruit entries with an int LevelCode, which stays 0 when
 * unset.
 */
package com.evnoza.rsp.been;

import com.finance.modle.UserBigRecruit;

import java.util.List;

public class RspUserBigRecruit {

	/**
	 * The field has the same name as its element type; in expressions, the name refers to this
	 * field.
	 */
	private List<UserBigRecruit> UserBigRecruit;
	private int LevelCode;// 代数

	public List<UserBigRecruit> getUserBigRecruit() {
		return UserBigRecruit;
	}

	public void setUserBigRecruit(List<UserBigRecruit> userBigRecruit) {
		UserBigRecruit = userBigRecruit;
	}

	public int getLevelCode() {
		return LevelCode;
	}

	public void setLevelCode(int levelCode) {
		LevelCode = levelCode;
	}

	@Override
	public String toString() {
		return "RspUserBigRecruit [UserBigRecruit=" + UserBigRecruit
				+ ", LevelCode=" + LevelCode + "]";
	}

}

/*
 * Read-only PK record pairing my score with a rival's for one category, along with the rival's
 * nickname and the date as text; there are no setters.
 */
package com.finance.modle;

/**
 * PK记录
 */
public class PkInfo {
	private String CatName;
	private String RivalNickName;
	private int MyScore;
	private int RivalScore;
	private String PKDate;

	public String getCatName() {
		return CatName;
	}

	public String getRivalNickName() {
		return RivalNickName;
	}

	public int getMyScore() {
		return MyScore;
	}

	public int getRivalScore() {
		return RivalScore;
	}

	public String getPKDate() {
		return PKDate;
	}
}

/*
 * Read-only practice result: category name, integer score and test date as text, with no setters.
 */
package com.finance.modle;

/**
 * 练习成绩
 */
public class PersonScoreInfo {
	private String CatName;
	private int Score;
	private String TestDate;

	public String getCatName() {
		return CatName;
	}

	public int getScore() {
		return Score;
	}

	public String getTestDate() {
		return TestDate;
	}
}

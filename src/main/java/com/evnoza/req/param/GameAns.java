/*
 * Setter-only record of one answered match question. With no getters, its values leave only
 * through the fields themselves, for example through a field-based JSON mapper that uses these
 * capitalised names as keys.
 */
package com.evnoza.req.param;

/**
 * 比赛答案
 */
public class GameAns {
	private String SId;
	private String UserAnswer;
	private int DoSeconds;
	private int IsCorrect;
	private int Score;

	public void setSId(String sId) {
		SId = sId;
	}

	public void setUserAnswer(String userAnswer) {
		UserAnswer = userAnswer;
	}

	public void setDoSeconds(int doSeconds) {
		DoSeconds = doSeconds;
	}

	public void setIsCorrect(int isCorrect) {
		IsCorrect = isCorrect;
	}

	public void setScore(int score) {
		Score = score;
	}
}

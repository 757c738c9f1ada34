/*
 * Setter-only record of one answered PK question, with the same answer fields as GameAns but keyed
 * by PSId, the id that PKTestData.vw_PKSubject carries.
 */
package com.evnoza.rsp.been;

/**
 * PK答案
 */
public class PKAns {
	private String PSId;
	private String UserAnswer;
	private int DoSeconds;
	private int IsCorrect;
	private int Score;

	public void setPSId(String pSId) {
		PSId = pSId;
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

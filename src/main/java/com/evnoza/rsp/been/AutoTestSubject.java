/*
 * One test question as received: id, text, four options, correct answer and score, plus three
 * fields recording the user's answer. The question fields are read-only, while UserAnswer,
 * DoSeconds and IsCorrect have setters so each answer can be recorded locally. vw_PKSubject
 * extends this class and inherits all of it, Serializable included.
 */
package com.evnoza.rsp.been;

import java.io.Serializable;

/**
 * 试题
 */
public class AutoTestSubject implements Serializable {
	private String SId;
	private String Content;
	private String OptionA;
	private String OptionB;
	private String OptionC;
	private String OptionD;
	private String Answer;
	private int Score;
	/**
	 * These start as null, 0 and 0 until their setters run, so an unanswered question reads as no
	 * answer, zero seconds and IsCorrect 0.
	 */
	private String UserAnswer;
	private int DoSeconds;
	private int IsCorrect;

	public String getSId() {
		return SId;
	}

	public String getContent() {
		return Content;
	}

	public String getOptionA() {
		return OptionA;
	}

	public String getOptionB() {
		return OptionB;
	}

	public String getOptionC() {
		return OptionC;
	}

	public String getOptionD() {
		return OptionD;
	}

	public String getAnswer() {
		return Answer;
	}

	public int getScore() {
		return Score;
	}

	public String getUserAnswer() {
		return UserAnswer;
	}

	public void setUserAnswer(String userAnswer) {
		UserAnswer = userAnswer;
	}

	public int getDoSeconds() {
		return DoSeconds;
	}

	public void setDoSeconds(int doSeconds) {
		DoSeconds = doSeconds;
	}

	public int getIsCorrect() {
		return IsCorrect;
	}

	public void setIsCorrect(int isCorrect) {
		IsCorrect = isCorrect;
	}
}

/*
 * One player's match result: nickname, photo file name, score, right count, seconds and rank.
 * CurrentSituationActivity formats rank, nickname, score and seconds into a row and does not use
 * the other two.
 */
package com.evnoza.rsp.been;

/**
 * 比赛成绩
 */
public class RspMatchResult {
	private String NickName;
	private String PhotoFileName;
	private int Score;
	private int RightCount;
	private int DoSeconds;
	private int Rank;

	public String getNickName() {
		return NickName;
	}

	public String getPhotoFileName() {
		return PhotoFileName;
	}

	public int getScore() {
		return Score;
	}

	public int getRightCount() {
		return RightCount;
	}

	public int getDoSeconds() {
		return DoSeconds;
	}

	public int getRank() {
		return Rank;
	}
}

/*
 * One set of match results with a total count; TotalCount and the size of Data are separate
 * values, and nothing here keeps them equal.
 */
package com.evnoza.rsp.been;

import java.util.List;

/**
 * 比赛成绩排行
 */
public class RspGameData {
	private int TotalCount;
	private List<RspMatchResult> Data;

	public int getTotalCount() {
		return TotalCount;
	}

	public List<RspMatchResult> getData() {
		return Data;
	}
}

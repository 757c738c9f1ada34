/*
 * One prize tier: start position, end position and prize name, all read-only, in a Serializable
 * holder.
 */
package com.evnoza.rsp.been;

import java.io.Serializable;

/**
 * 奖项
 */
public class PrizeData implements Serializable {
	private int GamePositionStart;
	private int GamePositionEnd;
	private String PrizeName;

	public int getGamePositionStart() {
		return GamePositionStart;
	}

	public int getGamePositionEnd() {
		return GamePositionEnd;
	}

	public String getPrizeName() {
		return PrizeName;
	}
}

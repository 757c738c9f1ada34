/*
 * Groups one user id, one match id and the list of GameAns into a single answer submission; like
 * GameAns, it has only setters.
 */
package com.evnoza.req.param;

import java.util.List;

/**
 * 比赛提交的答案
 */
public class GameAnsData {
	private String UserId;
	private String GameId;
	private List<GameAns> GameAns;

	public void setUserId(String userId) {
		UserId = userId;
	}

	public void setGameId(String gameId) {
		GameId = gameId;
	}

	public void setGameAns(List<GameAns> gameAns) {
		GameAns = gameAns;
	}
}

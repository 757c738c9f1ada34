/*
 * Serializable, read-only pair of category name and integer score; PersonInfo holds these in a
 * list.
 */
package com.finance.modle;

import java.io.Serializable;

/**
 * 大方向(各科能力)
 */
public class UserBigRecruit implements Serializable {
	private String CatName;
	private int Score;

	public String getCatName() {
		return CatName;
	}

	public int getScore() {
		return Score;
	}
}

package com.finance.myview;

import com.finance.modle.Point;

/**
 * 折线图监听
 * OnMove 停顿
 * onPointTouch 点击坐标
 */
public interface OnTurnplateListener {
	public void OnMove();
	public void onPointTouch(Point p);
	
}

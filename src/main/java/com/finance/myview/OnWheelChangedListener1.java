package com.finance.myview;

/**
 * 轮盘滑动监听
 */
public interface OnWheelChangedListener1 {
	/*
	 * @param wheel the wheel view whose state has changed
   * @param oldValue the old value of current item
   * @param newValue the new value of current item
   */
	public void onChanged(WheelView wheel,int oldValue,int newValue);

}

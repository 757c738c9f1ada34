package com.finance.myview;

/**
 * 滑动开始结束监听
 */
public interface OnWheelScrollListener1 {
	 /**
     * Callback method to be invoked when scrolling started.
     * 
     * @param wheel the wheel view whose state has changed.
     */
	public void onScrollingStarted(WheelView wheel);
	 /**
     * Callback method to be invoked when scrolling ended.
     * 
     * @param wheel the wheel view whose state has changed.
     */
	public void onScrollingFinished(WheelView wheel);
}

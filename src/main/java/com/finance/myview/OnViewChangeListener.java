/*
 * Callback that receives the new position whenever the shown view changes.
 */
package com.finance.myview;

/**
 * 首页滑动监听
 */
public interface OnViewChangeListener {
	public void OnViewChange(int position);

}

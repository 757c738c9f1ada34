/*
 * Single no-argument callback, used by DialogInfo for its left and right click listeners.
 */
package com.finance.tools;

/**
 * 点击事件
 */
public interface ClickEvent {
	public void click();
}

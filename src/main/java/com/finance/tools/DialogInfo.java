/*
 * Plain holder for a two-sided dialog: its title, content, host Activity, and left and right texts
 * with their click callbacks. Every field starts null.
 */
package com.finance.tools;

import android.app.Activity;

public class DialogInfo {
	public String titleText= null;//标题
	
	public String contentText= null;//content内容
	
	public ClickEvent leftListener = null;//左侧点击监听
	
	public ClickEvent rightListener = null;//右侧点击监听
	
	public Activity ctx = null;//上下文视图
	
	public String leftText = null;//左侧文本
	
	public String rightText = null;//右侧文本
}

/*
 * Callbacks for the main screen: change the background, select an item by index, and refresh the
 * header profile.
 */
package com.finance.fengyunfun.activity;

import com.finance.modle.PersonInfo;

/**
 * 主界面的回调：换背景、切到个人信息页、刷新头部的个人信息
 */
public interface RefreshActivity {

	public void updateBg(String path);

	public void chooseOne(int item);

	public void updatePerson(PersonInfo info);
}

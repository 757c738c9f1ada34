package com.finance.myview;

import android.support.v4.view.ViewPager;

/**
 * 页面索引指示器 
 * 侦听onPageChangeListener 构建滑动指示器
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

	/**
	 * 配置ViewPager
	 */
	void setViewPager(ViewPager view);

	/**
	 * 配置ViewPager
	 */
	void setViewPager(ViewPager view, int initialPosition);

	/**
	 * 通知数据调整
	 */
	void notifyDataSetChanged();

	/**
	 * 设置当前页面
	 */
	void setCurrentItem(int item);

	/**
	 * 设置当前页面的监听器
	 */
	void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

}

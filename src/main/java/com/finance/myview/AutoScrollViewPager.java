/*
 * ViewPager that reschedules itself to advance one page per interval and wraps from the last page
 * to the first; startAutoScroll begins the cycle and detaching from the window ends it.
 */
package com.finance.myview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 自动轮播的ViewPager：每隔interval翻到下一页，最后一页后回到第一页
 */
public class AutoScrollViewPager extends ViewPager {
	private long interval = 1500;
	private Runnable next = new Runnable() {
		@Override
		public void run() {
			int count = getAdapter() == null ? 0 : getAdapter().getCount();
			// Wraps around: with 3 pages, item 2 moves to (2+1)%3 = 0. With no adapter or no
			// pages, it just waits and checks again.
			if (count > 0)
				setCurrentItem((getCurrentItem() + 1) % count);
			postDelayed(this, interval);
		}
	};

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}

	public void startAutoScroll() {
		// Removing the callback first stops repeated calls from stacking several runnables.
		removeCallbacks(next);
		postDelayed(next, interval);
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(next);
		super.onDetachedFromWindow();
	}
}

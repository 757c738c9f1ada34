/*
 * Contract for a sliding indicator view that sizes itself from the tab's height and width, reports
 * where it sits, and follows page scroll offsets.
 */
package com.finance.myview;

import android.view.View;

public interface ScrollBar {
	public enum Gravity {
		TOP, TOP_FLOAT, BOTTOM, BOTTOM_FLOAT, CENTENT, CENTENT_BACKGROUND
	}

	public View getSlideView();

	public int getHeight(int tabHeight);

	public int getWidth(int tabWidth);

	public Gravity getGravity();

	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels);
}

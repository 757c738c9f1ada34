/*
 * After the finger lifts, polls scrollX every 100 ms until two readings match, then reports the
 * stop and whether the view rests at the left edge, the right edge or in between. Only one poll
 * runs at a time, and with no listener the polling ends silently.
 */
package com.finance.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * 横向滚动视图：手指抬起后滚动停止时通知停止及所在位置（左边、右边、中间）
 */
public class ScrollViewCustom extends HorizontalScrollView {
	public interface OnScrollStopListner {
		void onScrollStoped();

		void onScrollToLeftEdge();

		void onScrollToRightEdge();

		void onScrollToMiddle();
	}

	private static final int DELAY = 100;
	private OnScrollStopListner listener;
	private int lastX;
	private Runnable check = new Runnable() {
		@Override
		public void run() {
			// Still moving, for example during a fling, so it records the new position and checks
			// again.
			if (lastX != getScrollX()) {
				lastX = getScrollX();
				postDelayed(this, DELAY);
				return;
			}
			if (listener == null)
				return;
			listener.onScrollStoped();
			// The largest scroll is the child width minus the view width; for example, 1000 and
			// 400 give 600, so a position of 600 counts as the right edge.
			int max = getChildCount() == 0 ? 0 : getChildAt(0).getWidth() - getWidth();
			if (lastX <= 0)
				listener.onScrollToLeftEdge();
			else if (lastX >= max)
				listener.onScrollToRightEdge();
			else
				listener.onScrollToMiddle();
		}
	};

	public ScrollViewCustom(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollStopListner(OnScrollStopListner listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			lastX = getScrollX();
			// Restarting the check on each lift keeps a single poll running.
			removeCallbacks(check);
			postDelayed(check, DELAY);
		}
		return super.onTouchEvent(ev);
	}
}

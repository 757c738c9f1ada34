/*
 * Side-menu container that slides its last child, the content, to the right with setTranslationX
 * to reveal the child beneath it. A horizontal drag is intercepted, tracked from the offset at
 * touch-down and clamped between 0 and 3/5 of the width; on release the content snaps open past
 * half that range and closed otherwise. open and close move it at once, update the opened flag and
 * notify the DragListener, which also gets the offset as a 0..1 fraction on each move.
 */
package com.finance.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 侧滑菜单：第一个子视图为菜单，第二个为内容；拖动或toggle/open/close移动内容露出菜单
 */
public class DragLayout extends FrameLayout {
	public interface DragListener {
		public void onOpen();

		public void onClose();

		public void onDrag(float percent);
	}

	private DragListener dragListener;
	private boolean scroll = true;
	private boolean opened;
	private boolean dragging;
	private float downX, downY, startOffset;
	private int touchSlop;

	public DragLayout(Context context) {
		this(context, null);
	}

	public DragLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/** 内容层接住触摸，关闭时点不到下面的菜单 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		content().setClickable(true);
	}

	public void setDragListener(DragListener listener) {
		dragListener = listener;
	}

	/** 是否允许拖动打开菜单 */
	public void setScroll(boolean scroll) {
		this.scroll = scroll;
	}

	public boolean isOpen() {
		return opened;
	}

	public void toggle() {
		if (opened)
			close();
		else
			open();
	}

	public void open() {
		moveContent(range());
		opened = true;
		if (dragListener != null)
			dragListener.onOpen();
	}

	public void close() {
		moveContent(0);
		opened = false;
		if (dragListener != null)
			dragListener.onClose();
	}

	private View content() {
		// Null when there are no children; moveContent and the touch code check for that case.
		return getChildAt(getChildCount() - 1);
	}

	private int range() {
		// For example, a width of 1080 gives a range of 648 px.
		return getWidth() * 3 / 5;
	}

	private void moveContent(float offset) {
		View content = content();
		if (content != null)
			content.setTranslationX(offset);
		// Skipped before layout, while the width is still 0, so the fraction never divides by a
		// zero range.
		if (dragListener != null && range() > 0)
			dragListener.onDrag(offset / range());
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
			startOffset = content() == null ? 0 : content().getTranslationX();
			dragging = false;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && (scroll || opened)) {
			float dx = ev.getX() - downX;
			// Intercepts only beyond the touch slop and when the move is mostly horizontal, so
			// taps and vertical scrolling still reach the children.
			dragging = Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY);
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// The new offset is the offset at touch-down plus the finger's travel, clamped to
			// 0..range.
			moveContent(Math.max(0, Math.min(range(), startOffset + ev.getX() - downX)));
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// With a width of 1080 the threshold is 324 px: a release at 400 opens the menu and
			// one at 300 closes it.
			if (content() != null && content().getTranslationX() > range() / 2)
				open();
			else
				close();
			break;
		}
		return true;
	}
}

/*
 * Wraps a NumberPicker as a wheel: setAdapter copies the adapter's item texts into the picker's
 * displayed values. Value changes go to the registered change listeners, both when the user
 * scrolls and when setCurrentItem is called. Scroll-state changes become started and finished
 * events for scroll listeners, and fling states are not reported.
 */
package com.finance.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器，基于NumberPicker，内容来自WheelAdapter
 */
public class WheelView extends NumberPicker {
	private WheelAdapter adapter;
	private List<OnWheelChangedListener1> changingListeners = new ArrayList<OnWheelChangedListener1>();
	private List<OnWheelScrollListener1> scrollingListeners = new ArrayList<OnWheelScrollListener1>();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Stops the picker's inner text field from taking focus, so items cannot be typed over.
		setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
		setOnValueChangedListener(new OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				notifyChanged(oldVal, newVal);
			}
		});
		setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChange(NumberPicker view, int scrollState) {
				for (OnWheelScrollListener1 l : scrollingListeners) {
					// Idle maps to finished and touch-scroll to started; the fling state falls
					// through with no event.
					if (scrollState == SCROLL_STATE_IDLE)
						l.onScrollingFinished(WheelView.this);
					else if (scrollState == SCROLL_STATE_TOUCH_SCROLL)
						l.onScrollingStarted(WheelView.this);
				}
			}
		});
	}

	public WheelAdapter getAdapter() {
		return adapter;
	}

	/** 换数据后回到第一项 */
	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		int count = adapter.getItemsCount();
		// There is always at least one slot: an empty adapter yields a single blank item with
		// range 0..0, while 3 items give range 0..2.
		String[] items = new String[Math.max(count, 1)];
		items[0] = "";
		for (int i = 0; i < count; i++)
			items[i] = adapter.getItem(i);
		// Cleared first so the old array is not in force while min and max change to fit the new
		// one.
		setDisplayedValues(null);
		setMinValue(0);
		setMaxValue(items.length - 1);
		setDisplayedValues(items);
		// setValue does not call the picker's value-change listener, so a new adapter resets to
		// item 0 without notifying change listeners.
		setValue(0);
	}

	public int getCurrentItem() {
		return getValue();
	}

	/** 选中某项，变化时通知监听 */
	public void setCurrentItem(int index) {
		int old = getValue();
		setValue(index);
		// Compares against the value the picker actually kept, and notifies by hand because
		// setValue does not.
		if (old != getValue())
			notifyChanged(old, getValue());
	}

	private void notifyChanged(int oldValue, int newValue) {
		for (OnWheelChangedListener1 l : changingListeners)
			l.onChanged(this, oldValue, newValue);
	}

	public void addChangingListener(OnWheelChangedListener1 listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener1 listener) {
		scrollingListeners.add(listener);
	}
}

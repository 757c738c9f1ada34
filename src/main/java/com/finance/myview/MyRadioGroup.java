/*
 * Plain LinearLayout subclass with no added behaviour, usable from XML through its two-argument
 * constructor.
 */
package com.finance.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 放置单选按钮的LinearLayout，选中状态由调用者设置
 */
public class MyRadioGroup extends LinearLayout {
	public MyRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

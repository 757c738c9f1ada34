/*
 * Supplies a wheel's item strings by index, plus their count and maximum length.
 */
package com.finance.myview;

/**
 * 转盘更新
 */
public interface WheelAdapter {

	public int getItemsCount();

	public String getItem(int i);

	public int getMaximumLength();

}

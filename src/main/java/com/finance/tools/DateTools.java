/*
 * Converts a timestamp string to epoch milliseconds through the package's shared parser, which
 * also accepts a 'T' separator.
 */
package com.finance.tools;

/**
 * 时间转换
 */
public class DateTools {
	/** "yyyy-MM-dd HH:mm:ss" 转为毫秒，无法解析为0 */
	public static long getTime1(String time) {
		java.util.Date date = GaokaoTools.parse(time);
		return date == null ? 0 : date.getTime();
	}
}

/*
 * Sends messages to android.util.Log under the single tag "HNZ", prefixing each one with the
 * caller's tag. A null message is printed as "(null)". Output from the five write methods depends
 * only on logEnabled; those methods never read LEVEL or call willLog.
 */
package com.finance.tools;

import android.util.Log;

/**
 * 将错误信息输出到HNZ的log中
 */
public class HNZLog {
	/**
	 * When false, every method below writes nothing.
	 */
	private static boolean logEnabled = true;
	
	/** 默认日志级别  */
	public static int LEVEL = 4; 
	public static final int VERBOSE = 2; 
	public static final int DEBUG = 3; 
	public static final int INFO = 4;
	public static final int WARNING = 5; 
	public static final int ERROR = 6; 

	public static boolean willLog(int level) {
		// With the default LEVEL of 4 (INFO), willLog(DEBUG=3) is false and willLog(ERROR=6) is
		// true.
		return LEVEL <= level;
	}

	public static void e(String tag, String msg) {
		if(logEnabled){
			// For example, e("Net", "timeout") logs "Net:timeout" under the tag HNZ.
			Log.e("HNZ", tag + ":" + (msg == null ? "(null)" : msg));
		}
	}

	public static void w(String tag, String msg) {
		if(logEnabled){
			Log.w("HNZ", tag + ":" + (msg == null ? "(null)" : msg));
		}
	}

	public static void i(String tag, String msg) {
		if(logEnabled){
			Log.i("HNZ", tag + ":" + (msg == null ? "(null)" : msg));
		}
	}

	public static void d(String tag, String msg) {
		if(logEnabled){
			Log.d("HNZ", tag + ":" + (msg == null ? "(null)" : msg));
		}
	}

	public static void v(String tag, String msg) {
		if(logEnabled){
			Log.v("HNZ", tag + ":" + (msg == null ? "(null)" : msg));
		}
	}
}

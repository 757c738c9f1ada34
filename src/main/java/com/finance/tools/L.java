/*
 * Logs a message at info level under the fixed tag "L".
 */
package com.finance.tools;

import android.util.Log;

/**
 * 简单日志
 */
public class L {
	public static void i(String msg) {
		Log.i("L", msg);
	}
}

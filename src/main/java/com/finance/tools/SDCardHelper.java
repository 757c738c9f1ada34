/*
 * Reports whether external storage is in the mounted, read-write state.
 */
package com.finance.tools;

import android.os.Environment;

/**
 * SD卡状态
 */
public class SDCardHelper {
	public static boolean isSDCardMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}

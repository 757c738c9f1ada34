/*
 * Static helpers for level icons, the app version, connectivity, storage state and human-readable
 * times. parse is the shared step for the time methods and DateTools; it returns null on bad
 * input, so callers fall back to the raw string or 0.
 */
package com.finance.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.finance.fengyun.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 公共工具：等级图标、版本号、网络、时间文字
 */
public class GaokaoTools {
	/** 等级名称，与LVImg一一对应 */
	public static final String[] LVName = { "LV1", "LV2", "LV3", "LV4", "LV5", "LV6" };
	public static final int[] LVImg = { R.drawable.lv1, R.drawable.lv2, R.drawable.lv3,
			R.drawable.lv4, R.drawable.lv5, R.drawable.lv6 };

	public static int getVersionCode(Context context) {
		try {
			// Returns 0 if the package lookup fails.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			return 0;
		}
	}

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean isHasSdcard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	static Date parse(String time) {
		try {
			// Accepts a 'T' between date and time by swapping it for a space; parsing uses the
			// device time zone.
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time.replace('T', ' '));
		} catch (Exception e) {
			return null;
		}
	}

	/** 发布时间：刚刚、N分钟前、N小时前，一天以上为日期 */
	public static String timeLogic(String time) {
		Date date = parse(time);
		if (date == null)
			return time;
		// Integer minutes, so 90 gives 1小时前. Any future time gives a negative count and therefore
		// 刚刚.
		long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
		if (minutes < 1)
			return "刚刚";
		if (minutes < 60)
			return minutes + "分钟前";
		if (minutes < 24 * 60)
			return minutes / 60 + "小时前";
		return new SimpleDateFormat("yyyy-MM-dd").format(date);
	}

	/** 距结束时间的剩余时间，已过则为"比赛已结束" */
	public static String getAppointmentTime(String endTime) {
		Date date = parse(endTime);
		if (date == null)
			return endTime;
		long minutes = (date.getTime() - System.currentTimeMillis()) / 60000;
		if (minutes < 0)
			return "比赛已结束";
		// For example, 1500 minutes gives 1天1小时0分. Division truncates toward zero, so during the
		// first minute after the end the result is still 0天0小时0分.
		return minutes / (24 * 60) + "天" + minutes / 60 % 24 + "小时" + minutes % 60 + "分";
	}
}

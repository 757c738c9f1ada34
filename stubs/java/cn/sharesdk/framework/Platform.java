// Stand-in for ShareSDK (Platform): the platform a share went to; the stand-in shares through Android's share sheet.
package cn.sharesdk.framework;

public abstract class Platform {
	public static final int ACTION_SHARE = 9;
}

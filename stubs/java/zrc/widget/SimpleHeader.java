// Stand-in for the ZrcListView library (SimpleHeader): the list's refresh row; tapping it refreshes.
package zrc.widget;

import android.content.Context;

public class SimpleHeader extends StateText {
	public SimpleHeader(Context context) {
		super(context, "点击刷新");
	}
}

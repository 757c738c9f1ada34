// Stand-in for the ZrcListView library (SimpleFooter): the list's load-more row; tapping it loads the next page.
package zrc.widget;

import android.content.Context;

public class SimpleFooter extends StateText {
	public SimpleFooter(Context context) {
		super(context, "加载更多");
	}
}

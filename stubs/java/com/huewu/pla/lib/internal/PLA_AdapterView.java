// Stand-in for the PinterestLikeAdapterView library (PLA_AdapterView): the list type whose item clicks
// XListView reports.
package com.huewu.pla.lib.internal;

import android.view.View;
import android.widget.Adapter;

public interface PLA_AdapterView<T extends Adapter> {
	interface OnItemClickListener {
		void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id);
	}
}

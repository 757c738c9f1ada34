/*
 * Province rows: the null parent key means no parent_id is written, and queryData with no
 * selection returns every province in stored order.
 */
package com.finance.data;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

/**
 * 省份表
 */
public class ProvinceHelper extends RegionHelper {
	public ProvinceHelper(Context context) {
		super(context, "province", null);
	}

	public List<HashMap<String, String>> queryData() {
		return query(null, null);
	}
}

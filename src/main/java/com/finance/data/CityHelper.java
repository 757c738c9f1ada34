/*
 * City rows in the local region store. Inserts take each map's "provinceId" value as parent_id,
 * and queryData returns the cities whose parent_id equals the given province id, in stored order.
 */
package com.finance.data;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

/**
 * 城市表，按省份id查询
 */
public class CityHelper extends RegionHelper {
	public CityHelper(Context context) {
		super(context, "city", "provinceId");
	}

	public List<HashMap<String, String>> queryData(String provinceId) {
		return query("parent_id = ?", new String[] { provinceId });
	}
}

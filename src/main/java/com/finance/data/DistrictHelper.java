/*
 * District rows. Inserts take each map's "cityId" value as parent_id, and queryData returns the
 * districts whose parent_id equals the given city id, in stored order.
 */
package com.finance.data;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

/**
 * 区县表，按城市id查询
 */
public class DistrictHelper extends RegionHelper {
	public DistrictHelper(Context context) {
		super(context, "district", "cityId");
	}

	public List<HashMap<String, String>> queryData(String cityId) {
		return query("parent_id = ?", new String[] { cityId });
	}
}

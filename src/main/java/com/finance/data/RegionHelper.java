/*
 * Shared insert and query logic for the province, city and district tables. Subclasses fix the
 * table name and the map key that supplies parent_id. Queries return maps holding only id and
 * name.
 */
package com.finance.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 省、市、区表的共同读写：每行id、name及上级id
 */
public class RegionHelper {
	private DBOpenHelper1 dbHelper;
	private String table;
	/**
	 * Map key read for parent_id on insert; null for a table without a parent.
	 */
	private String parentKey;

	/**
	 * Package-private, so only the helpers in this package choose the table and key.
	 */
	RegionHelper(Context context, String table, String parentKey) {
		dbHelper = new DBOpenHelper1(context);
		this.table = table;
		this.parentKey = parentKey;
	}

	/** 每个map含"id"、"name"及上级id；无id的跳过，同id覆盖 */
	public void insertData(List<HashMap<String, String>> list, Context context) {
		SQLiteDatabase db = dbHelper.openDatabase();
		for (HashMap<String, String> map : list) {
			// TextUtils.isEmpty treats null and "" alike, so a map without an id is skipped
			// silently.
			if (TextUtils.isEmpty(map.get("id")))
				continue;
			ContentValues values = new ContentValues();
			values.put("id", map.get("id"));
			values.put("name", map.get("name"));
			if (parentKey != null)
				values.put("parent_id", map.get(parentKey));
			// replace deletes any row with the same id before inserting. Inserting {id "12", name
			// "A"} and then {id "12", name "B"} leaves one row named B, now at a later rowid.
			db.replace(table, null, values);
		}
	}

	List<HashMap<String, String>> query(String selection, String[] args) {
		List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		// Ordered by rowid, which is insertion order with replaced rows moved to the end;
		// parent_id is never returned.
		Cursor c = dbHelper.openDatabase().query(table, new String[] { "id", "name" }, selection, args, null, null, "rowid");
		while (c.moveToNext()) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("id", c.getString(0));
			map.put("name", c.getString(1));
			list.add(map);
		}
		c.close();
		return list;
	}
}

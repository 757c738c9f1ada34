/*
 * Keeps a history of PersonInfo snapshots for each user as Gson JSON in person_info. insertData
 * always adds a row, and queryData decodes only the user's newest row.
 */
package com.finance.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.finance.modle.PersonInfo;
import com.google.gson.Gson;

/**
 * 个人信息表：保存每次取得的PersonInfo，读最后一条
 */
public class PersonInfoHelper {
	private DBOpenHelper1 dbHelper;

	public PersonInfoHelper(Context context) {
		dbHelper = new DBOpenHelper1(context);
	}

	public void insertData(PersonInfo info, Context context) {
		ContentValues values = new ContentValues();
		values.put("user_id", info.getUserId());
		// The whole object is stored as JSON, so fields that Gson skips, such as transient ones,
		// are lost on the way back.
		values.put("info", new Gson().toJson(info));
		dbHelper.openDatabase().insert("person_info", null, values);
	}

	/** 该用户最后保存的信息，没有为null */
	public PersonInfo queryData(String userId) {
		// _id DESC with a limit of "1" picks the latest snapshot; older rows stay in the table.
		Cursor c = dbHelper.openDatabase().query("person_info", new String[] { "info" }, "user_id = ?",
				new String[] { userId }, null, null, "_id DESC", "1");
		PersonInfo info = c.moveToFirst() ? new Gson().fromJson(c.getString(0), PersonInfo.class) : null;
		c.close();
		return info;
	}
}

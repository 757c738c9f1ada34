/*
 * Creates and opens the one local SQLite file shared by the region, message and person-info
 * helpers. Each helper builds its own instance, all on the same file name.
 */
package com.finance.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地数据库：省、市、区、PK消息、个人信息
 */
public class DBOpenHelper1 extends SQLiteOpenHelper {

	public DBOpenHelper1(Context context) {
		// Version 1: onCreate runs only when the file is first created, so an existing file keeps
		// its old tables whatever changes here.
		super(context, "fengyun.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE province (id TEXT PRIMARY KEY, name TEXT)");
		// Region tables are keyed on text ids, so RegionHelper's replace overwrites a row with the
		// same id; parent_id links a city to its province and a district to its city.
		db.execSQL("CREATE TABLE city (id TEXT PRIMARY KEY, name TEXT, parent_id TEXT)");
		db.execSQL("CREATE TABLE district (id TEXT PRIMARY KEY, name TEXT, parent_id TEXT)");
		// The AUTOINCREMENT _id grows with each insert; MessageHelper and PersonInfoHelper sort on
		// it to get the newest rows first.
		db.execSQL("CREATE TABLE pk_message (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, message TEXT,"
				+ " rival_id TEXT, rival_name TEXT, photo TEXT, state INTEGER)");
		db.execSQL("CREATE TABLE person_info (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, info TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public SQLiteDatabase openDatabase() {
		return getWritableDatabase();
	}
}

/*
 * Stores PK messages for each user in the pk_message table and reads them back newest first.
 * insertData writes one row per call with no duplicate check, and queryData rebuilds PkMessage
 * objects column by column.
 */
package com.finance.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.finance.modle.PkMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * PK及求助消息表
 */
public class MessageHelper {
	private DBOpenHelper1 dbHelper;

	public MessageHelper(Context context) {
		dbHelper = new DBOpenHelper1(context);
	}

	public void insertData(PkMessage msg, Context context) {
		ContentValues values = new ContentValues();
		values.put("user_id", msg.getUserID());
		values.put("message", msg.getMessage());
		values.put("rival_id", msg.getRival_Id());
		values.put("rival_name", msg.getRival_Name());
		values.put("photo", msg.getMessagePhoto());
		values.put("state", msg.getState());
		// Each call appends a new row, so a message inserted twice appears twice.
		dbHelper.openDatabase().insert("pk_message", null, values);
	}

	/** 某用户的消息，新的在前 */
	public List<PkMessage> queryData(String userId) {
		List<PkMessage> list = new ArrayList<PkMessage>();
		// Ordered by _id DESC, which follows insertion order because _id autoincrements; an
		// unknown user gives an empty list, not null.
		Cursor c = dbHelper.openDatabase().query("pk_message",
				new String[] { "user_id", "message", "rival_id", "rival_name", "photo", "state" }, "user_id = ?",
				new String[] { userId }, null, null, "_id DESC");
		while (c.moveToNext()) {
			PkMessage msg = new PkMessage();
			// Indexes 0 to 5 follow the column array passed to query above, so adding or
			// reordering a column there means changing these indexes too.
			msg.setUserID(c.getString(0));
			msg.setMessage(c.getString(1));
			msg.setRival_Id(c.getString(2));
			msg.setRival_Name(c.getString(3));
			msg.setMessagePhoto(c.getString(4));
			msg.setState(c.getInt(5));
			list.add(msg);
		}
		// Closed once every row is copied into the list, which releases the cursor before the list
		// is returned.
		c.close();
		return list;
	}
}

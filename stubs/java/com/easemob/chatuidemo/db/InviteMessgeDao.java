// Stand-in for the Easemob demo's InviteMessgeDao: friend and group invitations saved in SQLite.
package com.easemob.chatuidemo.db;

import java.util.ArrayList;
import java.util.List;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.easemob.chatuidemo.domain.InviteMessage;

public class InviteMessgeDao {
	private final DbOpenHelper dbHelper;

	public InviteMessgeDao(Context context) {
		dbHelper = new DbOpenHelper(context);
	}

	public void saveMessage(InviteMessage message) {
		ContentValues values = new ContentValues();
		values.put("username", message.getFrom());
		values.put("groupid", message.getGroupId());
		values.put("groupname", message.getGroupName());
		values.put("reason", message.getReason());
		if (message.getStatus() != null)
			values.put("status", message.getStatus().ordinal());
		values.put("time", message.getTime());
		dbHelper.getWritableDatabase().insert(DbOpenHelper.INVITE_TABLE, null, values);
	}

	public List<InviteMessage> getMessagesList() {
		List<InviteMessage> msgs = new ArrayList<InviteMessage>();
		Cursor cursor = dbHelper.getReadableDatabase().rawQuery("SELECT username, groupid, groupname, reason, status, time FROM " + DbOpenHelper.INVITE_TABLE + " ORDER BY id DESC", null);
		while (cursor.moveToNext()) {
			InviteMessage msg = new InviteMessage();
			msg.setFrom(cursor.getString(0));
			msg.setGroupId(cursor.getString(1));
			msg.setGroupName(cursor.getString(2));
			msg.setReason(cursor.getString(3));
			if (!cursor.isNull(4))
				msg.setStatus(InviteMessage.InviteMesageStatus.values()[cursor.getInt(4)]);
			msg.setTime(cursor.getLong(5));
			msgs.add(msg);
		}
		cursor.close();
		return msgs;
	}

	public void deleteMessage(String from) {
		dbHelper.getWritableDatabase().delete(DbOpenHelper.INVITE_TABLE, "username = ?", new String[] { from });
	}
}

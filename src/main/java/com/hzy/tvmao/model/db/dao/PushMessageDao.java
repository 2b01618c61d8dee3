/*
 * Keeps push messages in the jpushmessage table, with a read flag islook that is 0 for unread and
 * 1 for read. saveMessage inserts every message with islook 0, and markAsRead sets islook to 1 for
 * one message_id. getUnread and countUnread select only rows still at 0, while getAll and clearAll
 * cover every row. The readers map message_id, data and type into MessageRecord objects. Failures
 * are printed and swallowed: the list readers return null on an exception rather than an empty
 * list, and countUnread returns 0.
 */
package com.hzy.tvmao.model.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.hzy.tvmao.model.db.DatabaseManager;
import com.hzy.tvmao.model.db.entity.MessageRecord;

import java.util.ArrayList;
import java.util.List;

public class PushMessageDao {

	private static PushMessageDao instance;
	private SQLiteDatabase database;

	private PushMessageDao() {
		database = DatabaseManager.getInstance().getDatabase();
	}

	public final static PushMessageDao getInstance() {
		if (instance == null) {
			instance = new PushMessageDao();
		}
		return instance;
	}

	/**
	 * 清空所有消息
	 */
	public void clearAll() {
		try {
			// A null where clause makes delete remove every row of the table.
			database.delete("jpushmessage", null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stores one pushed message as unread; data is the push's JSON, type its kind (1-5).
	 */
	public void saveMessage(int type, String data) {
		try {
			ContentValues values = new ContentValues();
			// Every new message starts unread, whatever its type.
			values.put("islook", 0);
			values.put("type", type);
			values.put("data", data);
			database.insert("jpushmessage", null, values);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 将此消息保存为已读
	 */
	public void markAsRead(int messageId) {
		Cursor cursor = null;
		try {
			cursor = database.rawQuery("select  *  from jpushmessage where  message_id=?",
					new String[] { String.valueOf(messageId) });
			// Only a non-null cursor is required; its rows are not inspected. When no message has
			// this id, the update runs and changes zero rows.
			if (cursor != null) {
				ContentValues values = new ContentValues();
				values.put("islook", 1);
				database.update("jpushmessage", values, "message_id=?",
						new String[] { String.valueOf(messageId) });

			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DatabaseManager.getInstance().closeCursor(cursor);
		}
	}

	public List<MessageRecord> getAll() {
		List<MessageRecord> records = new ArrayList<>();
		Cursor cursor = null;
		try {
			cursor = database.rawQuery("select * from jpushmessage", null);
			while (cursor != null && cursor.moveToNext()) {
				MessageRecord record = new MessageRecord();
				// islook is not copied into the record, so callers of getAll cannot tell read from
				// unread messages.
				record.messageId = cursor.getInt(cursor.getColumnIndex("message_id"));
				record.data = cursor.getString(cursor.getColumnIndex("data"));
				record.type = cursor.getInt(cursor.getColumnIndex("type"));
				records.add(record);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Returning null here, instead of the partly filled list, tells callers that the read
			// failed.
			return null;
		} finally {
			DatabaseManager.getInstance().closeCursor(cursor);
		}
		return records;
	}

	public List<MessageRecord> getUnread() {
		List<MessageRecord> records = new ArrayList<>();
		Cursor cursor = null;
		try {
			cursor = database.rawQuery("select * from jpushmessage where islook =?", new String[] { "0" });
			while (cursor != null && cursor.moveToNext()) {
				MessageRecord record = new MessageRecord();
				record.messageId = cursor.getInt(cursor.getColumnIndex("message_id"));
				record.data = cursor.getString(cursor.getColumnIndex("data"));
				record.type = cursor.getInt(cursor.getColumnIndex("type"));
				records.add(record);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			DatabaseManager.getInstance().closeCursor(cursor);
		}
		return records;
	}

	public long countUnread() {
		Cursor cursor = null;
		try {
			cursor = database.rawQuery("select count(*) from jpushmessage where islook =?", new String[] { "0" });
			// count(*) always yields one row, so column 0 of the first row is the number of unread
			// messages.
			cursor.moveToFirst();
			long count = cursor.getLong(0);
			return count;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DatabaseManager.getInstance().closeCursor(cursor);
		}
		// This is reached only after an exception, so a failed count looks the same as having no
		// unread messages.
		return 0;
	}
}

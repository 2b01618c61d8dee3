/*
 * Stores and removes single channel rows in the lineup table, each identified by the triple
 * device_id, channel_id and hd. saveChannel acts as an upsert: it looks up that triple and calls
 * updateChannel when a row exists, or insertChannel when none does. Both writers call
 * encryptFields on the entity first. updateChannel then rewrites only enc_num, while insertChannel
 * saves the whole entity through the entity database. The SQLiteDatabase handle is fetched once,
 * in the private constructor of the lazily created singleton.
 */
package com.hzy.tvmao.model.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.orm.db.error.DatabaseException;
import com.hzy.tvmao.model.db.DatabaseManager;
import com.hzy.tvmao.model.db.entity2.LineupChannel;
import com.hzy.tvmao.utils.AppLogger;

public class LineupDao {

	private static LineupDao instance;
	private SQLiteDatabase database;

	private LineupDao() {
		database = DatabaseManager.getInstance().getDatabase();
	}

	public final static LineupDao getInstance() {
		if (instance == null) {
			instance = new LineupDao();
		}
		return instance;
	}

	public void saveChannel(LineupChannel info) {
		Cursor cursor = null;
		try {
			cursor = database.rawQuery("select * from lineup where device_id=? and channel_id=? and hd=?",
					new String[] { String.valueOf(info.deviceId), String.valueOf(info.channelId),
							String.valueOf(info.hd) });

			// The cursor is used only to test whether any row has this triple; none of its columns
			// are read.
			if (cursor != null && cursor.moveToNext()) {
				updateChannel(info);
			} else {
				insertChannel(info);
			}
		} catch (Exception e) {
			// A failure in the lookup or in updateChannel is printed and swallowed, so the caller
			// cannot tell that nothing was saved.
			e.printStackTrace();
		} finally {
			DatabaseManager.getInstance().closeCursor(cursor);
		}
	}

	public int deleteChannel(LineupChannel channel) {
		int channelId = channel.channelId;
		short hd = channel.hd;
		String[] whereArgs = new String[3];
		whereArgs[0] = String.valueOf(channel.deviceId);
		whereArgs[1] = String.valueOf(channelId);
		whereArgs[2] = String.valueOf(hd);
		// Returns the number of rows deleted, which is 0 when the triple is not stored.
		return database.delete("lineup", "device_id=? and channel_id = ? and hd= ?", whereArgs);
	}

	public void updateChannel(LineupChannel info) {
		// encryptFields runs before encNum is read, so the stored value is the one the entity
		// holds after that call.
		info.encryptFields();
		AppLogger.debug("更新单个数据");
		ContentValues values = new ContentValues();
		// Only enc_num is written, so every other column of the existing row keeps its stored
		// value.
		values.put("enc_num", info.encNum);
		String[] whereArgs = new String[3];
		whereArgs[0] = String.valueOf(info.deviceId);
		whereArgs[1] = String.valueOf(info.channelId);
		whereArgs[2] = String.valueOf(info.hd);
		this.database.update("lineup", values, "device_id=? and channel_id=? and hd=?", whereArgs);
	}

	public void insertChannel(LineupChannel info) {
		try {
			info.encryptFields();
			DatabaseManager.getInstance().getEntityDb().save(info);
		} catch (DatabaseException e) {
			e.printStackTrace();
		}
	}

}

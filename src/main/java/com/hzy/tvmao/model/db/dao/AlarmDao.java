/*
 * Stores reminder rows in the "alarm" table and reads them back as AlarmEntity objects. One lazily
 * created instance holds the writable database fetched once from DatabaseManager. The three write
 * methods lock on that database object so their statements don't interleave, while getAlarms reads
 * without the lock. Each method catches and prints its own exceptions, so callers never see a
 * failure and a failed write leaves the table as it was.
 */
package com.hzy.tvmao.model.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.hzy.tvmao.model.db.DatabaseManager;
import com.hzy.tvmao.model.db.entity2.AlarmEntity;

import java.util.ArrayList;
import java.util.List;

public class AlarmDao {

    /**
     * Created on the first getInstance call and reused afterwards, so db is fetched from
     * DatabaseManager only once.
     */
    private static AlarmDao instance;
    private SQLiteDatabase db;

    private AlarmDao() {
        db = DatabaseManager.getInstance().getWritableDatabase();
    }

    public final static AlarmDao getInstance() {
        if (instance == null) {
            instance = new AlarmDao();
        }
        return instance;
    }

    /**
     * 删除提醒
     */
    public void removeAlarm(AlarmEntity alarm) {
        // Matches on the row id that getAlarms fills in; when no row has that id nothing is
        // removed and no error is raised.
        synchronized (db) {
            try {
                db.delete("alarm", "id=?", new String[]{String.valueOf(alarm.id)});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 更新缩略图
     */
    public void updateThumb(AlarmEntity alarm) {
        synchronized (db) {
            try {
                ContentValues values = new ContentValues();
                values.put("thumb", alarm.thumb);
                // Matches on eventId rather than id, so every alarm row sharing that eventId gets
                // the new thumb; with no match nothing changes.
                db.update("alarm", values, "eventId=?", new String[]{String.valueOf(alarm.eventId)});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The id column is not put, so its value is left to the table definition; the row id returned
     * by db.insert, or -1 on failure, is discarded here.
     */
    public void insertAlarm(AlarmEntity alarm) {
        synchronized (db) {
            try {
                ContentValues values = new ContentValues();
                values.put("channelId", alarm.channelId);
                values.put("resId", alarm.resId);
                values.put("typeId", alarm.typeId);
                values.put("eventId", alarm.eventId);

                values.put("sn", alarm.sn);
                values.put("isHd", alarm.isHd);
                values.put("startTime", alarm.startTime);
                values.put("endTime", alarm.endTime);
                values.put("cname", alarm.cname);
                values.put("thumb", alarm.thumb);

                db.insert("alarm", null, values);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public List<AlarmEntity> getAlarms() {
        List<AlarmEntity> msgCalls = new ArrayList<AlarmEntity>();
        Cursor cursor = null;
        try {
            StringBuilder sql = new StringBuilder();
            sql.append("select * from ").append("alarm");
            cursor = db.rawQuery(sql.toString(), null);
            // Loops until moveToNext reports no further row; an empty table gives an empty list,
            // not null.
            while (cursor != null && cursor.moveToNext()) {
                AlarmEntity alarmEntity = new AlarmEntity();
                alarmEntity.id = cursor.getInt(cursor.getColumnIndex("id"));
                alarmEntity.channelId = cursor.getInt(cursor.getColumnIndex("channelId"));
                alarmEntity.resId = cursor.getString(cursor.getColumnIndex("resId"));
                alarmEntity.typeId = cursor.getInt(cursor.getColumnIndex("typeId"));
                alarmEntity.eventId = cursor.getString(cursor.getColumnIndex("eventId"));
                alarmEntity.sn = cursor.getString(cursor.getColumnIndex("sn"));
                alarmEntity.cname = cursor.getString(cursor.getColumnIndex("cname"));
                alarmEntity.thumb = cursor.getString(cursor.getColumnIndex("thumb"));
                alarmEntity.isHd = cursor.getInt(cursor.getColumnIndex("isHd"));
                alarmEntity.startTime = cursor.getString(cursor.getColumnIndex("startTime"));
                alarmEntity.endTime = cursor.getString(cursor.getColumnIndex("endTime"));
                msgCalls.add(alarmEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closed in finally so the cursor is released even when a column lookup throws; rows
            // read before the exception stay in the returned list.
            DatabaseManager.getInstance().closeCursor(cursor);
        }
        return msgCalls;
    }

}

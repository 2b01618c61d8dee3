/*
 * Base for DAOs that share one writable SQLite handle, taken from DatabaseManager at construction,
 * and a cursor close that tolerates null.
 */
package com.hzy.tvmao.model.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.hzy.tvmao.model.db.DatabaseManager;

public class BaseDao {

    private SQLiteDatabase database;

    public BaseDao() {
        database = DatabaseManager.getInstance().getWritableDatabase();
    }

    protected SQLiteDatabase getDatabase() {
        return database;
    }

    /**
     * 关闭游标
     */
    public void closeCursor(Cursor cursor) {
        if (cursor != null) cursor.close();
    }

}

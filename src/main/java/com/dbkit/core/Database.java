/*
 * Runs a SqlStatement through SQLiteDatabase.rawQueryWithFactory and binds its arguments by hand
 * inside a custom CursorFactory, so that numbers and blobs keep their SQLite types instead of all
 * being bound as strings. The caller owns the returned cursor and must close it, for example with
 * DbUtils.close.
 */
package com.dbkit.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import com.dbkit.core.sql.statement.SqlStatement;

import java.util.List;

/**
 * Thin handle on an open SQLite database. Arguments are bound with their own type: whole numbers as
 * integers, fractions as reals, byte arrays as blobs, null as NULL and anything else as text.
 */
public class Database {
    private final SQLiteDatabase db;

    public Database(SQLiteDatabase db) {
        this.db = db;
    }


    public Cursor rawQuery(SqlStatement statement) {
        final List<Object> args = statement.getArgs();
        return db.rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
                // Placeholder indexes are 1-based, so list entry 0 binds to the first '?'; the
                // arguments must be in the same order as the '?' marks.
                for (int i = 0; i < args.size(); i++) {
                    Object arg = args.get(i);
                    int index = i + 1;
                    if (arg == null) {
                        query.bindNull(index);
                    } else if (arg instanceof Integer || arg instanceof Long || arg instanceof Short || arg instanceof Byte) {
                        // Only the four boxed integer types reach this branch; any other Number,
                        // such as a BigInteger, falls through to the text branch.
                        query.bindLong(index, ((Number) arg).longValue());
                    } else if (arg instanceof Float || arg instanceof Double) {
                        query.bindDouble(index, ((Number) arg).doubleValue());
                    } else if (arg instanceof byte[]) {
                        query.bindBlob(index, (byte[]) arg);
                    } else {
                        query.bindString(index, arg.toString());
                    }
                }
                return new SQLiteCursor(driver, editTable, query);
            }
        }, statement.getSql(), null, null);
    }
}

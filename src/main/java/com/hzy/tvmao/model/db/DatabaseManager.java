package com.hzy.tvmao.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.c.a.b_2;
import com.hzy.tvmao.TmApp;

/**
 * Access database functionality
 */
public class DatabaseManager implements b_2.b_3 {
	private static DatabaseManager instance;

	/**
	 * Synchronized so concurrent first calls build only one manager and open the database once.
	 */
	public synchronized static DatabaseManager getInstance() {
		if (instance == null)
			instance = new DatabaseManager();
		return instance;
	}

	private b_2 database;

	private DatabaseManager() {
		openDatabase();
	}

	private void openDatabase() {
		// Version 5 must match the highest case in migrateSchema, or the newer steps never run.
		database = b_2.a( TmApp.a(),"TvMaoDb", 5, this);
		database.a(true);
		// Tables are ensured after open, so upgrades through the callback run before missing
		// tables are created.
		DbSchema.createTables(database);
	}

	@Override
	public void a(b_2 paramb, int paramInt1, int paramInt2) {
		DbSchema.migrateSchema(paramb, paramInt1, paramInt2);
	}

	public SQLiteDatabase getWritableDatabase() {
		ensureOpen();
		return database.a();
	}

	public b_2 getDatabase() {
		ensureOpen();
		return database;
	}

	public void closeCursor(Cursor cursor) {
		if (cursor != null) {
			cursor.close();
		}
	}

	/**
	 * Reopens only when no handle was ever assigned; it does not test whether an assigned handle
	 * is still open.
	 */
	private void ensureOpen() {
		if (database == null) {
			openDatabase();
		}
	}

}

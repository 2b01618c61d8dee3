package com.hzy.tvmao.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.orm.db.EntityDb;
import com.hzy.tvmao.TmApp;

/**
 * Access database functionality
 */
public class DatabaseManager implements EntityDb.DbUpgradeListener {
	private static DatabaseManager instance;

	/**
	 * Synchronized so concurrent first calls build only one manager and open the database once.
	 */
	public synchronized static DatabaseManager getInstance() {
		if (instance == null) {
			// Assigned before opening, so DAOs that an upgrade step builds reach this manager
			// instead of constructing another one.
			instance = new DatabaseManager();
			instance.ensureOpen();
		}
		return instance;
	}

	private EntityDb database;

	private DatabaseManager() {
	}

	private void openDatabase() {
		// Version 5 must match the highest case in migrateSchema, or the newer steps never run.
		database = EntityDb.create( TmApp.getContext(),"TvMaoDb", 5, this);
		database.configDebug(true);
		// Tables are ensured after open, so upgrades through the callback run before missing
		// tables are created.
		DbSchema.createTables(database);
	}

	@Override
	public void onUpgrade(EntityDb paramb, int paramInt1, int paramInt2) {
		// The DAOs used by the upgrade steps read the handle through this manager.
		database = paramb;
		DbSchema.migrateSchema(paramb, paramInt1, paramInt2);
	}

	public SQLiteDatabase getWritableDatabase() {
		ensureOpen();
		return database.getDatabase();
	}

	public SQLiteDatabase getDatabase() {
		return getWritableDatabase();
	}

	public EntityDb getEntityDb() {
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

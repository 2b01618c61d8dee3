package com.hzy.tvmao.model.db;

import android.database.sqlite.SQLiteDatabase;

import com.dbkit.core.Database;
import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.utils.AssetCopier;

import java.io.File;

/**
 * Opens the read-only offline IR code database. It ships as the asset {@link #DB_NAME} and is
 * copied into the files folder on first use.
 */
public class DbUtils {
    public static final String DB_NAME = "ircode.db";

    private static Database database;

    /**
     * The shared handle, opened on the first call; null when the file could not be copied or
     * opened.
     */
    public static synchronized Database getDatabase() {
        if (database == null) {
            File file = new File(TmApp.getContext().getFilesDir(), DB_NAME);
            if (!file.exists() && !AssetCopier.copyAssets(DB_NAME, file.getPath())) {
                return null;
            }
            database = new Database(SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY));
        }
        return database;
    }
}

package com.dbkit.core.util;

import android.database.Cursor;

public class DbUtils {

    /**
     * Closes the cursor, ignoring null and any error while closing.
     */
    public static void close(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception ignored) {
            }
        }
    }
}

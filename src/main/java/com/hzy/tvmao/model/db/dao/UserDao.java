/*
 * Keeps the signed-in user's profile in the user table of the shared SQLite database and mirrors
 * each successful write into UserController. insertUser empties the table before inserting, so it
 * holds one user, which updateUser then edits in place and queryUser reads back from the first
 * row. Every method catches any exception and only prints it, so a failed write leaves
 * UserController unchanged.
 */
package com.hzy.tvmao.model.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.hzy.tvmao.control.UserController;
import com.hzy.tvmao.model.db.DatabaseManager;
import com.hzy.tvmao.model.db.bean.UserEntity;
import com.hzy.tvmao.utils.AppLogger;

public class UserDao extends BaseDao {
    private static UserDao instance;

    private UserDao() {
    }

    public static final UserDao getInstance() {
        if (instance == null) {
            instance = new UserDao();
        }
        return instance;
    }

    /**
     * Taken once, when the single instance is built, and reused by every later call.
     */
    private SQLiteDatabase database = DatabaseManager.getInstance().getDatabase();

    public void updateUser(UserEntity userEntity) {
        try {
            ContentValues values = new ContentValues();
            values.put("user_name", userEntity.userName);
            // Left out when null, so an update keeps the stored registration id instead of
            // clearing it.
            if (userEntity.registrationId != null) {
                values.put("registration_id", userEntity.registrationId);
            }
            // The char sex is stored as a one-character string; queryUser reads back its first
            // character.
            values.put("sex", String.valueOf(userEntity.sex));
            values.put("photourl", userEntity.photoUrl);
            // No where clause, so every row of user is updated; insertUser keeps that to the one
            // current user.
            database.update("user", values, null, null);
            UserController.setUser(userEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void insertUser(UserEntity userEntity) {
        try {
            // Clears any previous user so the table holds only the one being inserted.
            database.execSQL("delete from user");
            ContentValues values = new ContentValues();
            values.put("user_id", userEntity.userId);
            if (userEntity.registrationId != null) {
                values.put("registration_id", userEntity.registrationId);
            }
            values.put("user_name", userEntity.userName);
            values.put("photourl", userEntity.photoUrl);
            values.put("cookie", userEntity.cookie);
            values.put("sex", String.valueOf(userEntity.sex));

            database.insert("user", null, values);
            UserController.setUser(userEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public UserEntity queryUser() {
        UserEntity user = null;
        Cursor cursor = null;
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("select * from ");
            sb.append("user");
            cursor = database.rawQuery(sb.toString(), null);
            // Only the first row is read; a cursor with no rows leaves the result null.
            if (cursor != null && cursor.moveToNext()) {
                user = new UserEntity();
                user.userId = cursor.getInt(cursor.getColumnIndex("user_id"));
                user.userName = cursor.getString(cursor.getColumnIndex("user_name"));
                user.cookie = cursor.getString(cursor.getColumnIndex("cookie"));
                user.photoUrl = cursor.getString(cursor.getColumnIndex("photourl"));
                user.sex = cursor.getString(cursor.getColumnIndex("sex")).charAt(0);
                user.registrationId = cursor.getString(cursor.getColumnIndex("registration_id"));
                AppLogger.info("获得的user的数据：" + user.toString());

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes the cursor on every path, including when reading a column throws.
            DatabaseManager.getInstance().closeCursor(cursor);
        }
        return user;
    }
}

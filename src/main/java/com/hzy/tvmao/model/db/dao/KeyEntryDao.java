package com.hzy.tvmao.model.db.dao;

import com.hzy.tvmao.model.db.DatabaseManager;
import com.hzy.tvmao.model.db.entity2.CustomRemoteKey;

import java.util.List;

/**
 * 数据库操作---按键
 */

public class KeyEntryDao {

    /**
     * Handle from DatabaseManager.getDatabase(), distinct from the raw SQLiteDatabase used by the
     * other DAOs.
     */
    private com.c.a.b_2 db;//数据库操作对象
    private static KeyEntryDao instance;

    public static KeyEntryDao getInstance() {
        if (instance == null) {
            instance = new KeyEntryDao();
        }
        return instance;
    }

    private KeyEntryDao() {
        db = DatabaseManager.getInstance().getDatabase();
    }

    /**
     * 获取按键
     */
    public List<CustomRemoteKey> getKeysByDevice(int deviceId) {
        // Stays null when the query throws, so callers must handle a null list as well as an empty
        // one.
        List<CustomRemoteKey> customRemoteKeys = null;
        try {
            customRemoteKeys = db.b(com.c.a.c.c.e.a(CustomRemoteKey.class)
                    .a(com.c.a.c.c.h.a("deviceid", "=", deviceId)));
        } catch (com.c.a.d.b_2 e) {
            e.printStackTrace();
        }
        return customRemoteKeys;
    }

    /**
     * 更新单个按键
     */
    public void updateKey(CustomRemoteKey customRemoteKey, String buttonName, int deviceId) {
        try {
            // A key row is identified by its keyposition together with deviceid, so the same
            // position on another device is untouched.
            db.a(customRemoteKey, com.c.a.c.c.h.a("keyposition", "=", customRemoteKey.getKeyPosition())
                    .b("deviceid", "=", deviceId), (String[]) null);
        } catch (com.c.a.d.b_2 e) {
            e.printStackTrace();
        }
    }

    /**
     * 新增按键
     */
    public void saveKeys(List<CustomRemoteKey> customRemoteKeys) {
        try {
            db.a(customRemoteKeys);
        } catch (com.c.a.d.b_2 e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores a single key; errors are printed and swallowed, as in saveKeys.
     */
    public void saveKey(CustomRemoteKey customRemoteKey) {
        try {
            db.b(customRemoteKey);
        } catch (com.c.a.d.b_2 e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除按键
     */
    public void deleteKeysByDevice(int deviceId) {
        try {
            // Removes every key row whose deviceid matches, leaving other devices' keys in place.
            db.a(CustomRemoteKey.class, com.c.a.c.c.h.a("deviceid", "=", deviceId));
        } catch (com.c.a.d.b_2 e) {
            e.printStackTrace();
        }
    }

}

/*
 * Reads and writes CustomRemoteKey records through the ORM EntityDb from DatabaseManager,
 * filtering on the deviceid column, with one lazily created instance. Every method catches
 * DatabaseException and prints it, so callers get no signal that an operation failed.
 */
package com.hzy.tvmao.model.db.dao;

import com.hzy.tvmao.model.db.DatabaseManager;
import com.hzy.tvmao.model.db.entity2.CustomRemoteKey;

import java.util.List;

/**
 * 数据库操作---按键
 */

public class KeyEntryDao {

    /**
     * Handle from DatabaseManager.getEntityDb(), distinct from the raw SQLiteDatabase used by the
     * other DAOs.
     */
    private com.orm.db.EntityDb db;//数据库操作对象
    private static KeyEntryDao instance;

    public static KeyEntryDao getInstance() {
        if (instance == null) {
            instance = new KeyEntryDao();
        }
        return instance;
    }

    private KeyEntryDao() {
        // Fetched once, when the single instance is created.
        db = DatabaseManager.getInstance().getEntityDb();
    }

    /**
     * 获取按键
     */
    public List<CustomRemoteKey> getKeysByDevice(int deviceId) {
        // Stays null if the query throws, so callers must handle null as well as an empty list.
        List<CustomRemoteKey> customRemoteKeys = null;
        try {
            customRemoteKeys = db.findAll(com.orm.db.sql.query.QuerySelector.from(CustomRemoteKey.class)
                    .where(com.orm.db.sql.query.WhereClause.of("deviceid", "=", deviceId)));
        } catch (com.orm.db.error.DatabaseException e) {
            e.printStackTrace();
        }
        return customRemoteKeys;
    }

    /**
     * 更新单个按键
     */
    public void updateKey(CustomRemoteKey customRemoteKey, String buttonName, int deviceId) {
        try {
            // Targets the stored record whose keyposition and deviceid both match; the values
            // written come from the entity passed in.
            db.update(customRemoteKey, com.orm.db.sql.query.WhereClause.of("keyposition", "=", customRemoteKey.getKeyPosition())
                    .and("deviceid", "=", deviceId), (String[]) null);
        } catch (com.orm.db.error.DatabaseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 新增按键
     */
    public void saveKeys(List<CustomRemoteKey> customRemoteKeys) {
        try {
            // The whole list goes in a single saveAll call rather than one save per key.
            db.saveAll(customRemoteKeys);
        } catch (com.orm.db.error.DatabaseException e) {
            e.printStackTrace();
        }
    }

    public void saveKey(CustomRemoteKey customRemoteKey) {
        try {
            db.save(customRemoteKey);
        } catch (com.orm.db.error.DatabaseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除按键
     */
    public void deleteKeysByDevice(int deviceId) {
        try {
            // Removes every record for the device, matching on deviceid only.
            db.delete(CustomRemoteKey.class, com.orm.db.sql.query.WhereClause.of("deviceid", "=", deviceId));
        } catch (com.orm.db.error.DatabaseException e) {
            e.printStackTrace();
        }
    }

}

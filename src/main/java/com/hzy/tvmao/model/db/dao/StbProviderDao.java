/*
 * Stores and reads the provider name linked to a set-top-box device id through the EntityDb ORM,
 * adding a row only when none exists for that id and otherwise updating it. Database errors are
 * printed and swallowed, so callers never see an exception.
 */
package com.hzy.tvmao.model.db.dao;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.model.db.entity.StbProvider;
import com.orm.db.EntityDb;
import com.orm.db.error.DatabaseException;
import com.orm.db.sql.query.QuerySelector;
import com.orm.db.sql.query.WhereClause;

public class StbProviderDao {

    public static void saveProvider(int stb_device_id, String provider) {
        EntityDb dbUtils = EntityDb.create(TmApp.getInstance());
        StbProvider stbProvider = new StbProvider();
        stbProvider.setStb_device_id(stb_device_id);
        stbProvider.setProvider(provider);
        try {
            // Looks up an existing row first, so a second save for the same id overwrites its
            // provider instead of adding another row.
            StbProvider stbProvider2 = (StbProvider) dbUtils.findFirst(QuerySelector.from(StbProvider.class).where("stb_device_id", "=", stb_device_id));
            if (null == stbProvider2) {
                dbUtils.save(stbProvider);
            } else {
                dbUtils.update(stbProvider, WhereClause.of("stb_device_id", "=", stb_device_id));
            }
        } catch (DatabaseException e) {
            e.printStackTrace();
        }
    }

    public static StbProvider loadProvider(int stb_device_id) {
        EntityDb dbUtils = EntityDb.create(TmApp.getInstance());
        StbProvider stbProvider = null;
        try {
            stbProvider = (StbProvider) dbUtils.findFirst(QuerySelector.from(StbProvider.class).where("stb_device_id", "=", stb_device_id));
        } catch (DatabaseException e) {
            e.printStackTrace();
        }
        // Null both when no row matches and when the query failed.
        return stbProvider;
    }
}

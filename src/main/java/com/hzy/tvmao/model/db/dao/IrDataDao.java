/*
 * Stores infrared key data in the "irkey" table, one row per key, with the remote-wide fields rid,
 * fre, type and exts repeated on every row and a device_id tying rows to a device. Readers rebuild
 * IrData objects by grouping rows on remoteId or device_id, passing each enc_* blob through
 * StreamHelper.a and parsing extras as JSON maps; writers go the other way. A device saved without
 * keys is kept as a single row with no fkey, which readers skip as a key but still use for the
 * remote fields. encryptStoredKeys, through getAllKeyRows and insertKeyRows, rewrites the whole
 * table from its plain columns into the enc_* columns.
 */
package com.hzy.tvmao.model.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.hzy.tvmao.model.db.DataSource;
import com.hzy.tvmao.model.db.DatabaseManager;
import com.hzy.tvmao.model.legacy.api.StreamHelper;
import com.hzy.tvmao.utils.AppLogger;
import com.hzy.tvmao.utils.JsonUtils;
import com.hzy.tvmao.utils.ListFilter;
import com.seldeno.app.data.IrData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IrDataDao extends BaseDao implements DataSource {

    private static IrDataDao instance;

    public final static IrDataDao getInstance() {
        if (instance == null) {
            instance = new IrDataDao();
        }
        return instance;
    }

    /**
     * 取出所有按键
     */
    @Override
    public List<IrData> getAllIrData() {
        // One IrData per distinct remoteId, in the order getRemoteIds returns them.
        List<IrData> ret = new ArrayList<IrData>();
        // 先取出所有不相同   remote id
        List<Integer> rids = getRemoteIds();

        IrData irData;
        for (int i = 0; i < rids.size(); i++) {
            int rid = rids.get(i);
            irData = new IrData();
            irData.keys = new ArrayList<IrData.IrKey>();
            Cursor cursor = null;
            try {
                cursor = getDatabase().rawQuery("select * from irkey where remoteId=?", new String[]{String.valueOf(rid)});
                while (cursor != null && cursor.moveToNext()) {
                    IrData.IrKey ik;
                    // The remote-level fields are reassigned on every row, so the values from the
                    // last row read for this remoteId are the ones kept.
                    irData.rid = cursor.getInt(cursor.getColumnIndex("remoteId"));
                    irData.fre = cursor.getInt(cursor.getColumnIndex("fre"));
                    irData.type = cursor.getShort(cursor.getColumnIndex("type"));


                    byte[] extsBlob = cursor.getBlob(cursor.getColumnIndex("enc_exts"));
                    String exts = StreamHelper.a(extsBlob);
                    // Rows whose key is skipped below still set exts, so a keyless row written by
                    // saveIrData still supplies the remote's extras.
                    irData.exts = JsonUtils.fromJsonType(new RemoteExtsType(), exts);

                    ik = new IrData.IrKey();
                    ik.fid = cursor.getInt(cursor.getColumnIndex("fid"));
                    ik.fkey = cursor.getString(cursor.getColumnIndex("fkey"));
                    ik.fname = cursor.getString(cursor.getColumnIndex("fname"));
                    ik.format = cursor.getInt(cursor.getColumnIndex("format"));

                    byte[] scodeBlob = cursor.getBlob(cursor.getColumnIndex("enc_scode"));
                    ik.scode = StreamHelper.a(scodeBlob);

                    byte[] dcodeBlob = cursor.getBlob(cursor.getColumnIndex("enc_dcode"));
                    ik.dcode = StreamHelper.a(dcodeBlob);

                    byte[] pulseBlob = cursor.getBlob(cursor.getColumnIndex("enc_pulse"));
                    ik.pulse = StreamHelper.a(pulseBlob);

                    byte[] keyextBlob = cursor.getBlob(cursor.getColumnIndex("enc_keyexts"));
                    String keyextStr = StreamHelper.a(keyextBlob);
                    ik.exts = JsonUtils.fromJsonType(new KeyExtsType(), keyextStr);

                    // Rows with a null or empty fkey, such as the single row saveIrData writes
                    // when there are no keys, are not added as keys.
                    if (!TextUtils.isEmpty(ik.fkey)) {
                        irData.keys.add(ik);
                    }
                }
            } catch (Exception e) {
                // An exception drops only the rest of this remote's rows; the partly filled IrData
                // is still added and the loop moves to the next remoteId.
                e.printStackTrace();
            } finally {
                closeCursor(cursor);
            }
            ret.add(irData);
        }

        return ret;
    }

    /**
     * 按设备取出按键
     */
    @Override
    public IrData getIrDataByDeviceId(int deviceId) {
        // Never null: with no rows for the device the result has an empty key list and rid, fre
        // and type as a fresh IrData has them.
        IrData irData = new IrData();
        irData.keys = new ArrayList<IrData.IrKey>();
        Cursor cursor = null;
        try {
            // Selects by device_id rather than remoteId, so only this device's rows are read even
            // when other devices share its remoteId.
            cursor = getDatabase().rawQuery("select * from irkey where device_id=?", new String[]{String.valueOf(deviceId)});
            while (cursor != null && cursor.moveToNext()) {
                IrData.IrKey ik;
                irData.rid = cursor.getInt(cursor.getColumnIndex("remoteId"));
                irData.fre = cursor.getInt(cursor.getColumnIndex("fre"));
                irData.type = cursor.getShort(cursor.getColumnIndex("type"));

                byte[] extsBlob = cursor.getBlob(cursor.getColumnIndex("enc_exts"));
                String exts = StreamHelper.a(extsBlob);
                irData.exts = JsonUtils.fromJsonType(new DeviceExtsType(), exts);

                ik = new IrData.IrKey();
                ik.fid = cursor.getInt(cursor.getColumnIndex("fid"));
                ik.fkey = cursor.getString(cursor.getColumnIndex("fkey"));
                ik.fname = cursor.getString(cursor.getColumnIndex("fname"));
                ik.format = cursor.getInt(cursor.getColumnIndex("format"));

                byte[] scodeBlob = cursor.getBlob(cursor.getColumnIndex("enc_scode"));
                ik.scode = StreamHelper.a(scodeBlob);

                byte[] dcodeBlob = cursor.getBlob(cursor.getColumnIndex("enc_dcode"));
                ik.dcode = StreamHelper.a(dcodeBlob);

                byte[] pulseBlob = cursor.getBlob(cursor.getColumnIndex("enc_pulse"));
                ik.pulse = StreamHelper.a(pulseBlob);

                byte[] keyextBlob = cursor.getBlob(cursor.getColumnIndex("enc_keyexts"));
                String keyextStr = StreamHelper.a(keyextBlob);
                ik.exts = JsonUtils.fromJsonType(new DeviceKeyExtsType(), keyextStr);

                if (!TextUtils.isEmpty(ik.fkey)) {
                    irData.keys.add(ik);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return irData;
    }


    /**
     * 统计数据库数据size
     */
    public int countIrKeys() {

        int ret = 0;
        Cursor cursor = null;
        try {
            // count(*) always yields one row; it counts keyless rows from saveIrData as well as
            // key rows.
            cursor = getDatabase().rawQuery("select count(*) from irkey", null);
            if (cursor != null) {
                cursor.moveToFirst();
                ret = cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }

        return ret;
    }

    /**
     * 取出所有的未加密数据，key，val取出
     */
    private List<ContentValues> getAllKeyRows() {

        // Reads only the plain columns scode, dcode, pulse, exts and keyexts plus the shared
        // fields; enc_* columns are not copied, so insertKeyRows writes back only what
        // encryptStoredKeys puts into each map.
        List<ContentValues> ret = new ArrayList<ContentValues>();

        Cursor cursor = null;
        try {

            AppLogger.debug("encryptWhenUpgrade getAll keys .. ");
            cursor = getDatabase().rawQuery("select * from irkey", null);
            while (cursor != null && cursor.moveToNext()) {
                ContentValues v = new ContentValues();

                v.put("remoteId", cursor.getInt(cursor.getColumnIndex("remoteId")));
                v.put("device_id", cursor.getInt(cursor.getColumnIndex("device_id")));
                v.put("fre", cursor.getInt(cursor.getColumnIndex("fre")));
                v.put("type", cursor.getShort(cursor.getColumnIndex("type")));
                v.put("fid", cursor.getInt(cursor.getColumnIndex("fid")));
                v.put("fkey", cursor.getString(cursor.getColumnIndex("fkey")));
                v.put("fname", cursor.getString(cursor.getColumnIndex("fname")));
                v.put("format", cursor.getString(cursor.getColumnIndex("format")));
                v.put("scode", cursor.getString(cursor.getColumnIndex("scode")));
                v.put("dcode", cursor.getString(cursor.getColumnIndex("dcode")));
                v.put("pulse", cursor.getString(cursor.getColumnIndex("pulse")));
                v.put("exts", cursor.getString(cursor.getColumnIndex("exts")));
                v.put("keyexts", cursor.getString(cursor.getColumnIndex("keyexts")));
                ret.add(v);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }

        return ret;
    }

    /**
     * Rewrites existing rows matched by device_id and fid; a key with no matching row is not
     * inserted, and device_id itself is not changed.
     */
    public void updateKeys(long deviceId, IrData irData) {


        try {

            getDatabase().beginTransaction();
            ContentValues v;

            AppLogger.debug("Inserting irdata keys .. ");
            List<IrData.IrKey> keys = irData.keys;
            for (int i = 0; i < keys.size(); i++) {
                IrData.IrKey key = keys.get(i);
                v = new ContentValues();
                v.put("remoteId", irData.rid);
                v.put("fre", irData.fre);
                v.put("type", irData.type);
                v.put("fid", key.fid);
                v.put("fkey", key.fkey);
                v.put("fname", key.fname);
                v.put("format", key.format);
                v.put("enc_scode", StreamHelper.a(key.scode));
                v.put("enc_dcode", StreamHelper.a(key.dcode));
                v.put("enc_pulse", StreamHelper.a(key.pulse));
                // The same remote extras JSON goes on every key row, which is why readers can take
                // exts from any row of a remote.
                String exts = JsonUtils.toJson(irData.exts);
                v.put("enc_exts", StreamHelper.a(exts));
                exts = JsonUtils.toJson(key.exts);
                v.put("enc_keyexts", StreamHelper.a(exts));
                getDatabase().update("irkey", v, "device_id=? AND fid=?", new String[]{String.valueOf(deviceId), String.valueOf(key.fid)});

            }
            // Reached only if every update ran without throwing; otherwise endTransaction rolls
            // all of them back.
            getDatabase().setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            getDatabase().endTransaction();
        }
    }

    public void saveIrData(long deviceId, IrData irData) {


        // A null irData changes nothing.
        if (irData != null) {
            // This branch runs outside a transaction and without a catch, so an exception from the
            // delete or insert reaches the caller.
            if (irData.keys == null || irData.keys.isEmpty()) {
                // 首先删除以前的旧的
                getDatabase().delete("irkey", "device_id =? ", new String[]{deviceId + ""});
                // 只记录data
                AppLogger.debug("Just inserting irdata exts .. ");

                // The single row carries no fid, fkey or codes, so readers take the remote fields
                // from it but add no key for it.
                ContentValues v = new ContentValues();
                v.put("remoteId", irData.rid);
                v.put("device_id", deviceId);
                v.put("fre", irData.fre);
                v.put("type", irData.type);
                String exts = JsonUtils.toJson(irData.exts);
                v.put("enc_exts", StreamHelper.a(exts));

                getDatabase().insert("irkey", null, v);
                return;
            }

            try {

                // The old rows are deleted inside this transaction, so they are kept if the
                // transaction is rolled back.
                getDatabase().beginTransaction();
                // 首先删除以前的旧的
                getDatabase().delete("irkey", "device_id =? ", new String[]{deviceId + ""});
                // Each key gets its own row repeating rid, fre, type and the remote exts, plus the
                // device_id passed in.
                ContentValues v;

                // 然后插入所有的key
                AppLogger.debug("Inserting irdata keys .. ");
                List<IrData.IrKey> keys = irData.keys;
                for (int i = 0; i < keys.size(); i++) {
                    IrData.IrKey key = keys.get(i);
                    v = new ContentValues();
                    v.put("remoteId", irData.rid);
                    v.put("device_id", deviceId);
                    v.put("fre", irData.fre);
                    v.put("type", irData.type);
                    v.put("fid", key.fid);
                    v.put("fkey", key.fkey);
                    v.put("fname", key.fname);
                    v.put("format", key.format);
                    v.put("enc_scode", StreamHelper.a(key.scode));
                    v.put("enc_dcode", StreamHelper.a(key.dcode));
                    v.put("enc_pulse", StreamHelper.a(key.pulse));
                    String exts = JsonUtils.toJson(irData.exts);
                    v.put("enc_exts", StreamHelper.a(exts));
                    exts = JsonUtils.toJson(key.exts);
                    v.put("enc_keyexts", StreamHelper.a(exts));
                    getDatabase().insert("irkey", null, v);

                }
                getDatabase().setTransactionSuccessful();
            } catch (Exception e) {
                // The exception is printed, not rethrown, so the caller cannot tell that the save
                // was rolled back.
                e.printStackTrace();
            } finally {
                getDatabase().endTransaction();
            }

        }
    }

    /**
     * Takes the ids from getRemoteIds, sorts them ascending, narrows them with a predicate true
     * only for values below zero, and returns the first remaining value minus one. Example: stored
     * ids 5, -1, 2, -3 sort to -3, -1, 2, 5; if the narrowed list is -3, -1 the result is -4, and
     * when it is empty the result is -1.
     */
    @Override
    public int allocateId() {

        List<Integer> existing = getRemoteIds();

        // 所有的rid 排序
        Collections.sort(existing);

        AppLogger.debug(existing.toString());

        // 筛选出负数
        existing = ListFilter.filter(existing, new ListFilter.IndexedPredicate<Integer>() {
            @Override
            public boolean test(int index, Integer element) {
                if (element < 0)
                    return true;
                return false;
            }
        });
        AppLogger.debug(existing.toString());

        int ret = 0;
        if (existing.size() == 0) {
            ret = -1;
            AppLogger.debug("id alloced:" + ret);
        } else {
            ret = existing.get(0) - 1;
            AppLogger.debug("id alloced:" + ret);
        }

        return ret;
    }

    /**
     * 取出所有的不同的remoteId
     */
    public List<Integer> getRemoteIds() {
        // DISTINCT returns each remoteId once, including those of keyless rows; the list is null
        // only when rawQuery returns a null cursor.
        Cursor cursor = getDatabase().rawQuery("select DISTINCT remoteId from irkey", null);
        List<Integer> remoteIds = null;
        if (cursor != null) {
            remoteIds = new ArrayList<>();
            while (cursor.moveToNext()) {
                int aInt = cursor.getInt(cursor.getColumnIndex("remoteId"));
                remoteIds.add(aInt);
            }
            cursor.close();
        }

        return remoteIds;
    }

    /**
     * 插入加密数据
     */
    private void insertKeyRows(List<ContentValues> cvs) {

        try {

            // 用一个事务来批量处理
            getDatabase().beginTransaction();

            // 先清空
            getDatabase().delete("irkey", null, null);

            // 然后插入所有的key
            AppLogger.debug("encryptWhenUpgrade insert keys .. ");
            for (int i = 0; i < cvs.size(); i++) {
                ContentValues v = cvs.get(i);
                // SQLiteDatabase.insert reports failure by returning -1 rather than throwing, so
                // it is turned into an exception; the catch then skips setTransactionSuccessful
                // and the table-wide delete is rolled back with the inserts.
                if (getDatabase().insert("irkey", null, v) == -1) {
                    throw new IllegalStateException("insert irkey row failed");
                }
            }

            getDatabase().setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            getDatabase().endTransaction();
        }

    }

    /**
     * 删除数据
     */
    public long deleteByDeviceId(int deviceId) {

        // Returns the number of rows removed, including a device's keyless row if it has one.
        long ret = getDatabase().delete("irkey", "device_id =? ", new String[]{deviceId + ""});

        return ret;
    }

    /**
     * 把数据库的数据全部加密存储
     */
    public void encryptStoredKeys() {

        AppLogger.debug("----------encryptWhenUpgrade--------------------");
        try {
            // All rows are held in memory first because insertKeyRows deletes the whole table
            // before writing them back.
            List<ContentValues> cvs = getAllKeyRows();
            // An empty table returns here without starting a transaction.
            if (cvs.size() == 0) {
                AppLogger.debug("empty irkey");
                return;
            }

            ContentValues v;
            AppLogger.debug("irkey data count is " + cvs.size());

            for (int i = 0; i < cvs.size(); i++) {
                v = cvs.get(i);

                // 加密key
                if (!TextUtils.isEmpty(v.getAsString("scode"))) {
                    v.put("enc_scode", StreamHelper.a(v.getAsString("scode")));
                    v.put("scode", "");
                }

                if (!TextUtils.isEmpty(v.getAsString("dcode"))) {
                    v.put("enc_dcode", StreamHelper.a(v.getAsString("dcode")));
                    v.put("dcode", "");
                }

                if (!TextUtils.isEmpty(v.getAsString("pulse"))) {
                    v.put("enc_pulse", StreamHelper.a(v.getAsString("pulse")));
                    v.put("pulse", "");
                }

                if (!TextUtils.isEmpty(v.getAsString("keyexts"))) {
                    v.put("enc_keyexts", StreamHelper.a(v.getAsString("keyexts")));
                    v.put("keyexts", "");
                }

                if (!TextUtils.isEmpty(v.getAsString("exts"))) {
                    v.put("enc_exts", StreamHelper.a(v.getAsString("exts")));
                    v.put("exts", "");
                }
            }

            // 插入数据
            insertKeyRows(cvs);
        } catch (Exception e) {
            // Exceptions from reading or converting are printed; the table is then untouched
            // because insertKeyRows was not reached.
            e.printStackTrace();
        }

    }


}

/*
 * Reads and writes the "device" table through a single lazily created DeviceDao, turning rows into
 * Device objects and changing single columns keyed by deviceId. getDevices maps columns onto
 * Device fields under different names, and updateRanks relies on that mapping by reading the
 * deviceId back from getType. Only getDevices and updateRanks catch exceptions; the single-column
 * updates, inserts and delete let database errors reach the caller.
 */
package com.hzy.tvmao.model.db.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.hzy.tvmao.ir.control.objects.Device;
import com.hzy.tvmao.utils.AppLogger;

import java.util.ArrayList;
import java.util.List;

public class DeviceDao extends BaseDao {

    /**
     * Built on the first getInstance call; the BaseDao constructor fetches the database handle at
     * that moment.
     */
    private static DeviceDao instance;

    public final static DeviceDao getInstance() {
        if (instance == null) {
            instance = new DeviceDao();
        }
        return instance;
    }

    public List<Device> getDevices() {
        List<Device> devices = new ArrayList<Device>();
        Cursor cursor = null;
        try {
            StringBuilder sql = new StringBuilder();
            sql.append("select * from ").append("device");
            cursor = getDatabase().rawQuery(sql.toString(), null);

            while (cursor != null && cursor.moveToNext()) {
                int deviceId = cursor.getInt(cursor.getColumnIndex("deviceId"));
                String deviceName = cursor.getString(cursor.getColumnIndex("deviceName"));
                int deviceType = cursor.getInt(cursor.getColumnIndex("deviceType"));
                int rank = cursor.getInt(cursor.getColumnIndex("rank"));
                String brandName = cursor.getString(cursor.getColumnIndex("brandName"));
                int brandId = cursor.getInt(cursor.getColumnIndex("brandId"));
                String model = cursor.getString(cursor.getColumnIndex("model"));
                int learned = cursor.getInt(cursor.getColumnIndex("is_learn"));

                // Column-to-field mapping: brandName goes to address, deviceId to type, deviceType
                // to remoteId and is_learn to status, so code reading a Device must use these
                // getters for those columns.
                Device device = new Device();
                device.setAddress(brandName);
                device.setType(deviceId);
                device.setOrder(rank);//排列
                device.setName(deviceName);
                device.setRemoteId(deviceType);
                device.setBrandId(brandId);
                device.setModel(model);
                device.setStatus(learned);
                devices.add(device);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return devices;
    }


    /**
     * Writes each device's list position as its rank, e.g. a list of three devices gets ranks 0, 1
     * and 2 in list order. All updates share one transaction; if any throws, endTransaction runs
     * without setTransactionSuccessful and every rank change is rolled back.
     */
    public void updateRanks(List<Device> devices) {

        try {
            getDatabase().beginTransaction();
            for (int i = 0; i < devices.size(); i++) {
                Device device = devices.get(i);
                AppLogger.debug(device.getName());
                ContentValues values = new ContentValues();
                values.put("rank", i);
                // getType holds the deviceId here because getDevices stores deviceId through
                // setType.
                String[] args = {String.valueOf(device.getType())};
                getDatabase().update("device", values, "deviceId=?", args);
            }
            getDatabase().setTransactionSuccessful();
        } catch (Exception e) {
            AppLogger.error(e.getMessage());
        } finally {
            getDatabase().endTransaction();
        }
    }

    /**
     * Like the other single-column updates below, this changes zero rows when no device has that
     * deviceId, and the affected-row count is not returned.
     */
    public void updateBrand(String brand, int brandId, int deviceId) {
        ContentValues values = new ContentValues();
        values.put("brandName", brand);
        values.put("brandId", brandId);

        String[] args = {String.valueOf(deviceId)};
        getDatabase().update("device", values, "deviceId=?", args);
    }

    public void updateModel(String model, int deviceId) {
        ContentValues values = new ContentValues();
        values.put("model", model);

        String[] args = {String.valueOf(deviceId)};
        getDatabase().update("device", values, "deviceId=?", args);
    }

    public void updateName(String name, int deviceId) {
        ContentValues values = new ContentValues();
        values.put("deviceName", name);

        String[] args = {String.valueOf(deviceId)};
        getDatabase().update("device", values, "deviceId=?", args);
    }

    public void updateType(int deviceType, int deviceId) {
        ContentValues values = new ContentValues();
        values.put("deviceType", deviceType);

        String[] args = {String.valueOf(deviceId)};
        getDatabase().update("device", values, "deviceId=?", args);
    }

    /**
     * Sets only name, brand and type, leaving brandId, model and is_learn to column defaults;
     * returns the row id from SQLiteDatabase.insert, or -1 when the insert fails.
     */
    public long insertDevice(String deviceName, String brandName, int deviceType) {

        ContentValues insertValues = new ContentValues();
        insertValues.put("deviceName", deviceName);
        insertValues.put("brandName", brandName);
        insertValues.put("deviceType", deviceType);
        long insert = getDatabase().insert("device", null, insertValues);
        return insert;
    }

    /**
     * Same as insertDevice but also fills brandId, model and the is_learn flag that getDevices
     * reads into status.
     */
    public long insertDeviceFull(String deviceName, String brandName, int deviceType, int brandId, String model, int learned) {
        ContentValues insertValues = new ContentValues();
        insertValues.put("deviceName", deviceName);
        insertValues.put("brandName", brandName);
        insertValues.put("deviceType", deviceType);
        insertValues.put("brandId", brandId);
        insertValues.put("model", model);
        insertValues.put("is_learn", learned);

        long insert = getDatabase().insert("device", null, insertValues);
        return insert;
    }

    /**
     * Returns the number of rows deleted, 0 when no device matches.
     */
    public long deleteDevice(long deviceId) {
        String[] args = {String.valueOf(deviceId)};
        long delete = getDatabase().delete("device", "deviceId = ? ", args);
        return delete;
    }
}

/*
 * Checks the app's own database TvMaoDb: data saved through the same calls the app's jobs make is
 * read back through its DAOs and managers. It also checks that a version 4 file is upgraded when
 * opened. DatabaseManager and the DAOs are singletons that hold the open database, so
 * freshDatabase clears their instance fields by reflection before each test, and each test's new
 * app files are opened anew. The login test needs the test server, which is started once for the
 * class.
 */
package com.hzy.tvmao.model.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import cn.jpush.android.api.JPushInterface;

import com.hzy.tvmao.TestServer;
import com.hzy.tvmao.Wait;
import com.hzy.tvmao.control.AppInitControl;
import com.hzy.tvmao.control.ReminderManager;
import com.hzy.tvmao.core.notification.PushMessageReceiver;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.control.objects.Device;
import com.hzy.tvmao.ir.source.IrDataManager;
import com.hzy.tvmao.model.db.bean.UserEntity;
import com.hzy.tvmao.model.db.dao.AlarmDao;
import com.hzy.tvmao.model.db.dao.DeviceDao;
import com.hzy.tvmao.model.db.dao.IrDataDao;
import com.hzy.tvmao.model.db.dao.LineupDao;
import com.hzy.tvmao.model.db.dao.LineupManager;
import com.hzy.tvmao.model.db.dao.PannelDao;
import com.hzy.tvmao.model.db.dao.PushMessageDao;
import com.hzy.tvmao.model.db.dao.UserDao;
import com.hzy.tvmao.model.db.entity2.AlarmEntity;
import com.hzy.tvmao.model.db.entity2.LineupChannel;
import com.hzy.tvmao.model.legacy.api.StreamHelper;
import com.hzy.tvmao.model.legacy.api.data.PlayTimeData;
import com.seldeno.app.data.IrData;
import com.seldeno.app.data.LineupData;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * The app's own database TvMaoDb: what the jobs save (a device, a lineup, a reminder, a pushed
 * message, the logged-in user) is read back through the app's DAOs; and an older TvMaoDb is
 * migrated by DbSchema when the app opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /** Each test's app has its own files: the singletons that hold the open database start anew. */
    @Before
    public void freshDatabase() throws Exception {
        // The list has to name every singleton used here that holds a database handle; one left
        // out would keep a handle from an earlier test.
        for (Class<?> c : Arrays.asList(DatabaseManager.class, IrDataDao.class, DeviceDao.class, PannelDao.class,
                LineupDao.class, AlarmDao.class, PushMessageDao.class, UserDao.class)) {
            // Each class is expected to have a static field named instance; if one lacks it,
            // getDeclaredField throws and setup fails.
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            // The receiver is null because the field is static.
            f.set(null, null);
        }
    }

    @Test
    public void deviceSavedWithItsCodesAndLineup() throws Exception {
        IrData tv = IrDataManager.offlineSource().getIrData("10797").data.getIrDataList().get(0);
        // initStore runs before a device is added.
        IrDeviceManager.getInstance().initStore();
        // The id returned here is what the stored Device reports from getType, and it is the key
        // under which its codes are stored.
        int id = IrDeviceManager.getInstance().addNamedKey(tv, "Sony", 2, 0, null);
        List<Device> devices = DeviceDao.getInstance().getDevices();
        assertEquals(1, devices.size());
        assertEquals(id, devices.get(0).getType());
        // The codes are read back by device id, then compared on rid, the first key's pulse and
        // the number of keys.
        IrData stored = IrDataDao.getInstance().getIrDataByDeviceId(id);
        assertEquals(tv.rid, stored.rid);
        assertEquals(tv.keys.get(0).pulse, stored.keys.get(0).pulse);
        assertEquals(tv.keys.size(), stored.keys.size());

        // A lineup replaces the device's former one; paid and HD channels are saved hidden.
        LineupManager.getInstance().saveLineup(id, 11, Arrays.asList(chn(1, "CCTV-1", 0, 0), chn(2, "CCTV-5", 0, 0)));
        // A second save for the same device and lineup 11 replaces the first, so only its three
        // channels remain, in saved order.
        LineupManager.getInstance().saveLineup(id, 11, Arrays.asList(chn(3, "Free", 0, 0), chn(4, "Paid", 1, 0), chn(5, "HD", 0, 1)));
        List<LineupChannel> lineup = LineupManager.getInstance().getLineup(id);
        assertEquals(3, lineup.size());
        assertEquals("Free", lineup.get(0).channelName);
        assertEquals(3, lineup.get(0).channelNum);
        // hidden is 1 for the channel with fee 1 and for the one with hd 1, and 0 for the free
        // one.
        assertEquals(Arrays.asList(0, 1, 1), Arrays.asList(lineup.get(0).hidden, lineup.get(1).hidden, lineup.get(2).hidden));
    }

    /**
     * Builds a channel whose cid and num both equal num.
     */
    private static LineupData.Chnnum chn(int num, String name, int fee, int hd) {
        LineupData.Chnnum c = new LineupData.Chnnum();
        c.cid = num;
        c.num = num;
        c.name = name;
        c.fee = fee;
        c.hd = (short) hd;
        return c;
    }

    @Test
    public void reminderIsKeptAsAlarmOnce() {
        PlayTimeData.ProgramEntry pe = new PlayTimeData.ProgramEntry();
        // One hour ahead, so the programme is still to come.
        long start = System.currentTimeMillis() + 3600000L;
        pe.startTime = new Date(start);
        pe.endTime = new Date(start + 1800000L);
        pe.programName = "新闻联播";
        pe.channelName = "CCTV-1";
        pe.channelId = 1;
        pe.resId = "c400";
        pe.thumb = "t.jpg";
        // addReminder returns true when it stores a new alarm and false for the same programme
        // again, so only one row exists.
        assertTrue(new ReminderManager().addReminder(pe));
        assertFalse("the same programme twice", new ReminderManager().addReminder(pe));
        List<AlarmEntity> alarms = AlarmDao.getInstance().getAlarms();
        assertEquals(1, alarms.size());
        assertEquals("新闻联播", alarms.get(0).sn);
        // startTime is kept as the millisecond value in string form.
        assertEquals(String.valueOf(start), alarms.get(0).startTime);
    }

    @Test
    public void pushedMessageIsUnreadUntilRead() {
        Context app = RuntimeEnvironment.getApplication();
        // A message with content type 2 is stored. The second intent, with type x, is not, which
        // is why exactly one unread row follows.
        Intent push = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_CONTENT_TYPE, "2").putExtra(JPushInterface.EXTRA_MESSAGE, "{\"id\":7}");
        new PushMessageReceiver().onReceive(app, push);
        new PushMessageReceiver().onReceive(app, new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_CONTENT_TYPE, "x").putExtra(JPushInterface.EXTRA_MESSAGE, "{}"));
        assertEquals(1, PushMessageDao.getInstance().countUnread());
        // markAsRead takes the id read back from the stored row.
        int messageId = PushMessageDao.getInstance().getUnread().get(0).messageId;
        assertEquals("{\"id\":7}", PushMessageDao.getInstance().getUnread().get(0).data);
        PushMessageDao.getInstance().markAsRead(messageId);
        assertEquals(0, PushMessageDao.getInstance().countUnread());
        // Marking a message as read keeps its row: getAll still counts it.
        assertEquals(1, PushMessageDao.getInstance().getAll().size());
    }

    @Test
    public void autoLoginStoresTheUser() throws Exception {
        // AppInitControl.start logs in against the test server. Wait.forValue keeps polling
        // queryUser until it yields a user.
        new AppInitControl().start();
        UserEntity user = Wait.forValue(() -> UserDao.getInstance().queryUser());
        assertNotNull(user);
        assertNotNull(user.cookie);
        assertTrue(user.userId > 0);
    }

    /**
     * A TvMaoDb at version 4 (irkey rows without device_id, device without is_learn): opening it
     * runs step 5, which rebuilds irkey and ties each remote's keys to its panel's device.
     */
    @Test
    public void version4DatabaseIsMigrated() {
        // The file is created under the database's own name before any DAO opens it, so
        // DatabaseManager finds an existing version 4 file.
        SQLiteDatabase old = RuntimeEnvironment.getApplication().openOrCreateDatabase("TvMaoDb", 0, null);
        old.execSQL("CREATE TABLE device(deviceId INTEGER PRIMARY KEY AUTOINCREMENT, deviceName VARCHAR, brandName VARCHAR,"
                + " deviceType INT, rank INT, brandId INT DEFAULT -1, model VARCHAR)");
        old.execSQL("CREATE TABLE pannel(pannelId INTEGER PRIMARY KEY AUTOINCREMENT, deviceId INT, ip VARCHAR, mac VARCHAR,"
                + " lineupId INT, pannelType INT, remoteId INT)");
        old.execSQL("CREATE TABLE irkey(remoteId INT, fre INT, type INT, fid INT, fkey VARCHAR, fname VARCHAR, format INT,"
                + " enc_scode BLOB, enc_dcode BLOB, enc_pulse BLOB, enc_exts BLOB, enc_keyexts BLOB)");
        old.execSQL("INSERT INTO device(deviceName, brandName, deviceType, rank) VALUES ('Sony TV', 'Sony', 2, 0)");
        // The panel ties remote 10797 to device 1, the link the upgrade uses to give the keys
        // their device.
        old.execSQL("INSERT INTO pannel(deviceId, lineupId, pannelType, remoteId) VALUES (1, -1, 0, 10797)");
        old.execSQL("INSERT INTO irkey(remoteId, fre, type, fid, fkey, format, enc_pulse) VALUES (10797, 38000, 0, 1, 'power', 0, ?)",
                new Object[]{StreamHelper.a("9000,4500,560")});
        // Setting version 4 makes the next open run the upgrade to version 5.
        old.setVersion(4);
        old.close();

        // getEntityDb opens the file, which runs the upgrade before the version is read.
        assertNotNull(DatabaseManager.getInstance().getEntityDb());
        assertEquals(5, DatabaseManager.getInstance().getDatabase().getVersion());
        // Finding device 1's keys shows that the rebuilt irkey rows got their device from the
        // panel, and the pulse comes back as plain text.
        IrData keys = IrDataDao.getInstance().getIrDataByDeviceId(1);
        assertEquals(10797, keys.rid);
        assertEquals("9000,4500,560", keys.keys.get(0).pulse);
        Device device = DeviceDao.getInstance().getDevices().get(0);
        assertEquals("Sony TV", device.getName()); // read with its new is_learn column
        // Tables the old version lacked are created.
        PushMessageDao.getInstance().saveMessage(1, "{}");
        assertEquals(1, PushMessageDao.getInstance().countUnread());
    }
}

/*
 * Runs each query the chooser screens make against both the offline code database and the local
 * test server, and asserts that the two answers serialize to identical JSON.
 * ActivityLauncher.launch(mode) sets the data mode that IrDataManager.getSource() follows, so
 * every bothModes call switches the mode twice. The test server is started once for the class, and
 * each test begins with China saved as the chosen country. The last test points the API base at an
 * unreachable port to check which modes fall back to the code database and which fail.
 */
package com.hzy.tvmao.ir.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;

import com.alibaba.fastjson.JSON;
import com.hzy.tvmao.ActivityLauncher;
import com.hzy.tvmao.TestServer;
import com.hzy.tvmao.global.CountryPrefs;
import com.hzy.tvmao.model.db.DbUtils;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.seldeno.app.data.CountryList;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * The IR code queries as the chooser screens make them through IrDataManager.getSource(): each
 * answered by the offline code database (data mode 2) and by the server replacement (mode 1),
 * which must agree; and the fall-back from online to offline.
 */
@RunWith(RobolectricTestRunner.class)
public class IrCodeTest {
    /**
     * One call on a data source, so the same query can run against both the offline and the online
     * source.
     */
    interface Query {
        ApiResponse<?> run(IrDataManager source) throws InterruptedException;
    }

    @BeforeClass
    public static void startServer() throws Exception {
        // TestServer answers the online queries; it is started once for all tests of the class.
        TestServer.start();
    }

    @Before
    public void chinaChosen() {
        // Saved before each test, so every query runs with the same chosen country.
        CountryList.Country cn = new CountryList.Country();
        cn.countryCode = "CN";
        cn.countryName = "China";
        CountryPrefs.saveCountry(cn);
    }

    /** The answer in offline mode and in online mode, which must be equal; returns it as JSON. */
    private static String bothModes(Query query) throws InterruptedException {
        // Mode 2 picks the code database. The instanceof checks confirm the switch took effect
        // before the query runs.
        ActivityLauncher.launch(2);
        assertTrue(IrDataManager.getSource() instanceof DbDataSource);
        ApiResponse<?> offline = query.run(IrDataManager.getSource());
        ActivityLauncher.launch(1);
        assertTrue(IrDataManager.getSource() instanceof OnlineDataSource);
        ApiResponse<?> online = query.run(IrDataManager.getSource());
        // If a source fails, its answer's message becomes the assertion message.
        assertTrue(offline.message, offline.isSuccess());
        assertTrue(online.message, online.isSuccess());
        // The fastjson form of the data payload is what gets compared, so field names, order and
        // types must match across the two sources, not only the values.
        String json = JSON.toJSONString(offline.data);
        assertEquals(json, JSON.toJSONString(online.data));
        return json;
    }

    @Test
    public void brandListOfTvs() throws Exception {
        String brands = bothModes(s -> s.getBrands(2));
        // The checks run on the JSON text, so the field name ename is part of what is tested.
        assertTrue(brands, brands.contains("\"ename\":\"Sony\"") && !brands.contains("Huawei"));
    }

    @Test
    public void remotesOfBrandAndTheirKeys() throws Exception {
        // The exact JSON also pins the wrapper shape: a single rids array with one remote id.
        assertEquals("{\"rids\":[10692]}", bothModes(s -> s.getRemotes(2, 2, 0, 0)));
        String codes = bothModes(s -> s.getIrData("2001"));
        assertTrue(codes, codes.contains("\"fkey\":\"power\"") && codes.contains("\"pulse\":\"9000,4500,560,560"));
    }

    @Test
    public void nextTestKey() throws Exception {
        // After "power" answered on three TVs: a key that tells them apart.
        String next = bothModes(s -> s.getRemoteKeys("1", "2", "0", "10797,10692,11242", "1", "10797,10692,11242", 0, 0));
        // The candidate id list passed in comes back unchanged as allRemoteIds, next to the key to
        // try next.
        assertTrue(next, next.contains("\"functionName\":\"volume_up\"") && next.contains("\"allRemoteIds\":\"10797,10692,11242\""));
        // A Chinese operator's box with no candidates yet: the operator's remotes of the area, area's own first.
        String operator = bothModes(s -> s.getRemoteKeys("-1234", "1", "0", null, null, null, 1, 110105));
        // With null candidate lists, the ids come from area 110105's operator remotes, and the
        // order 2001 before 2002 is asserted.
        assertTrue(operator, operator.contains("\"allRemoteIds\":\"2001,2002\""));
    }

    @Test
    public void groupedTestKeyKeepsItsKeysExtensions() throws Exception {
        ActivityLauncher.launch(2);
        // A brands query in offline mode runs first, so the code database file exists before it is
        // opened directly below.
        assertTrue(IrDataManager.getSource().getBrands(2).isSuccess()); // the code DB is in place
        SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(RuntimeEnvironment.getApplication().getFilesDir(),
                DbUtils.DB_NAME).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // Adds one ext row, tag 1501 with value T, for every remote key, so whichever key is
        // picked as the next test key has one.
        db.execSQL("INSERT INTO RcRemoteKeyExt SELECT remote_key_id, ?, ? FROM RcRemoteKey", new Object[]{1501, "T"});
        try {
            String next = JSON.toJSONString(IrDataManager.getSource().getRemoteKeys("1", "2", "0", "10797,10692,11242", "1",
                    "10797,10692,11242", 0, 0).data);
            // The ext list must survive the grouped query into the returned key.
            assertTrue(next, next.contains("\"remoteKeyExtList\":[{\"tag\":1501"));
        } finally {
            // Deleting in finally keeps these rows from outlasting this test even when the
            // assertion fails.
            db.execSQL("DELETE FROM RcRemoteKeyExt");
            db.close();
        }
    }

    @Test
    public void operatorsOfAreaAndTheirBoxes() throws Exception {
        String operators = bothModes(s -> s.getSpList(110105));
        assertTrue(operators, operators.contains("歌华有线") && !operators.contains("东方有线"));
        // The operator's remote list for area 110105 holds the same two remotes, in the same
        // order, as the next-key query gave.
        assertEquals("{\"rids\":[2001,2002]}", bothModes(s -> s.getRemotes(1, 0, 1, 110105)));
        assertTrue(bothModes(s -> s.getStbList(1)).contains("\"bname\":\"华为\""));
    }

    @Test
    public void countryList() throws Exception {
        // The method reference runs getCountryList on whichever source the mode selected.
        assertTrue(bothModes(IrDataManager::getCountryList).contains("{\"countryCode\":\"US\",\"countryName\":\"United States\"}"));
    }

    @Test
    public void serverDownFallsBackToCodeDatabaseExceptInOnlineOnlyMode() throws Exception {
        // The reference answer from the code database, taken before the API base is changed.
        String offline = JSON.toJSONString(IrDataManager.offlineSource().getBrands(2).data);
        String base = System.getProperty("legacy.api.base");
        // Port 1 on loopback does not answer, so every online request fails.
        System.setProperty("legacy.api.base", "http://127.0.0.1:1");
        try {
            // With the network up, mode 0 still gives the online source, but its failed request
            // comes back with the code database's answer.
            ActivityLauncher.launch(0);
            assertTrue(IrDataManager.getSource() instanceof OnlineDataSource);
            assertEquals(offline, JSON.toJSONString(IrDataManager.getSource().getBrands(2).data));
            ActivityLauncher.launch(1);
            // Mode 1 has no fall-back: the failure reaches the caller.
            assertFalse(IrDataManager.getSource().getBrands(2).isSuccess());
            // Auto mode with the network off asks the code database straight away.
            ActivityLauncher.launch(0);
            ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            // With no active network, mode 0 picks the code database up front instead of trying
            // the server.
            shadowOf(cm).setActiveNetworkInfo(null);
            assertTrue(IrDataManager.getSource() instanceof DbDataSource);
        } finally {
            // The previous base is put back even when an assertion fails, because system
            // properties are shared by the whole JVM.
            System.setProperty("legacy.api.base", base);
        }
    }
}

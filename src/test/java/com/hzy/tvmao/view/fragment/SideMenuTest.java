/*
 * Checks MainActivity's side menu: its device list, switching devices, drag reordering, and the AC
 * and IR test panels it opens. clearDevices and startWithTvAndFan are shared with the other remote
 * tests and both work through the IrDeviceManager singleton, whose saved devices outlive a single
 * test. startWithTvAndFan saves and selects the TV, saves the fan after it, sets the lead-page and
 * upgrade preferences, then starts the app. Tests that wait on asynchronous results poll with
 * Wait.until before asserting.
 */
package com.hzy.tvmao.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.hzy.tvmao.TestServer;
import com.hzy.tvmao.Wait;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.control.objects.Device;
import com.hzy.tvmao.ir.source.IrDataManager;
import com.hzy.tvmao.keys.PrefKeys;
import com.hzy.tvmao.utils.PrefStore;
import com.hzy.tvmao.view.activity.MainActivity;
import com.hzy.tvmao.view.activity.StartFlowTest;
import com.hzy.tvmao.view.lib.dslv.DragSortListView;
import com.seldeno.app.data.IrData;
import com.seldeno.atiy.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The side menu of MainActivity: the saved devices, switching between them and their order. */
@RunWith(RobolectricTestRunner.class)
public class SideMenuTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /** Deletes the devices that earlier tests in this JVM saved (the database outlives each test). */
    public static void clearDevices() {
        // Reloads the store so the list holds the devices saved now.
        IrDeviceManager.getInstance().initStore();
        // Iterates a copy so the loop stays valid while deleteDevice changes the manager's list.
        for (Object d : new java.util.ArrayList<Object>(IrDeviceManager.getInstance().getDevices())) {
            // Deletes by getType(); StbRemoteTest shows getType() equals the id addNamedKey
            // returned, so it serves as the device id here.
            IrDeviceManager.getInstance().deleteDevice(((Device) d).getType());
        }
    }

    /** Saves a TV and a fan from the offline code database and starts the app to the TV's remote. */
    public static MainActivity startWithTvAndFan() throws Exception {
        IrData tv = IrDataManager.offlineSource().getIrData("10797").data.getIrDataList().get(0);
        IrData fan = IrDataManager.offlineSource().getIrData("8001").data.getIrDataList().get(0);
        clearDevices();
        // Only the TV is selected, so the app opens on the TV remote; the fan is saved second.
        IrDeviceManager.getInstance().selectDevice(IrDeviceManager.getInstance().addNamedKey(tv, "Brand1", 2, 1, null));
        IrDeviceManager.getInstance().addNamedKey(fan, "Brand2", 8, 6, null);
        // Turns off the lead page; with the upgrade flag below, start() goes to the remote.
        PrefStore.getInstance().putBoolean(PrefKeys.showLeadPageKey, false);
        PrefStore.getInstance("USERGUIDE_CONFIG").putBoolean(PrefKeys.hasUpgradeKey, true);
        return (MainActivity) StartFlowTest.start(false);
    }

    /** The saved first device, read again from the database. */
    private static String firstSavedName() {
        // Reloads from the store so the order read is the saved one, not a cached list.
        IrDeviceManager.getInstance().initStore();
        return ((Device) IrDeviceManager.getInstance().getDevices().get(0)).getName();
    }

    @Test
    public void menuListsSwitchesAndReorders() throws Exception {
        MainActivity main = startWithTvAndFan();
        DragSortListView list = (DragSortListView) main.findViewById(R.id.remote_device_list);
        ListAdapter rows = list.getAdapter();
        // Three rows: the two saved devices plus an add-device row.
        assertEquals("two devices and the add-device row", 3, rows.getCount());
        // Row 1 is the fan, saved after the TV; its name is the brand plus the type's label.
        assertEquals("Brand2 Fan", ((Device) rows.getItem(1)).getName());

        // Clicking row 1 switches the current device; the fragment swap is polled for since it is
        // not done within the click.
        list.performItemClick(null, 1, 1);
        Wait.until(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof FanRemoteFragment);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof FanRemoteFragment);
        assertEquals("Brand2 Fan", IrDeviceManager.getInstance().getCurrentDevice().getName());

        // Drag the fan's row above the TV's: the new order is saved.
        list.startDrag(1);
        // Ends the drag begun on row 1; saving the new order is polled for because it is not
        // immediate.
        list.stopDrag(0, -1);
        Wait.until(() -> "Brand2 Fan".equals(firstSavedName()));
        assertEquals("Brand2 Fan", firstSavedName());
    }

    @Test
    public void acTestPanelOpensFromTheMenu() throws Exception {
        MainActivity main = startWithTvAndFan();
        // textView2 is the menu entry for the AC test panel; idling the main looper lets the
        // fragment change commit.
        main.findViewById(R.id.textView2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof AcTestFragment);
    }

    @Test
    public void irTestPanelOpensFromTheMenuAndShowsTheKeysOfARemoteId() throws Exception {
        MainActivity main = startWithTvAndFan();
        main.findViewById(R.id.slidingmenu_test_ir).performClick();
        Wait.until(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof TestIrFragment);
        ((EditText) main.findViewById(R.id.testir_et_rid)).setText("10797");
        main.findViewById(R.id.testir_btn).performClick();
        GridView keys = (GridView) main.findViewById(R.id.testir_gv);
        // The grid is polled until the loaded keys produce child views.
        Wait.until(() -> keys.getChildCount() > 0);
        StringBuilder texts = new StringBuilder();
        StartFlowTest.printTexts(main.findViewById(R.id.main_container), texts);
        // Printed for reading only; the test asserts no more than that the grid has rows.
        System.out.println("IR test panel, showing:\n" + texts);
    }
}

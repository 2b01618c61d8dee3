/*
 * Drives the broken-key repair flow under Robolectric against a test server started once for the
 * class. Each test opens the repair screen from the main screen's menu, picks a key, and follows
 * the activities that next() hands back. pulse reads a key's pulse string from the current panel's
 * IR data, so a test can capture a key's code before the repair and compare it after the store is
 * reinitialised. The first and third tests expect the picked key's pulse to change, and the first
 * also expects another key's pulse to stay the same. The second expects the help screen when no
 * other remote of the brand has the picked key.
 */
package com.hzy.tvmao.view.activity.badkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.GridView;
import android.widget.ListView;

import com.hzy.tvmao.TestServer;
import com.hzy.tvmao.Wait;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.view.activity.MainActivity;
import com.hzy.tvmao.view.activity.NotFoundCodeHelpActivity;
import com.hzy.tvmao.view.fragment.FanRemoteFragment;
import com.hzy.tvmao.view.fragment.SideMenuTest;
import com.seldeno.app.data.IrData;
import com.seldeno.atiy.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.hzy.tvmao.view.fragment.RemoteMenuTest.fromMenu;
import static com.hzy.tvmao.view.fragment.RemoteMenuTest.next;

/** Broken-key repair: a key of the saved remote is replaced by the same key of another remote of its brand. */
@RunWith(RobolectricTestRunner.class)
public class BrokenKeyTest {
    @BeforeClass
    public static void startServer() throws Exception {
        // Started once, before any test method runs; all tests in the class share it.
        TestServer.start();
    }

    private static String pulse(String fkey) {
        // Linear search of the current panel's keys; it returns the first match's pulse, or null
        // when no key has that fkey, so a missing key compares as null in the assertions below.
        // fkey must not be null, since equals is called on it.
        for (IrData.IrKey k : IrDeviceManager.getInstance().getCurrentPannel().getIrData().keys) {
            if (fkey.equals(k.fkey)) {
                return k.pulse;
            }
        }
        return null;
    }

    /** Taps a key of the broken-key screen's key grid, as a person picks the broken key. */
    private static Activity tapGridKey(Activity choose, String fkey) throws Exception {
        GridView grid = (GridView) choose.findViewById(R.id.remoter_extpad);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // The cast assumes the grid's adapter items are IrData.IrKey objects; any other item
            // type fails here.
            if (fkey.equals(((IrData.IrKey) grid.getAdapter().getItem(i)).fkey)) {
                // Every matching position is clicked, not only the first; each view is built fresh
                // through getView with no convertView, and the click goes to its rect button
                // child.
                grid.getAdapter().getView(i, null, grid).findViewById(R.id.remoter_common_rectbtn).performClick();
            }
        }
        // Returns whatever activity next() yields after the loop, even if no key matched.
        return next();
    }

    @Test
    public void repairReplacesTheBrokenKeyAndKeepsTheOthers() throws Exception {
        // Pulses are read after this call, so they come from whichever panel is current once the
        // repair screen is open.
        Activity choose = fromMenu(SideMenuTest.startWithTvAndFan(), R.string.content_text_broken_key_repair);
        // Codes captured before the repair, to compare with the reloaded data afterwards.
        String exit = pulse("exit");
        String power = pulse("power");
        ReplaceBrokenKeyActivity replace = (ReplaceBrokenKeyActivity) tapGridKey(choose, "exit");
        replace.findViewById(R.id.btn_start_test).performClick();
        TestReplaceBrokenKeyActivity test = (TestReplaceBrokenKeyActivity) next();
        // Answering yes on the test screen is the step expected to finish it and keep the
        // replacement.
        test.findViewById(R.id.btn_is_response_yes).performClick();
        Wait.until(test::isFinishing);
        // Re-checks the same condition the wait used, so the test fails if the screen never began
        // finishing.
        assertTrue(test.isFinishing());

        // The store is reinitialised before pulses are read again, so the comparison is made on
        // the data as reloaded.
        IrDeviceManager.getInstance().initStore();
        assertNotEquals("the exit key sends the other remote's code", exit, pulse("exit"));
        assertEquals("the other keys are kept", power, pulse("power"));
    }

    @Test
    public void keyNoOtherRemoteHasLeadsToHelp() throws Exception {
        // The fan's brand has other remotes (an AC, a light, an air purifier), none with a swing key.
        MainActivity main = SideMenuTest.startWithTvAndFan();
        ((ListView) main.findViewById(R.id.remote_device_list)).performItemClick(null, 1, 1);
        // Item 1 of the device list is clicked, and the wait holds until the main container shows
        // a FanRemoteFragment, so the repair menu opens for the fan and not the TV.
        Wait.until(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof FanRemoteFragment);
        Activity choose = fromMenu(main, R.string.content_text_broken_key_repair);
        choose.findViewById(R.id.fan_remote_swing).performClick();
        // Tapping a key with no replacement must lead to NotFoundCodeHelpActivity instead of the
        // replace screen.
        assertEquals(NotFoundCodeHelpActivity.class, next().getClass());
    }

    @Test
    public void aFixedPositionKeyOfTheBoxIsRepaired() throws Exception {
        // The first remote of offline code set 3001 becomes the only saved device, as type 3, so
        // the start flow opens with it.
        IrData box = com.hzy.tvmao.ir.source.IrDataManager.offlineSource().getIrData("3001").data.getIrDataList().get(0);
        SideMenuTest.clearDevices();
        IrDeviceManager.getInstance().selectDevice(IrDeviceManager.getInstance().addNamedKey(box, "Brand7", 3, 7, null));
        // The same two preferences the other tests set before StartFlowTest.start, then cast to
        // MainActivity.
        com.hzy.tvmao.utils.PrefStore.getInstance().putBoolean(com.hzy.tvmao.keys.PrefKeys.showLeadPageKey, false);
        com.hzy.tvmao.utils.PrefStore.getInstance("USERGUIDE_CONFIG").putBoolean(com.hzy.tvmao.keys.PrefKeys.hasUpgradeKey, true);
        MainActivity main = (MainActivity) com.hzy.tvmao.view.activity.StartFlowTest.start(false);
        String menu = pulse("menu");
        Activity choose = fromMenu(main, R.string.content_text_broken_key_repair);
        // Here the key is picked by its fixed view id, remote_menu, not from the key grid as in
        // the first test.
        choose.findViewById(R.id.remote_menu).performClick();
        ReplaceBrokenKeyActivity replace = (ReplaceBrokenKeyActivity) next();
        replace.findViewById(R.id.btn_start_test).performClick();
        TestReplaceBrokenKeyActivity test = (TestReplaceBrokenKeyActivity) next();
        StringBuilder texts = new StringBuilder();
        // The test screen's texts are collected and printed only; nothing is asserted on them.
        com.hzy.tvmao.view.activity.StartFlowTest.printTexts(test.getWindow().getDecorView(), texts);
        System.out.println("Testing the box's menu key:\n" + texts);
        test.findViewById(R.id.btn_is_response_yes).performClick();
        Wait.until(test::isFinishing);
        IrDeviceManager.getInstance().initStore();
        assertNotEquals("the menu key sends the other remote's code", menu, pulse("menu"));
    }
}

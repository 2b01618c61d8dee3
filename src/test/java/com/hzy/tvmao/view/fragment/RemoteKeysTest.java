/*
 * Checks that keys on each device type's remote screen send that key's IR pattern to a
 * FakeIrEmitter. open saves a device of the given type, with offline code set 8001 for type 8 and
 * 10797 otherwise, and adds a p_key shutter key. It then runs the start flow and returns the
 * activity showing the remote, going from the set-top box's wall on to STBRemoteActivity when
 * needed. assertSent clears recorded patterns, clicks a view, and expects exactly one pattern
 * equal to the named key's pulse as ints. JUnit makes a new instance for each test method, so
 * codes and emitter start empty in each one, and the emitter is installed at most once per test.
 */
package com.hzy.tvmao.view.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.hzy.tvmao.TestServer;
import com.hzy.tvmao.ir.FakeIrEmitter;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.source.IrDataManager;
import com.hzy.tvmao.keys.PrefKeys;
import com.hzy.tvmao.utils.PrefStore;
import com.hzy.tvmao.utils.StringUtils;
import com.hzy.tvmao.view.activity.MainActivity;
import com.hzy.tvmao.view.activity.STBRemoteActivity;
import com.hzy.tvmao.view.activity.StartFlowTest;
import com.hzy.tvmao.view.widget.NavView;
import com.seldeno.app.data.IrData;
import com.seldeno.atiy.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A key pressed on each device type's remote screen reaches the phone's IR emitter with its pattern. */
@RunWith(RobolectricTestRunner.class)
public class RemoteKeysTest {
    /**
     * Codes of the device most recently saved by open; assertSent looks up key pulses in them.
     */
    IrData codes;
    FakeIrEmitter emitter;

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /** Saves a device of the type with the offline TV's codes (plus a camera shutter; a fan with the fan's) and starts to its remote. */
    Activity open(int type) throws Exception {
        // Type 8 gets its own set, since the table presses its swing key.
        codes = IrDataManager.offlineSource().getIrData(type == 8 ? "8001" : "10797").data.getIrDataList().get(0);
        IrData.IrKey shutter = new IrData.IrKey();
        shutter.fkey = "p_key";
        shutter.pulse = "9000,4500,560,1690";
        // The shutter key is added to the codes whatever the type; only the type 9 case and the
        // timer test press it.
        codes.keys.add(shutter);
        // Leaves only the device added below, so it is the one the start flow shows.
        SideMenuTest.clearDevices();
        PrefStore.getInstance().putBoolean(PrefKeys.showLeadPageKey, false);
        PrefStore.getInstance("USERGUIDE_CONFIG").putBoolean(PrefKeys.hasUpgradeKey, true);
        IrDeviceManager.getInstance().selectDevice(IrDeviceManager.getInstance().addNamedKey(codes, "Brand" + type, type, 0, null));
        if (emitter == null) {
            // Once per test: the system keeps the first emitter it was handed.
            emitter = FakeIrEmitter.install();
        }
        MainActivity main = (MainActivity) StartFlowTest.start(false);
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        if (shown instanceof StbRemoteFragment) {
            // The set-top box opens on its TV wall; its remote is one tap away.
            ((BaseRemoteFragment) shown).getActionBarView().findViewById(R.id.common_change_to_remote).performClick();
            // The click's next screen is read as an intent, and STBRemoteActivity is built from it
            // with setup, which takes it through its lifecycle to a shown state.
            Intent next = StartFlowTest.nextScreen(RuntimeEnvironment.getApplication());
            return Robolectric.buildActivity(STBRemoteActivity.class, next).setup().get();
        }
        return main;
    }

    void assertSent(View key, String name, String label) throws Exception {
        // Cleared first, so only patterns from this click are counted.
        emitter.patterns.clear();
        key.performClick();
        emitter.await(1);
        // await(1) waits for a pattern, and the size check then rejects a click that sent more
        // than one.
        assertEquals(label, 1, emitter.patterns.size());
        // The expected array is the named key's pulse string, found by findPulse in codes and
        // split on commas into ints.
        assertArrayEquals(label, StringUtils.splitToIntsByComma(IrDeviceManager.findPulse(codes.keys, name)), emitter.patterns.get(0));
    }

    @Test
    public void aKeyOnEachTypesRemoteSendsItsPattern() throws Exception {
        // Type, the key view pressed, and the key it sends (the amplifier's menu key sits at a position).
        Object[][] types = {{2, R.id.power, "power"}, {1, R.id.remote_power, "power"}, {3, R.id.box_ir_remote_power, "power"},
                {4, R.id.dvd_remote_power, "power"}, {6, R.id.projector_remote_power, "power"}, {7, R.id.av_remote_menu, "menu"},
                {8, R.id.fan_remote_swing, "swing"}, {9, R.id.rl_shutter, "p_key"}, {10, R.id.light_remote_power, "power"},
                {11, R.id.airpurifier_remote_key_power, "power"}, {12, R.id.water_heater_remote_key_power, "power"},
                {51, R.id.ac_nostate_command_gv, null}};
        // Each row saves a new device and restarts the flow, so all types are checked in one test
        // and share one emitter.
        for (Object[] type : types) {
            Activity remote = open((Integer) type[0]);
            View key = remote.findViewById((Integer) type[1]);
            if (key instanceof GridView) {
                // The AC without state lists its keys in a grid, the remote's first key first.
                GridView grid = (GridView) key;
                key = grid.getAdapter().getView(0, null, grid).findViewById(R.id.ac_nostate_item_comand);
            }
            // A null key name marks the grid case: the expected key is the first key in codes,
            // which the grid shows at position 0.
            assertSent(key, type[2] != null ? (String) type[2] : codes.keys.get(0).fkey, "type " + type[0]);
        }
    }

    @Test
    public void tvNumberPadAndNavPadSend() throws Exception {
        Activity remote = open(2);
        assertSent(remote.findViewById(R.id.num_7), "7", "digit");

        NavView nav = (NavView) remote.findViewById(R.id.remoter_navpad);
        // The up button's centre offset is the touch point; down and up are sent at the same spot,
        // 50 ms apart.
        int[] up = nav.getBtnCenterOffset("navigate_up");
        long t = SystemClock.uptimeMillis();
        nav.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, up[0], up[1], 0));
        // Cleared between down and up, so only what is sent on release is checked.
        emitter.patterns.clear();
        nav.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, up[0], up[1], 0));
        emitter.await(1);
        assertArrayEquals(StringUtils.splitToIntsByComma(IrDeviceManager.findPulse(codes.keys, "navigate_up")), emitter.patterns.get(0));
    }

    @Test
    public void slrTimerPageTakesAShotAfterTheDelay() throws Exception {
        Activity remote = open(9);
        remote.findViewById(R.id.btn_senior).performClick();
        // The senior button must flip the pad to child 1, the timer page.
        assertEquals(1, ((android.widget.ViewFlipper) remote.findViewById(R.id.remoter_padflipper)).getDisplayedChild());
        StringBuilder texts = new StringBuilder();
        // The page texts are printed only, not asserted.
        StartFlowTest.printTexts(remote.getWindow().getDecorView(), texts);
        System.out.println("SLR timer page:\n" + texts);
        remote.findViewById(R.id.btn_delay).performClick();
        android.app.Dialog time = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((com.hzy.tvmao.view.lib.picker.NumberPicker) time.findViewById(R.id.np_min)).setValue(1);
        time.findViewById(R.id.dialog_choosetime_ok).performClick();
        emitter.patterns.clear();
        View start = remote.findViewById(R.id.btn_slr_camera_senior_start);
        // Start must be visible on the flipped page before it is clicked.
        assertEquals(true, start.isShown());
        start.performClick();
        emitter.await(1);
        // The pattern sent after start must be the p_key pulse added in open.
        assertArrayEquals(StringUtils.splitToIntsByComma(IrDeviceManager.findPulse(codes.keys, "p_key")), emitter.patterns.get(0));
    }
}

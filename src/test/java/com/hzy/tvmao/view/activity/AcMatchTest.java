/*
 * Walks the AC matching screen TestACIRActivity through brand 5 (Gree) and its candidate remotes.
 * The first candidate shows a stateless remote fragment and the second a stateful one. The tests
 * step between candidates, add an AC from the device choice flow, and replace the remote of a
 * saved AC. Screens are reached through the StartFlowTest and AddDeviceTest helpers, which return
 * the next started activity. idle() advances the main looper so posted and delayed UI work has run
 * before views are checked.
 */
package com.hzy.tvmao.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.hzy.tvmao.TestServer;
import com.hzy.tvmao.Wait;
import com.hzy.tvmao.control.AcMatchCodeControl;
import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.source.IrDataManager;
import com.hzy.tvmao.keys.PrefKeys;
import com.hzy.tvmao.utils.PrefStore;
import com.hzy.tvmao.view.fragment.AcNostateRemoteFragment;
import com.hzy.tvmao.view.fragment.RemoteAcFragment;
import com.hzy.tvmao.view.fragment.RemoteAirNoStateFragment;
import com.hzy.tvmao.view.fragment.RemoteAirV2Fragment;
import com.hzy.tvmao.view.fragment.RemoteMenuTest;
import com.hzy.tvmao.view.fragment.SideMenuTest;
import com.seldeno.app.data.IrData;
import com.seldeno.app.data.IrDataList;
import com.seldeno.atiy.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The AC matching screen: a brand's candidate remotes one by one, and the one kept (added, or in place of the old). */
@RunWith(RobolectricTestRunner.class)
public class AcMatchTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    private static void idle() {
        // Runs 700 ms of main looper time, so fragment changes posted after a click are in place
        // when views are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    @Test
    public void stepsThroughTheBrandsRemotesAndKeepsTheStatefulOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        IrDeviceManager.getInstance().initStore();
        // The brand list asks for the brand's AC remotes as BrandChooseFragment does (Gree: 5).
        final IrDataList[] found = new IrDataList[1];
        // getAcRemotes answers through a callback. The one-element array hands the list out of the
        // anonymous class, and Wait.until polls until it arrives.
        new AcMatchCodeControl().getAcRemotes(5, 5, 0, 0, new AsyncLoader.ResultCallback() {
            @Override
            public void onResponse(ResponseBean bean) {
                found[0] = (IrDataList) bean.getData();
            }
        });
        Wait.until(() -> found[0] != null);
        // A bare set-up Activity acts as the caller. The intent that start fires is picked up by
        // nextScreen and used to build the matching activity.
        TestACIRActivity.start(Robolectric.buildActivity(android.app.Activity.class).setup().get(), "Gree", 5, TestACIRActivity.ACTION_REMOTE_CHANGE, found[0]);
        Intent next = StartFlowTest.nextScreen(app);
        TestACIRActivity match = Robolectric.buildActivity(TestACIRActivity.class, next).setup().get();
        idle();
        // The first candidate is shown in the stateless fragment.
        assertTrue(match.getSupportFragmentManager().getFragments().get(0) instanceof RemoteAirNoStateFragment);

        match.findViewById(R.id.test_ir_next_bt).performClick();
        idle();
        // One press of next moves the navigator to position 2.
        assertEquals(2, match.navigator.getPosition());
        RemoteAirV2Fragment stateful = null;
        // More than one fragment may still be attached, so the visible stateful one is searched
        // for.
        for (Object f : match.getSupportFragmentManager().getFragments()) {
            if (f instanceof RemoteAirV2Fragment && ((RemoteAirV2Fragment) f).isVisible()) {
                stateful = (RemoteAirV2Fragment) f;
            }
        }
        assertTrue("the second candidate is the stateful one", stateful != null);
        stateful.getView().findViewById(R.id.ac_command_power).performClick();
        // Pressing power turns the unit on, and the degree shown is 20.
        assertEquals("on at 20", "20", ((TextView) stateful.getView().findViewById(R.id.ac_state_degree)).getText().toString());
    }

    @Test
    public void acAddedFromDeviceChoiceAfterSteppingToTheSecondRemote() throws Exception {
        SideMenuTest.clearDevices();
        // Starting with a main screen and choosing the AC entry leads to the brand list, where the
        // Gree row opens matching.
        StartFlowTest.start(true).findViewById(R.id.choose_ac).performClick();
        AddDeviceTest.tapRow(AddDeviceTest.next().findViewById(R.id.brand_list), "Gree");
        TestACIRActivity match = (TestACIRActivity) AddDeviceTest.next();
        idle();
        // Two presses of the first remote's power bring the question; "no" shows the second remote.
        View power = match.findViewById(R.id.ac_nostate_command_gv).findViewWithTag("power");
        power.performClick();
        power.performClick();
        assertTrue(match.findViewById(R.id.test_ir_bottom_tip).isShown());
        // The tip's bad button answers no, which moves to the second candidate.
        match.findViewById(R.id.test_ir_bm_tip_bad).performClick();
        idle();
        assertEquals(2, match.navigator.getPosition());
        match.findViewById(R.id.test_ir_ok_bt).performClick();
        MainActivity main = (MainActivity) AddDeviceTest.next();
        // The stateful remote 5003 is the one saved, and it is the only device.
        assertEquals(5003, AddDeviceTest.savedRid());
        assertEquals(1, IrDeviceManager.getInstance().getDevices().size());
        // A stateful remote opens RemoteAcFragment in the main container.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof RemoteAcFragment);
    }

    @Test
    public void changeRemoteOfASavedAcKeepsTheDevice() throws Exception {
        SideMenuTest.clearDevices();
        IrData ac = IrDataManager.offlineSource().getIrData("5003").data.getIrDataList().get(0);
        // A stateful Gree AC saved as the matching screen saves it (device type 52).
        int id = IrDeviceManager.getInstance().addNamedKey(ac, "Gree", 52, 5, null);
        IrDeviceManager.getInstance().selectDevice(id);
        // Both preferences are set so start leads straight to MainActivity, which the cast relies
        // on.
        PrefStore.getInstance().putBoolean(PrefKeys.showLeadPageKey, false);
        PrefStore.getInstance("USERGUIDE_CONFIG").putBoolean(PrefKeys.hasUpgradeKey, true);
        MainActivity main = (MainActivity) StartFlowTest.start(false);
        // The menu item for changing the control opens the matching screen for the selected
        // device.
        TestACIRActivity match = (TestACIRActivity) RemoteMenuTest.fromMenu(main, R.string.text_acfragment_change_control);
        idle();
        // Change mode offers the brand's first remote (the one without state) with OK at once.
        assertTrue(match.findViewById(R.id.test_ir_ok_bt).isShown());
        match.findViewById(R.id.test_ir_ok_bt).performClick();
        MainActivity again = (MainActivity) AddDeviceTest.next();
        // The stateless remote now fills the main container.
        assertTrue(again.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof AcNostateRemoteFragment);
        // The same single device, read again, now with the new remote.
        IrDeviceManager.getInstance().initStore();
        assertEquals(1, IrDeviceManager.getInstance().getDevices().size());
        IrDeviceManager.getInstance().selectDevice(id);
        // 5001 now stands where 5003 was, under the same device id.
        assertEquals(5001, AddDeviceTest.savedRid());
    }
}

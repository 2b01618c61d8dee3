/*
 * Saves one device per type in turn and starts MainActivity each time, checking which fragment
 * class fills main_container. Every device uses the same TV codes from the offline source, so only
 * the saved type differs between passes. Each new device is selected before the app starts;
 * devices from earlier passes stay saved alongside it.
 */
package com.hzy.tvmao.view.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;

import com.hzy.tvmao.TestServer;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.source.IrDataManager;
import com.hzy.tvmao.keys.PrefKeys;
import com.hzy.tvmao.utils.PrefStore;
import com.hzy.tvmao.view.activity.MainActivity;
import com.hzy.tvmao.view.activity.StartFlowTest;
import com.seldeno.app.data.IrData;
import com.seldeno.atiy.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** MainActivity opens the remote screen of the current device's type. */
@RunWith(RobolectricTestRunner.class)
public class RemoteScreensTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void eachTypeOpensItsRemote() throws Exception {
        // Device types (the kind a device is saved with) and their remote screens; 13 has no own screen.
        Object[][] types = {{2, RemoteTvFragment.class}, {1, StbRemoteFragment.class}, {3, BoxIrRemoteFragment.class},
                {4, DvdRemoteFragment.class}, {6, RemoteProjectorFragment.class}, {7, AmplifierRemoteFragment.class},
                {8, FanRemoteFragment.class}, {9, SlrCameraFragment.class}, {10, LightRemoteFragment.class},
                {11, AirPurifierRemoteFragment.class}, {12, WaterHeaterRemoteFragment.class}, {51, AcNostateRemoteFragment.class},
                {52, RemoteAcFragment.class}, {13, CommonDeviceFragment.class}};
        // The offline database holds codes for a few types only; the others take the TV's codes.
        IrData tv = IrDataManager.offlineSource().getIrData("10797").data.getIrDataList().get(0);
        // Cleared once, before the loop; each pass adds to the devices already saved, and the
        // newly selected one decides the screen.
        SideMenuTest.clearDevices();
        // This and the next preference turn off the lead page and set the upgrade flag so start()
        // opens the remote screen.
        PrefStore.getInstance().putBoolean(PrefKeys.showLeadPageKey, false);
        PrefStore.getInstance("USERGUIDE_CONFIG").putBoolean(PrefKeys.hasUpgradeKey, true);
        for (Object[] type : types) {
            int kind = (Integer) type[0];
            // addNamedKey returns the new device's id, which selectDevice makes current; the name
            // is "Brand" plus the type, e.g. "Brand8".
            IrDeviceManager.getInstance().selectDevice(IrDeviceManager.getInstance().addNamedKey(tv, "Brand" + kind, kind, 0, null));
            MainActivity main = (MainActivity) StartFlowTest.start(false);
            // The remote fragment is looked up by its container id in the support fragment
            // manager.
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.main_container);
            // The message names the type, so a failure reads e.g. "type 13" for the common-device
            // screen.
            assertEquals("type " + kind, type[1], shown.getClass());
        }
    }
}

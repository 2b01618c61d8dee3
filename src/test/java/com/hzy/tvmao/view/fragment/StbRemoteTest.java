/*
 * Covers binding a saved TV to a set-top box's TV power key, on the separate STB remote screen and
 * on the box IR remote fragment. Each test saves a TV, saves and selects a box, presses the TV
 * power key, picks the TV in the bind dialog, and checks through FakeIrEmitter that the key sends
 * only once a TV is bound. The binding is checked in the store by reloading the box's panels and
 * comparing its cached panel id with the TV's. Unbinding from the remote's menu must clear that
 * panel again, and with no saved TV the key shows a toast instead of the dialog.
 */
package com.hzy.tvmao.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.hzy.tvmao.TestServer;
import com.hzy.tvmao.ir.FakeIrEmitter;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.control.objects.Device;
import com.hzy.tvmao.ir.source.IrDataManager;
import com.hzy.tvmao.keys.PrefKeys;
import com.hzy.tvmao.utils.PrefStore;
import com.hzy.tvmao.view.activity.MainActivity;
import com.hzy.tvmao.view.activity.STBRemoteActivity;
import com.hzy.tvmao.view.activity.StartFlowTest;
import com.hzy.tvmao.view.widget.PopMenu;
import com.seldeno.app.data.IrData;
import com.seldeno.atiy.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The set-top box's own remote: binding a saved TV to the box's TV keys. */
@RunWith(RobolectricTestRunner.class)
public class StbRemoteTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void tvPowerAsksForATvToBindThenSendsToIt() throws Exception {
        FakeIrEmitter emitter = FakeIrEmitter.install();
        IrData tv = IrDataManager.offlineSource().getIrData("10797").data.getIrDataList().get(0);
        SideMenuTest.clearDevices();
        // The id returned here is compared later with the saved TV's getType().
        int tvId = IrDeviceManager.getInstance().addNamedKey(tv, "Brand1", 2, 1, null);
        // Saves and selects the box without a lineup, so its TV wall shows the add-channel screen.
        TvWallTest.startWithBox(false);
        // Starts the app again with the box as current device.
        MainActivity main = (MainActivity) StartFlowTest.start(false);
        // The TV wall's "remote" button opens the box's own remote.
        main.findViewById(R.id.common_change_to_remote).performClick();
        // Opens the activity the change-to-remote button started.
        Activity remote = RemoteMenuTest.next();
        assertEquals(STBRemoteActivity.class, remote.getClass());

        // No TV bound yet: the TV power key sends nothing and offers the saved TVs.
        remote.findViewById(R.id.stb_remoter_tv_power).performClick();
        // The bind dialog is the latest dialog Robolectric recorded.
        Dialog bind = ShadowDialog.getLatestDialog();
        ListView tvs = (ListView) bind.findViewById(R.id.dialog_view_bind_tv_list);
        // One row, the single saved TV, named by brand and type label.
        assertEquals(1, tvs.getAdapter().getCount());
        assertEquals("Brand1 TV", tvs.getAdapter().getItem(0));
        assertEquals(0, emitter.patterns.size());
        // Selecting row 0 and pressing OK binds that TV and closes the dialog.
        tvs.performItemClick(null, 0, 0);
        bind.findViewById(R.id.dialog_view_bind_tv_ok).performClick();
        assertFalse(bind.isShowing());

        remote.findViewById(R.id.stb_remoter_tv_power).performClick();
        // Waits for one sent pattern: the TV's power pulse.
        assertEquals("the TV's power is sent", 1, emitter.await(1).size());
        // The binding is saved: the box's panels, read again, hold the TV's panel.
        Device box = IrDeviceManager.getInstance().getCurrentDevice();
        // Reloads the box's panels from the store, so the check sees what was saved.
        box.loadPannels();
        // Device 0 is the TV, confirmed on the next line by its type.
        int tvPannel = ((Device) IrDeviceManager.getInstance().getDevices().get(0)).findIrPannel().getPannelId();
        assertEquals(tvId, ((Device) IrDeviceManager.getInstance().getDevices().get(0)).getType());
        // The box's cached panel is the TV's panel, so the binding was saved.
        assertEquals(tvPannel, box.getCachedIrPannel().getPannelId());

        // Unbinding from the menu, confirmed: the TV power key asks for a TV again and sends nothing.
        remote.findViewById(R.id.common_open_rightmenu).performClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The first menu row carries text_boxir_jiechu, the unbind entry.
        assertEquals(remote.getString(R.string.text_boxir_jiechu), ((PopMenu.PopMenuItem) menu.getAdapter().getItem(0)).getText());
        menu.performItemClick(null, 0, 0);
        // Confirms the unbind in the common dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_view_common_ok).performClick();
        remote.findViewById(R.id.stb_remoter_tv_power).performClick();
        // The bind list shows again, and the emitter still holds only the one earlier pattern, so
        // the press after unbinding sent nothing.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_view_bind_tv_list).isShown());
        assertEquals(1, emitter.patterns.size());
        box.loadPannels();
        // After reloading, the box has no cached panel.
        assertNull(box.getCachedIrPannel());
    }

    @Test
    public void withoutASavedTvTheTvPowerKeyAsksToAddOne() throws Exception {
        // No TV is saved; only the box is added below.
        SideMenuTest.clearDevices();
        TvWallTest.startWithBox(false);
        StartFlowTest.start(false).findViewById(R.id.common_change_to_remote).performClick();
        RemoteMenuTest.next().findViewById(R.id.stb_remoter_tv_power).performClick();
        // Idles the main looper so the toast is posted.
        shadowOf(Looper.getMainLooper()).idle();
        // The toast uses a custom view; its title text must be text_stbremoter_addtv.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.text_stbremoter_addtv),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.show_toast_title)).getText().toString());
        // The latest dialog has no bind list, so no bind dialog was shown.
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_view_bind_tv_list));
    }

    @Test
    public void tvBoxRemoteBindsATvToItsTvPowerKey() throws Exception {
        FakeIrEmitter emitter = FakeIrEmitter.install();
        IrData tv = IrDataManager.offlineSource().getIrData("10797").data.getIrDataList().get(0);
        SideMenuTest.clearDevices();
        // The TV is saved first, so it is device 0, and is not selected.
        IrDeviceManager.getInstance().addNamedKey(tv, "Brand1", 2, 1, null);
        // A type-3 device is selected, so the app opens the box IR remote fragment, which has its
        // own TV power key.
        IrDeviceManager.getInstance().selectDevice(IrDeviceManager.getInstance().addNamedKey(tv, "Brand3", 3, 0, null));
        PrefStore.getInstance().putBoolean(PrefKeys.showLeadPageKey, false);
        PrefStore.getInstance("USERGUIDE_CONFIG").putBoolean(PrefKeys.hasUpgradeKey, true);
        MainActivity main = (MainActivity) StartFlowTest.start(false);
        main.findViewById(R.id.box_ir_remoter_tv_power).performClick();
        Dialog bind = ShadowDialog.getLatestDialog();
        ((ListView) bind.findViewById(R.id.dialog_view_bind_tv_list)).performItemClick(null, 0, 0);
        bind.findViewById(R.id.dialog_view_bind_tv_ok).performClick();
        // Binding alone sends nothing.
        assertEquals(0, emitter.patterns.size());
        main.findViewById(R.id.box_ir_remoter_tv_power).performClick();
        // After binding, one tap sends one pattern.
        assertEquals(1, emitter.await(1).size());
        Device box = IrDeviceManager.getInstance().getCurrentDevice();
        box.loadPannels();
        // The box's reloaded cached panel matches the TV's panel.
        assertEquals(((Device) IrDeviceManager.getInstance().getDevices().get(0)).findIrPannel().getPannelId(), box.getCachedIrPannel().getPannelId());
    }
}

package com.hzy.tvmao.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;

import com.hzy.tvmao.TestServer;
import com.hzy.tvmao.ir.FakeIrEmitter;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.control.objects.Device;
import com.hzy.tvmao.ir.source.IrDataManager;
import com.hzy.tvmao.view.activity.MainActivity;
import com.hzy.tvmao.view.activity.STBRemoteActivity;
import com.hzy.tvmao.view.activity.StartFlowTest;
import com.seldeno.app.data.IrData;
import com.seldeno.atiy.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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
        int tvId = IrDeviceManager.getInstance().addNamedKey(tv, "Brand1", 2, 1, null);
        TvWallTest.startWithBox(false);
        MainActivity main = (MainActivity) StartFlowTest.start(false);
        // The TV wall's "remote" button opens the box's own remote.
        main.findViewById(R.id.common_change_to_remote).performClick();
        Activity remote = RemoteMenuTest.next();
        assertEquals(STBRemoteActivity.class, remote.getClass());

        // No TV bound yet: the TV power key sends nothing and offers the saved TVs.
        remote.findViewById(R.id.stb_remoter_tv_power).performClick();
        Dialog bind = ShadowDialog.getLatestDialog();
        ListView tvs = (ListView) bind.findViewById(R.id.dialog_view_bind_tv_list);
        assertEquals(1, tvs.getAdapter().getCount());
        assertEquals("Brand1 TV", tvs.getAdapter().getItem(0));
        assertEquals(0, emitter.patterns.size());
        tvs.performItemClick(null, 0, 0);
        bind.findViewById(R.id.dialog_view_bind_tv_ok).performClick();
        assertFalse(bind.isShowing());

        remote.findViewById(R.id.stb_remoter_tv_power).performClick();
        assertEquals("the TV's power is sent", 1, emitter.await(1).size());
        // The binding is saved: the box's panels, read again, hold the TV's panel.
        Device box = IrDeviceManager.getInstance().getCurrentDevice();
        box.loadPannels();
        int tvPannel = ((Device) IrDeviceManager.getInstance().getDevices().get(0)).findIrPannel().getPannelId();
        assertEquals(tvId, ((Device) IrDeviceManager.getInstance().getDevices().get(0)).getType());
        assertEquals(tvPannel, box.getCachedIrPannel().getPannelId());
    }
}

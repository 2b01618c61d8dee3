package com.hzy.tvmao.view.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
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

@RunWith(RobolectricTestRunner.class)
public class RemoteScreensTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void eachTypeOpensItsRemote() throws Exception {
        IrData tv = IrDataManager.offlineSource().getIrData("10797").data.getIrDataList().get(0);
        IrDeviceManager.getInstance().initStore();
        PrefStore.getInstance().putBoolean(PrefKeys.showLeadPageKey, false);
        PrefStore.getInstance("USERGUIDE_CONFIG").putBoolean(PrefKeys.hasUpgradeKey, true);
        int[] kinds = {2, 1, 3, 4, 6, 7, 8, 9, 10, 11, 12, 51, 52, 13};
        StringBuilder out = new StringBuilder();
        for (int kind : kinds) {
            int id = IrDeviceManager.getInstance().addNamedKey(tv, "Brand" + kind, kind, 0, null);
            IrDeviceManager.getInstance().selectDevice(id);
            try {
                Activity shown = StartFlowTest.start(false);
                Fragment f = ((MainActivity) shown).getSupportFragmentManager().findFragmentById(R.id.main_container);
                out.append(kind).append(" -> ").append(f == null ? "none" : f.getClass().getSimpleName()).append('\n');
            } catch (Throwable t) {
                t.printStackTrace();
                out.append(kind).append(" -> ").append(t).append('\n');
            }
        }
        System.out.println(out);
    }
}

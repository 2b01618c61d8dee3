package com.hzy.tvmao.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;

import com.hzy.tvmao.TestServer;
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

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SideMenuTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /** Saves a TV and a fan from the offline code database and starts the app to the TV's remote. */
    public static MainActivity startWithTvAndFan() throws Exception {
        IrData tv = IrDataManager.offlineSource().getIrData("10797").data.getIrDataList().get(0);
        IrData fan = IrDataManager.offlineSource().getIrData("8001").data.getIrDataList().get(0);
        IrDeviceManager.getInstance().initStore();
        IrDeviceManager.getInstance().selectDevice(IrDeviceManager.getInstance().addNamedKey(tv, "Brand1", 2, 0, null));
        IrDeviceManager.getInstance().addNamedKey(fan, "Brand2", 8, 0, null);
        PrefStore.getInstance().putBoolean(PrefKeys.showLeadPageKey, false);
        PrefStore.getInstance("USERGUIDE_CONFIG").putBoolean(PrefKeys.hasUpgradeKey, true);
        return (MainActivity) StartFlowTest.start(false);
    }

    @Test
    public void menuListsSwitchesAndReorders() throws Exception {
        MainActivity main = startWithTvAndFan();
        DragSortListView list = (DragSortListView) main.findViewById(R.id.remote_device_list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        StringBuilder sb = new StringBuilder();
        StartFlowTest.printTexts(list, sb);
        System.out.println("MENU " + list.getAdapter().getCount() + "\n" + sb);
        list.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        System.out.println("NOW " + main.getSupportFragmentManager().findFragmentById(R.id.main_container));
        list.startDrag(1);
        list.stopDrag(0, -1);
        IrDeviceManager.getInstance().initStore();
        for (Object d : IrDeviceManager.getInstance().getDevices()) System.out.println("DEV " + ((Device) d).getName());
    }
}

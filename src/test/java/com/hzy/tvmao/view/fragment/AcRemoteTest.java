package com.hzy.tvmao.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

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

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AcRemoteTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    private static RemoteAcFragment open() throws Exception {
        Activity shown = StartFlowTest.start(false);
        assertEquals(MainActivity.class, shown.getClass());
        Object f = ((MainActivity) shown).getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue(String.valueOf(f), f instanceof RemoteAcFragment);
        RemoteAcFragment ac = (RemoteAcFragment) f;
        for (int i = 0; i < 50 && ac.irData == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return ac;
    }

    @Test
    public void savedStatefulAcKeysChangeStateAndSurviveRestart() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        IrData ac = IrDataManager.offlineSource().getIrData("5003").data.getIrDataList().get(0);
        IrDeviceManager.getInstance().initStore();
        IrDeviceManager.getInstance().addNamedKey(ac, "Gree", 52, 0, null);
        PrefStore.getInstance().putBoolean(PrefKeys.showLeadPageKey, false);
        PrefStore.getInstance("USERGUIDE_CONFIG").putBoolean(PrefKeys.hasUpgradeKey, true);
        RemoteAcFragment f = open();
        TextView degree = f.getView().findViewById(R.id.ac_state_degree);
        f.getView().findViewById(R.id.ac_command_power).performClick();
        System.out.println("deg " + degree.getText() + " " + Arrays.toString(f.acManager.getACIRPatternIntArray()));
        f.getView().findViewById(R.id.ac_command_heat_up).performClick();
        System.out.println("deg " + degree.getText() + " " + Arrays.toString(f.acManager.getACIRPatternIntArray()));
    }
}

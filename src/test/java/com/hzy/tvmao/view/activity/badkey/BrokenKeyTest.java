package com.hzy.tvmao.view.activity.badkey;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.hzy.tvmao.TestServer;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.view.activity.StartFlowTest;
import com.hzy.tvmao.view.fragment.RemoteMenuTest;
import com.hzy.tvmao.view.fragment.SideMenuTest;
import com.seldeno.app.data.IrData;
import com.seldeno.atiy.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BrokenKeyTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    static Activity next() throws Exception {
        Intent next = StartFlowTest.nextScreen(RuntimeEnvironment.getApplication());
        Class<?> screen = Class.forName(next.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(screen.asSubclass(Activity.class), next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        StringBuilder sb = new StringBuilder();
        StartFlowTest.printTexts(a.getWindow().getDecorView(), sb);
        System.out.println("OPENED " + screen.getSimpleName() + "\n" + sb);
        return a;
    }

    @Test
    public void explore() throws Exception {
        Activity choose = RemoteMenuTest.fromMenu(SideMenuTest.startWithTvAndFan(), R.string.content_text_broken_key_repair);
        GridView grid = (GridView) choose.findViewById(R.id.remoter_extpad);
        ListAdapter keys = grid.getAdapter();
        for (int i = 0; i < keys.getCount(); i++) {
            IrData.IrKey k = (IrData.IrKey) keys.getItem(i);
            System.out.println("KEY " + i + " " + k.fkey + " " + k.fname + " " + IrDeviceManager.getKeyId(k.fkey));
        }
        View key = keys.getView(0, null, grid);
        key.findViewById(R.id.remoter_common_rectbtn).performClick();
        Activity replace = next();
        replace.findViewById(R.id.btn_start_test).performClick();
        Activity test = next();
        test.findViewById(R.id.btn_is_response_yes).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        System.out.println("FINISHED " + test.isFinishing());
        for (IrData.IrKey k : IrDeviceManager.getInstance().getCurrentPannel().getIrData().keys) System.out.println("NOWKEY " + k.fkey + " " + k.pulse);
    }
}

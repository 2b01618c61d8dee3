package com.hzy.tvmao.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.hzy.tvmao.TestServer;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.control.objects.Device;
import com.hzy.tvmao.view.fragment.SideMenuTest;
import com.seldeno.atiy.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /** Opens the screen the last action started, as the system would. */
    static Activity next() throws Exception {
        Intent next = StartFlowTest.nextScreen(RuntimeEnvironment.getApplication());
        Class<?> screen = Class.forName(next.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(screen.asSubclass(Activity.class), next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        System.out.println("OPENED " + screen.getSimpleName());
        return a;
    }

    @Test
    public void explore() throws Exception {
        MainActivity main = SideMenuTest.startWithTvAndFan();
        main.findViewById(R.id.slidingmenu_editor_devices).performClick();
        RemoteDeviceEditorActivity editor = (RemoteDeviceEditorActivity) next();
        EditText name = (EditText) editor.findViewById(R.id.remoter_editor_name);
        name.setText("Living room TV");
        editor.findViewById(R.id.remote_vibrator_level).performClick();
        SetVibratorLevelActivity vib = (SetVibratorLevelActivity) next();
        ListView levels = (ListView) vib.findViewById(R.id.item_vibrator_list);
        levels.performItemClick(null, 3, 3);
        vib.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder sb = new StringBuilder();
        StartFlowTest.printTexts(editor.getWindow().getDecorView(), sb);
        System.out.println("EDITOR\n" + sb);
        editor.findViewById(R.id.remote_editor_engine).performClick();
        ChooseIREngineActivity engine = (ChooseIREngineActivity) next();
        engine.findViewById(R.id.ir_engine_choose).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ListView el = (ListView) d.findViewById(R.id.ir_engine_list);
        System.out.println("ENGINES " + engine.engineList);
        el.performItemClick(null, 0, 0);
        d.findViewById(R.id.ir_engine_ok).performClick();
        sb = new StringBuilder();
        StartFlowTest.printTexts(engine.getWindow().getDecorView(), sb);
        System.out.println("ENGINE\n" + sb);
        editor.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        IrDeviceManager.getInstance().initStore();
        for (Object o : IrDeviceManager.getInstance().getDevices()) System.out.println("DEV " + ((Device) o).getName());
    }

    @Test
    public void exploreAbout() throws Exception {
        MainActivity main = SideMenuTest.startWithTvAndFan();
        main.findViewById(R.id.slidingmenu_about).performClick();
        AboutActivity about = (AboutActivity) next();
        about.findViewById(R.id.about_version).performLongClick();
        KKDeveloperActivity dev = (KKDeveloperActivity) next();
        StringBuilder sb = new StringBuilder();
        StartFlowTest.printTexts(dev.getWindow().getDecorView(), sb);
        System.out.println("DEV\n" + sb);
        dev.findViewById(R.id.developer_ir_load).performClick();
        ChooseIRLoadActivity load = (ChooseIRLoadActivity) next();
        ((ListView) load.findViewById(R.id.ir_load_list)).performItemClick(null, 2, 2);
        System.out.println("MODE " + com.hzy.tvmao.ActivityLauncher.getDataMode());
        dev.findViewById(R.id.developer_domain).performClick();
        ChooseDominActivity dom = (ChooseDominActivity) next();
        System.out.println("DOMAINS " + dom.domains);
        ((ListView) dom.findViewById(R.id.domin_list)).performItemClick(null, 0, 0);
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit");
            }
        });
        try {
            dom.findViewById(R.id.domin_ok).performClick();
        } finally {
            System.setSecurityManager(null);
        }
        System.out.println("SAVED " + com.hzy.tvmao.utils.PrefStore.getInstance().getString(com.hzy.tvmao.keys.PrefKeys.domainsKey, null));
        about.findViewById(R.id.about_help).performClick();
        next();
        main.findViewById(R.id.textView1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("NOW " + main.getSupportFragmentManager().findFragmentById(R.id.main_container));
    }
}

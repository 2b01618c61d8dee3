package com.hzy.tvmao.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hzy.tvmao.ActivityLauncher;
import com.hzy.tvmao.TestServer;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.source.IrDataManager;
import com.hzy.tvmao.keys.PrefKeys;
import com.hzy.tvmao.utils.IrTypeRegistry;
import com.hzy.tvmao.utils.PrefStore;
import com.hzy.tvmao.view.fragment.SettingHomeFragment;
import com.hzy.tvmao.view.fragment.SideMenuTest;
import com.seldeno.atiy.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.hzy.tvmao.view.fragment.RemoteMenuTest.next;

/** The device editor, the settings and the About and developer screens, reached from the side menu. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    private static void back(Activity a) {
        a.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void editorRenamesAndTheLastDeleteOpensDeviceChoice() throws Exception {
        MainActivity main = SideMenuTest.startWithTvAndFan();
        main.findViewById(R.id.slidingmenu_editor_devices).performClick();
        RemoteDeviceEditorActivity editor = (RemoteDeviceEditorActivity) next();
        ((EditText) editor.findViewById(R.id.remoter_editor_name)).setText("Living room TV");
        back(editor);
        IrDeviceManager.getInstance().initStore();
        assertEquals("Living room TV", IrDeviceManager.getInstance().getCurrentDevice().getName());

        main.findViewById(R.id.slidingmenu_editor_devices).performClick();
        editor = (RemoteDeviceEditorActivity) next();
        LinearLayout rows = (LinearLayout) editor.findViewById(R.id.remoter_editor_container);
        while (rows.getChildCount() > 0) {
            View row = rows.getChildAt(0);
            row.findViewById(R.id.remoter_editor_delete).performClick();
            row.findViewById(R.id.remoter_editor_delete_confirm).performClick();
            if (rows.getChildCount() == 1) {
                assertEquals("the fan is current once the TV is gone", "Brand2 Fan",
                        IrDeviceManager.getInstance().getCurrentDevice().getName());
            }
        }
        assertEquals(ChooseDeviceV2Activity.class, next().getClass());
        IrDeviceManager.getInstance().initStore();
        assertTrue(IrDeviceManager.getInstance().getDevices().isEmpty());
    }

    @Test
    public void deletingAnotherDeviceKeepsTheCurrentOne() throws Exception {
        MainActivity main = SideMenuTest.startWithTvAndFan();
        main.findViewById(R.id.slidingmenu_editor_devices).performClick();
        RemoteDeviceEditorActivity editor = (RemoteDeviceEditorActivity) next();
        View fanRow = ((LinearLayout) editor.findViewById(R.id.remoter_editor_container)).getChildAt(1);
        fanRow.findViewById(R.id.remoter_editor_delete).performClick();
        fanRow.findViewById(R.id.remoter_editor_delete_confirm).performClick();
        back(editor);
        IrDeviceManager.getInstance().initStore();
        assertEquals(1, IrDeviceManager.getInstance().getDevices().size());
        assertEquals("Brand1 TV", IrDeviceManager.getInstance().getCurrentDevice().getName());
        assertEquals("no screen opens", null, shadowOf(main.getApplication()).getNextStartedActivity());
    }

    @Test
    public void settingsPageKeepsVibrationLevelAndIrEngine() throws Exception {
        MainActivity main = SideMenuTest.startWithTvAndFan();
        main.findViewById(R.id.textView1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SettingHomeFragment settings = (SettingHomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);

        settings.getView().findViewById(R.id.setting_vibrator).performClick();
        SetVibratorLevelActivity vibration = (SetVibratorLevelActivity) next();
        ((ListView) vibration.findViewById(R.id.item_vibrator_list)).performItemClick(null, 3, 3);
        back(vibration);
        assertEquals("the last row turns vibration off", 1, PrefStore.getInstance().getInt(PrefKeys.vibratorLevelKey, 3));

        settings.getView().findViewById(R.id.setting_ir_engine).performClick();
        ChooseIREngineActivity engine = (ChooseIREngineActivity) next();
        engine.findViewById(R.id.ir_engine_choose).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        int kitkat = engine.engineList.indexOf("KitkatIR");
        ((ListView) dialog.findViewById(R.id.ir_engine_list)).performItemClick(null, kitkat, kitkat);
        dialog.findViewById(R.id.ir_engine_ok).performClick();
        assertEquals("KitkatIR", IrTypeRegistry.getSavedType());
        assertEquals("KitkatIR", ((TextView) engine.findViewById(R.id.ir_engine_current)).getText().toString());
        engine.findViewById(R.id.ir_engine_reset).performClick();
        assertEquals("reset goes back to the automatic choice", null, IrTypeRegistry.getSavedType());
        assertEquals(engine.getString(R.string.ir_engine_auto), ((TextView) engine.findViewById(R.id.ir_engine_current)).getText().toString());
    }

    @Test
    public void aboutLeadsToDeveloperChoicesThatAreKept() throws Exception {
        MainActivity main = SideMenuTest.startWithTvAndFan();
        main.findViewById(R.id.slidingmenu_about).performClick();
        AboutActivity about = (AboutActivity) next();
        about.findViewById(R.id.about_help).performClick();
        assertEquals(UsingTutorialActivity.class, next().getClass());

        about.findViewById(R.id.about_version).performLongClick();
        KKDeveloperActivity developer = (KKDeveloperActivity) next();
        developer.findViewById(R.id.developer_ir_load).performClick();
        ChooseIRLoadActivity load = (ChooseIRLoadActivity) next();
        ((ListView) load.findViewById(R.id.ir_load_list)).performItemClick(null, 2, 2);
        assertEquals(2, ActivityLauncher.getDataMode());
        assertTrue("codes now come from the offline database", IrDataManager.getSource() == IrDataManager.offlineSource());

        developer.findViewById(R.id.developer_domain).performClick();
        ChooseDominActivity domain = (ChooseDominActivity) next();
        for (String d : domain.domains) {
            assertTrue("only this machine's servers: " + d, d.startsWith("http://127.0.0.1:"));
        }
        ((ListView) domain.findViewById(R.id.domin_list)).performItemClick(null, 0, 0);
        // Confirming saves the domain and exits the app for the next start to use it; the exit is refused here.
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
            domain.findViewById(R.id.domin_ok).performClick();
        } finally {
            System.setSecurityManager(null);
        }
        assertEquals(domain.domains.get(0), PrefStore.getInstance().getString(PrefKeys.domainsKey, null));
        assertTrue("the app closed its screens", domain.isFinishing() && developer.isFinishing());
    }
}

/*
 * Checks the side-menu screens through what they leave in the singletons: renames and deletions in
 * IrDeviceManager, vibration level and IR engine in PrefStore and IrTypeRegistry, and the data
 * mode and domain chosen on the developer screens. Each test starts from
 * SideMenuTest.startWithTvAndFan() and follows screens with RemoteMenuTest.next. It leaves screens
 * with back(), which idles the main looper so work posted on leaving runs before the checks. The
 * engine test adds a chip signal and FakeIrEmitter, and proves the choice by which of the two
 * recorded the send.
 */
package com.hzy.tvmao.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.abov.ir.AbovIrCore;
import com.hzy.tvmao.ActivityLauncher;
import com.hzy.tvmao.TestServer;
import com.hzy.tvmao.Wait;
import com.hzy.tvmao.ir.FakeIrEmitter;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.source.IrDataManager;
import com.hzy.tvmao.keys.PrefKeys;
import com.hzy.tvmao.utils.IrTypeRegistry;
import com.hzy.tvmao.utils.PrefStore;
import com.hzy.tvmao.view.fragment.SideMenuTest;
import com.seldeno.atiy.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVibrator;

import java.time.Duration;

import static com.hzy.tvmao.view.fragment.RemoteMenuTest.next;

/** The device editor, the settings and the About and developer screens, reached from the side menu. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    private static void back(Activity a) {
        // onBackPressed queues its work on the main looper; the idle after it runs that work
        // before the caller reads the store.
        a.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void editorRenamesAndTheLastDeleteOpensDeviceChoice() throws Exception {
        MainActivity main = SideMenuTest.startWithTvAndFan();
        main.findViewById(R.id.slidingmenu_editor_devices).performClick();
        RemoteDeviceEditorActivity editor = (RemoteDeviceEditorActivity) next();
        ((EditText) editor.findViewById(R.id.remoter_editor_name)).setText("Living room TV");
        // The new name is checked only after leaving the editor.
        back(editor);
        // initStore runs before the read, as after the other saves in these tests.
        IrDeviceManager.getInstance().initStore();
        assertEquals("Living room TV", IrDeviceManager.getInstance().getCurrentDevice().getName());

        main.findViewById(R.id.slidingmenu_editor_devices).performClick();
        editor = (RemoteDeviceEditorActivity) next();
        LinearLayout rows = (LinearLayout) editor.findViewById(R.id.remoter_editor_container);
        // Always deletes row 0; each delete needs its confirm, and the loop ends when the
        // container is empty, after two rounds for the TV and the fan.
        while (rows.getChildCount() > 0) {
            View row = rows.getChildAt(0);
            row.findViewById(R.id.remoter_editor_delete).performClick();
            row.findViewById(R.id.remoter_editor_delete_confirm).performClick();
            // After the first round one row is left, and by then the current device must have
            // moved to the fan.
            if (rows.getChildCount() == 1) {
                assertEquals("the fan is current once the TV is gone", "Brand2 Fan",
                        IrDeviceManager.getInstance().getCurrentDevice().getName());
            }
        }
        // Deleting the last device opens the device choice.
        assertEquals(ChooseDeviceV2Activity.class, next().getClass());
        IrDeviceManager.getInstance().initStore();
        assertTrue(IrDeviceManager.getInstance().getDevices().isEmpty());
    }

    @Test
    public void deletingAnotherDeviceKeepsTheCurrentOne() throws Exception {
        MainActivity main = SideMenuTest.startWithTvAndFan();
        main.findViewById(R.id.slidingmenu_editor_devices).performClick();
        RemoteDeviceEditorActivity editor = (RemoteDeviceEditorActivity) next();
        // Row 1 is the fan; row 0, the TV, is the current device and stays so.
        View fanRow = ((LinearLayout) editor.findViewById(R.id.remoter_editor_container)).getChildAt(1);
        fanRow.findViewById(R.id.remoter_editor_delete).performClick();
        fanRow.findViewById(R.id.remoter_editor_delete_confirm).performClick();
        back(editor);
        IrDeviceManager.getInstance().initStore();
        assertEquals(1, IrDeviceManager.getInstance().getDevices().size());
        assertEquals("Brand1 TV", IrDeviceManager.getInstance().getCurrentDevice().getName());
        // null means no screen was started after the delete.
        assertEquals("no screen opens", null, shadowOf(main.getApplication()).getNextStartedActivity());
    }

    @Test
    public void chosenVibrationLevelAndIrEngineTakeEffectOnAKeyPress() throws Exception {
        // Both the Abov chip and the system emitter are here; the automatic choice takes the chip.
        AbovIrCore.setRemoteSignal(new int[]{38000, 21});
        // FakeIrEmitter records patterns sent through the system emitter, while AbovIrCore.sent
        // records what goes through the chip.
        FakeIrEmitter emitter = FakeIrEmitter.install();
        MainActivity main = SideMenuTest.startWithTvAndFan();
        SetVibratorLevelActivity vibration = (SetVibratorLevelActivity) setting(main, R.id.setting_vibrator);
        ((ListView) vibration.findViewById(R.id.item_vibrator_list)).performItemClick(null, 0, 0);
        // Row 0 was tapped; the level is read back after leaving the screen.
        back(vibration);
        // 3 is only the fallback when nothing is saved; the first row saves 4.
        assertEquals("the first row is strong", 4, PrefStore.getInstance().getInt(PrefKeys.vibratorLevelKey, 3));

        ChooseIREngineActivity engine = (ChooseIREngineActivity) setting(main, R.id.setting_ir_engine);
        engine.findViewById(R.id.ir_engine_choose).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The engine is found by name in the screen's list, and its position doubles as the item
        // id.
        int kitkat = engine.engineList.indexOf("KitkatIR");
        ((ListView) dialog.findViewById(R.id.ir_engine_list)).performItemClick(null, kitkat, kitkat);
        // The choice takes effect on OK, and the current-engine label shows it at once.
        dialog.findViewById(R.id.ir_engine_ok).performClick();
        assertEquals("KitkatIR", ((TextView) engine.findViewById(R.id.ir_engine_current)).getText().toString());
        back(engine);
        pressPower(main, emitter);
        assertEquals("sent by the chosen system emitter", 1, emitter.patterns.size());
        assertTrue("not by the chip", AbovIrCore.sent.isEmpty());
        ShadowVibrator vibrator = shadowOf((Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE));
        // 1.2 × 22 ms is 26.4 ms, which the vibrator records as 26.
        assertEquals("strong is 1.2 times the full 22 ms", 26, vibrator.getMilliseconds());

        engine = (ChooseIREngineActivity) setting(main, R.id.setting_ir_engine);
        // Reset is pressed while the chip signal is still set; the signal is cleared right after
        // so later steps and tests see no chip.
        engine.findViewById(R.id.ir_engine_reset).performClick();
        AbovIrCore.setRemoteSignal(null);
        assertEquals("reset goes back to the automatic choice", "AbovIR", IrTypeRegistry.getSavedType());
        assertEquals("AbovIR", ((TextView) engine.findViewById(R.id.ir_engine_current)).getText().toString());
    }

    /** Opens the settings page from the side menu and taps this row; returns the screen it opens. */
    private static Activity setting(MainActivity main, int row) throws Exception {
        // textView1 is the side-menu entry for settings; idling lets its fragment transaction
        // finish before the row is looked up in main_container.
        main.findViewById(R.id.textView1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.getSupportFragmentManager().findFragmentById(R.id.main_container).getView().findViewById(row).performClick();
        return next();
    }

    /** Back on the TV's remote from the side menu, presses its power key and waits for the send. */
    private static void pressPower(MainActivity main, FakeIrEmitter emitter) throws Exception {
        ((ListView) main.findViewById(R.id.remote_device_list)).performItemClick(null, 0, 0);
        // 500 ms of fake time lets the switch back to the TV's remote finish before its power key
        // is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        main.findViewById(R.id.power).performClick();
        // Waits for either sink, so the asserts after it can tell which one sent.
        Wait.until(() -> !emitter.patterns.isEmpty() || !AbovIrCore.sent.isEmpty());
    }

    @Test
    public void aboutLeadsToDeveloperChoicesThatAreKept() throws Exception {
        MainActivity main = SideMenuTest.startWithTvAndFan();
        main.findViewById(R.id.slidingmenu_about).performClick();
        AboutActivity about = (AboutActivity) next();
        about.findViewById(R.id.about_help).performClick();
        assertEquals(UsingTutorialActivity.class, next().getClass());

        // A long press on the version opens the developer screen.
        about.findViewById(R.id.about_version).performLongClick();
        KKDeveloperActivity developer = (KKDeveloperActivity) next();
        developer.findViewById(R.id.developer_ir_load).performClick();
        ChooseIRLoadActivity load = (ChooseIRLoadActivity) next();
        ((ListView) load.findViewById(R.id.ir_load_list)).performItemClick(null, 2, 2);
        // Row 2 of the load list sets data mode 2 and makes the offline source the one IR data
        // comes from.
        assertEquals(2, ActivityLauncher.getDataMode());
        assertTrue("codes now come from the offline database", IrDataManager.getSource() == IrDataManager.offlineSource());

        developer.findViewById(R.id.developer_domain).performClick();
        ChooseDominActivity domain = (ChooseDominActivity) next();
        // Every listed domain must be a local address before one is saved below.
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
            // Removed in finally so the manager does not stay installed for later tests.
            System.setSecurityManager(null);
        }
        // The domain from row 0 is what PrefStore now holds.
        assertEquals(domain.domains.get(0), PrefStore.getInstance().getString(PrefKeys.domainsKey, null));
        assertTrue("the app closed its screens", domain.isFinishing() && developer.isFinishing());
    }
}

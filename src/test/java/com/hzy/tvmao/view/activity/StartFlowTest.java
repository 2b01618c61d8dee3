package com.hzy.tvmao.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hzy.tvmao.AppConfig;
import com.hzy.tvmao.TestServer;
import com.hzy.tvmao.Wait;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.source.IrDataManager;
import com.hzy.tvmao.keys.PrefKeys;
import com.hzy.tvmao.utils.PrefStore;
import com.hzy.tvmao.view.fragment.RemoteTvFragment;
import com.seldeno.app.data.IrData;
import com.seldeno.atiy.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The program's start, as a person runs it: StartActivity under the manifest's Application with
 * the permissions granted, against the server replacement (stubs/server) on this machine. It
 * prints the screen that the flow reaches and the texts that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /** Waits until the activity has started another one. */
    public static Intent nextScreen(Application app) throws InterruptedException {
        return Wait.forValue(() -> shadowOf(app).getNextStartedActivity());
    }

    public static void printTexts(View v, StringBuilder out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).getText().length() > 0) {
            out.append("  ").append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                printTexts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Starts StartActivity as the launcher does, lets its flow run and opens the screen it reaches. */
    public static Activity start(boolean tapGuide) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_CALENDAR);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        if (tapGuide) {
            // The first start shows the guide: its add-device button leaves it, as a person taps it.
            start.findViewById(R.id.add_device).performClick();
        }
        Intent next = nextScreen(app);
        Class<?> screen = Class.forName(next.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(screen.asSubclass(Activity.class), next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        StringBuilder texts = new StringBuilder();
        printTexts(shown.getWindow().getDecorView(), texts);
        System.out.println("Reached " + screen.getSimpleName() + ", showing:\n" + texts);
        return shown;
    }

    @Test
    public void firstStartLogsInAndOpensDeviceChoice() throws Exception {
        Activity shown = start(true);
        assertEquals(ChooseDeviceV2Activity.class, shown.getClass());
        Wait.until(() -> AppConfig.currentUser != null);
        assertTrue("auto-login sets the current user", AppConfig.currentUser != null);
    }

    @Test
    public void laterStartWithSavedTvOpensItsRemote() throws Exception {
        // A TV saved from the offline code database, and the guide already seen, as after a first run.
        IrData tv = IrDataManager.offlineSource().getIrData("10797").data.getIrDataList().get(0);
        IrDeviceManager.getInstance().initStore();
        IrDeviceManager.getInstance().addNamedKey(tv, "Brand1", 2, 0, null);
        PrefStore.getInstance().putBoolean(PrefKeys.showLeadPageKey, false);
        PrefStore.getInstance("USERGUIDE_CONFIG").putBoolean(PrefKeys.hasUpgradeKey, true);
        Activity shown = start(false);
        assertEquals(MainActivity.class, shown.getClass());
        assertTrue(((MainActivity) shown).getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof RemoteTvFragment);
    }
}

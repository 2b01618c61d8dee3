/*
 * Drives the remote screen's pop-up menu under Robolectric and checks which activity each menu row
 * starts. next() takes the intent the last action started, builds and sets up that activity, and
 * lets the main looper run for 500 ms of simulated time. fromMenu() clicks the menu button, finds
 * the popup row whose text matches a string resource, clicks it and then calls next(). The
 * key-replacement test saves one device at a time, replaces its mute key on the replacement
 * screen, and checks through a fake emitter that the main remote then sends the chosen key's
 * pulse.
 */
package com.hzy.tvmao.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.hzy.tvmao.TestServer;
import com.hzy.tvmao.view.activity.LearnDeviceActivity;
import com.hzy.tvmao.view.activity.MainActivity;
import com.hzy.tvmao.view.activity.PannelUseHelpActivity;
import com.hzy.tvmao.view.activity.ReplaceRemoteKeyActivity;
import com.hzy.tvmao.view.activity.StartFlowTest;
import com.hzy.tvmao.view.activity.TestDeviceIRActivityV2;
import com.hzy.tvmao.view.widget.PopMenu;
import com.seldeno.atiy.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The menu of a remote screen: learning, key replacement, another code set for the device, and help. */
@RunWith(RobolectricTestRunner.class)
public class RemoteMenuTest {
    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once for the class, so the server is up before any test starts an activity.
        TestServer.start();
    }

    /** Opens the screen the last action started, as the system would. */
    public static Activity next() throws Exception {
        // The component's class name decides which activity is built, so the intent must name a
        // component; otherwise getComponent() returns null and the next line throws a
        // NullPointerException.
        Intent next = StartFlowTest.nextScreen(RuntimeEnvironment.getApplication());
        Class<?> screen = Class.forName(next.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, and the same intent is
        // passed so the new screen sees the sender's extras.
        Activity shown = Robolectric.buildActivity(screen.asSubclass(Activity.class), next).setup().get();
        // Runs main-thread work, including delayed tasks due within 500 ms, so views the screen
        // fills later exist before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return shown;
    }

    /** Taps the remote's menu button and the menu row with this text, and opens the screen it starts. */
    public static Activity fromMenu(MainActivity main, int textRes) throws Exception {
        // The menu appears as a PopupWindow; Robolectric keeps the latest one, and its content
        // view is the ListView of rows.
        main.findViewById(R.id.common_open_rightmenu).performClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListAdapter items = menu.getAdapter();
        // Rows are matched by text, not position, so each caller is unaffected by the row order;
        // if no row matches, nothing is clicked but next() still runs.
        for (int i = 0; i < items.getCount(); i++) {
            if (main.getString(textRes).equals(((PopMenu.PopMenuItem) items.getItem(i)).getText())) {
                // The view argument is null; position and id are both i.
                menu.performItemClick(null, i, i);
            }
        }
        return next();
    }

    @Test
    public void tvRemoteMenuOpensLearningKeyReplacementRematchAndHelp() throws Exception {
        // Each row pairs a menu text with the activity it must start, e.g. text_rrk_key_replace
        // with ReplaceRemoteKeyActivity.
        Object[][] rows = {{R.string.drop_icon_remote_learn, LearnDeviceActivity.class},
                {R.string.text_acfragment_change_control, TestDeviceIRActivityV2.class},
                {R.string.text_rrk_key_replace, ReplaceRemoteKeyActivity.class},
                {R.string.content_text_help, PannelUseHelpActivity.class}};
        // The TV is the selected device, so this is the TV remote's menu.
        MainActivity main = SideMenuTest.startWithTvAndFan();
        for (Object[] row : rows) {
            // The resource id is stored boxed in an Object[], so it is cast back to Integer before
            // use.
            Activity shown = fromMenu(main, (Integer) row[0]);
            assertEquals(row[1], shown.getClass());
            // Only the learning screen's content is checked: its texts must include the TV key
            // "Power".
            if (shown instanceof LearnDeviceActivity) {
                StringBuilder texts = new StringBuilder();
                StartFlowTest.printTexts(shown.getWindow().getDecorView(), texts);
                assertTrue("the TV's keys are offered for learning: " + texts, texts.indexOf("Power") >= 0);
            }
        }
    }
    @Test
    public void keyReplacementShowsTheDevicesOwnPanelAndReplacesTheTappedKey() throws Exception {
        // The fake emitter records each pulse pattern the app sends in its patterns list.
        com.hzy.tvmao.ir.FakeIrEmitter emitter = com.hzy.tvmao.ir.FakeIrEmitter.install();
        // A TV's and a DVD's mute key, each replaced with the first key the screen offers.
        for (int[] d : new int[][]{{2, R.id.remote_mute}, {4, R.id.dvd_remote_mute}}) {
            // The same codes serve both passes; only the saved device type (2 or 4) differs.
            com.seldeno.app.data.IrData codes = com.hzy.tvmao.ir.source.IrDataManager.offlineSource().getIrData("10797").data.getIrDataList().get(0);
            // Clearing first makes the new device the only saved one.
            SideMenuTest.clearDevices();
            com.hzy.tvmao.ir.IrDeviceManager.getInstance().selectDevice(
                    com.hzy.tvmao.ir.IrDeviceManager.getInstance().addNamedKey(codes, "Brand" + d[0], d[0], 0, null));
            // This preference and the next turn off the lead page and set the upgrade flag, so
            // start() opens the device's remote.
            com.hzy.tvmao.utils.PrefStore.getInstance().putBoolean(com.hzy.tvmao.keys.PrefKeys.showLeadPageKey, false);
            com.hzy.tvmao.utils.PrefStore.getInstance("USERGUIDE_CONFIG").putBoolean(com.hzy.tvmao.keys.PrefKeys.hasUpgradeKey, true);
            MainActivity main = (MainActivity) StartFlowTest.start(false);
            Activity replace = fromMenu(main, R.string.text_rrk_key_replace);
            StringBuilder texts = new StringBuilder();
            StartFlowTest.printTexts(replace.getWindow().getDecorView(), texts);
            System.out.println("Replace screen of type " + d[0] + ":\n" + texts);
            // Each panel has its own mute-key id (remote_mute for type 2, dvd_remote_mute for type
            // 4) on the replacement screen.
            replace.findViewById(d[1]).performClick();
            android.widget.GridView grid = replace.findViewById(R.id.replace_remote_key_ext);
            // The first offered key is read before its view is clicked, so chosen.fkey names the
            // key whose pulse must be sent later.
            com.seldeno.app.data.IrData.IrKey chosen = (com.seldeno.app.data.IrData.IrKey) grid.getAdapter().getItem(0);
            grid.getAdapter().getView(0, null, grid).performClick();
            // Choosing a key finishes the replacement screen.
            assertTrue(replace.isFinishing());
            // Runs the finished screen's onStop through the instrumentation, as the system would
            // after finish(), before the main remote's key is tapped.
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnStop(replace);
            // Clears earlier patterns so index 0 holds the pulse of the next tap.
            emitter.patterns.clear();
            main.findViewById(d[1]).performClick();
            // Polls until at least one pattern has been recorded.
            com.hzy.tvmao.Wait.until(() -> emitter.patterns.size() > 0);
            // The expected pulse is the chosen key's pulse in the saved codes, split at commas
            // into ints, compared with the first pattern the mute key sent.
            org.junit.Assert.assertArrayEquals("type " + d[0] + " sends " + chosen.fkey, com.hzy.tvmao.utils.StringUtils.splitToIntsByComma(
                    com.hzy.tvmao.ir.IrDeviceManager.findPulse(codes.keys, chosen.fkey)), emitter.patterns.get(0));
        }
    }
}

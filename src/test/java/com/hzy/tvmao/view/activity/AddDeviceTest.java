/*
 * Drives the add-device screens end to end under Robolectric. The path runs from the device-type
 * tiles, through the brand or operator lists, to the remote test screen, and ends on MainActivity
 * or IRFeedbackActivity. The static helpers chain together: next() opens whatever screen the last
 * one started, tapRow() clicks a list row by its visible text, and testScreen() combines them to
 * reach TestDeviceIRActivityV2, which saveWholeRemote() then answers to land on MainActivity.
 * State is shared through app singletons and system properties, so devices are wiped after each
 * test and changed properties are put back in finally blocks.
 */
package com.hzy.tvmao.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hzy.tvmao.ActivityLauncher;
import com.hzy.tvmao.TestServer;
import com.hzy.tvmao.Wait;
import com.hzy.tvmao.global.CountryPrefs;
import com.hzy.tvmao.global.activity.GlobalSTBChooseCountryActivity;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.keys.PrefKeys;
import com.hzy.tvmao.utils.PrefStore;
import com.hzy.tvmao.view.fragment.AirPurifierRemoteFragment;
import com.hzy.tvmao.view.fragment.AmplifierRemoteFragment;
import com.hzy.tvmao.view.fragment.DvdRemoteFragment;
import com.hzy.tvmao.view.fragment.LightRemoteFragment;
import com.hzy.tvmao.view.fragment.RemoteMenuTest;
import com.hzy.tvmao.view.fragment.RemoteProjectorFragment;
import com.hzy.tvmao.view.fragment.RemoteTvFragment;
import com.hzy.tvmao.view.fragment.SlrCameraFragment;
import com.hzy.tvmao.view.fragment.WaterHeaterRemoteFragment;
import com.seldeno.atiy.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

/**
 * Adding a device as a person does it from the first start: device type, brand or operator, the
 * test screen (whole remote, or key by key), saving, or the feedback screen when nothing works;
 * against the server replacement's data (stubs/server/data.json).
 */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceTest {
    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before the class; the satellite test also calls this method from its finally
        // block to start the server again after pointing the legacy API at a port where nothing
        // answers.
        TestServer.start();
        // The address this machine's location service reports (stand-in in stubs/com/baidu/location).
        System.setProperty("location.province", "北京");
        System.setProperty("location.city", "北京");
        System.setProperty("location.district", "海淀区");
    }

    /** The saved devices live on in the app's singletons: none is left for the next test. */
    @After
    public void deleteDevices() {
        // This keeps the rid and device-count asserts of the next test from seeing devices saved
        // earlier; eachOtherDeviceTypeIsAddedByItsBrand still gathers seven devices within itself,
        // since this runs only after the test.
        IrDeviceManager.getInstance().deleteAllDevices();
    }

    /** Opens the screen the current one started. */
    static Activity next() throws Exception {
        // StartFlowTest.nextScreen gives the intent the current screen started; its component must
        // be set, so only explicit intents can be followed.
        Intent next = StartFlowTest.nextScreen(RuntimeEnvironment.getApplication());
        Class<?> screen = Class.forName(next.getComponent().getClassName());
        // setup() runs create, start and resume with that same intent, so extras the previous
        // screen put in reach the new one.
        Activity shown = Robolectric.buildActivity(screen.asSubclass(Activity.class), next).setup().get();
        // Idling the main looper for 300 ms of fake time lets delayed posts from onCreate or
        // onResume run before the caller reads the views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return shown;
    }

    /** Taps the row of the list that shows the text, once the list shows it. */
    static void tapRow(ListView list, String text) throws Exception {
        // A one-element array because the lambda passed to Wait.until cannot assign a local; -1
        // means not found yet.
        int[] found = {-1};
        Wait.until(() -> {
            // The whole adapter is scanned again on every poll, so rows that arrive later from the
            // server are found; the found[0] < 0 check stops at the first match, e.g. the text in
            // rows 2 and 5 gives 2.
            for (int i = 0; i < list.getAdapter().getCount() && found[0] < 0; i++) {
                StringBuilder texts = new StringBuilder();
                // getView with a null convertView builds a fresh row each time, so the text comes
                // from what the adapter would show now.
                StartFlowTest.printTexts(list.getAdapter().getView(i, null, list), texts);
                found[0] = texts.toString().contains(text) ? i : -1;
            }
            return found[0] >= 0;
        });
        // The click passes no row view, only the position and the adapter's id for it.
        list.performItemClick(null, found[0], list.getAdapter().getItemId(found[0]));
    }

    static String text(Activity a, int id) {
        View v = a.findViewById(id);
        // Gives null instead of the text when the view is hidden, so an assert on a hidden hint
        // fails too; the cast needs the id to name a TextView.
        return v.isShown() ? ((TextView) v).getText().toString() : null;
    }

    /** From the first start: a device tile, then a brand or operator row; the test screen. */
    static TestDeviceIRActivityV2 testScreen(int tile, int list, String row) throws Exception {
        // start(true) is the first-start path, which shows the device-type tiles.
        StartFlowTest.start(true).findViewById(tile).performClick();
        tapRow(next().findViewById(list), row);
        Activity shown = next();
        // Some operator rows lead through an IPTV box brand list first; this case taps its fixed
        // brand row and follows one more screen.
        if (shown instanceof ChooseIPTVSTBActivity) {
            tapRow(shown.findViewById(R.id.iptv_stb_list), "华为");
            shown = next();
        }
        TestDeviceIRActivityV2 test = (TestDeviceIRActivityV2) shown;
        // Keys are pressed only once the panel exists and the remote for the current step has IR
        // data, since the remote list loads after the screen opens.
        Wait.until(() -> test.testPanel != null && test.remoteSelector.getIrDataAt(test.stepIndex) != null);
        return test;
    }

    /** "The device responds", then "this remote works": MainActivity with the saved device. */
    static MainActivity saveWholeRemote(TestDeviceIRActivityV2 test) throws Exception {
        // Panel keys are found by their tag, the key's function name.
        View power = test.rootLayout.findViewWithTag("power");
        power.performClick();
        // The "responds" tip is asserted visible only after this second press of the same key.
        power.performClick();
        assertTrue(test.findViewById(R.id.test_ir_bm_tip_good).isShown());
        // The first "good" answers that the device responded, the second that the whole remote
        // works; the save then opens MainActivity.
        test.findViewById(R.id.test_ir_bm_tip_good).performClick();
        test.findViewById(R.id.new_test_ir_bm_tip_good).performClick();
        return (MainActivity) next();
    }

    static int savedRid() {
        // The rid of the IR data behind the current panel, which is the remote just saved.
        return IrDeviceManager.getInstance().getCurrentPannel().getIrData().rid;
    }

    @Test
    public void tvOfBrandSavedFromWholeRemoteTest() throws Exception {
        TestDeviceIRActivityV2 test = testScreen(R.id.choose_tv, R.id.brand_list, "Sony");
        // The brand's three remotes in the order the test screen offers them; saving at the first
        // step keeps the first one, 10797.
        assertEquals("[10797, 10798, 10799]", test.remoteList.rids.toString());
        MainActivity main = saveWholeRemote(test);
        assertEquals(10797, savedRid());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof RemoteTvFragment);
    }

    @Test
    public void tvSavedKeyByKey() throws Exception {
        TestDeviceIRActivityV2 test = testScreen(R.id.choose_tv, R.id.brand_list, "Sony");
        View power = test.rootLayout.findViewWithTag("power");
        power.performClick();
        power.performClick();
        // Answering "no" after the two power presses switches the screen from whole remotes to
        // key-by-key questions.
        test.findViewById(R.id.test_ir_bm_tip_bad).performClick();
        // fragmentActive turns true once the key-by-key part is shown.
        Wait.until(() -> test.fragmentActive);
        // The first two remotes were offered whole; the keys are asked among the rest.
        assertEquals("power", test.currentRemoteKey().getFunctionName());
        assertEquals("10799", test.currentRemoteKey().getRemoteIds());
        // A press in key mode puts up the question for that key.
        power.performClick();
        assertEquals("Did the TV respond to Power?", text(test, R.id.tv_key_respones_hint));
        // Confirming one working key is enough to save that key's remote, 10799.
        test.findViewById(R.id.test_ir_bm_single_key_useful_good).performClick();
        assertTrue(next() instanceof MainActivity);
        assertEquals(10799, savedRid());
    }

    @Test
    public void operatorBoxSavedWithItsAreaAndOperator() throws Exception {
        TestDeviceIRActivityV2 test = testScreen(R.id.choose_stb, R.id.show_op_list, "歌华有线");
        // The operator's remote for the whole city comes before the one of another district.
        assertEquals("[2002, 2001]", test.remoteList.rids.toString());
        saveWholeRemote(test);
        assertEquals(2002, savedRid());
        // The operator choice is stored per device, under keys ending in the device's type value.
        int id = IrDeviceManager.getInstance().getCurrentDevice().getType();
        // 0 is only the fallback, so these asserts fail if nothing was saved under the key.
        assertEquals(1, PrefStore.getInstance().getInt(PrefKeys.opSpIdKey + id, 0));
        assertEquals(110108, PrefStore.getInstance().getInt(PrefKeys.opAreaIdKey + id, 0));
    }

    @Test
    public void satelliteSearchThatFailsClosesItsProgressAndSaysSo() throws Exception {
        StartFlowTest.start(true).findViewById(R.id.choose_stb).performClick();
        ListView operators = next().findViewById(R.id.show_op_list);
        Wait.until(() -> operators.getAdapter() != null && operators.getAdapter().getCount() > 0);
        System.setProperty("legacy.api.base", "http://127.0.0.1:1"); // nothing answers
        ActivityLauncher.launch(ActivityLauncher.DATA_MODE_ONLINE); // and no offline data stands in
        // try/finally puts back the data mode and restarts the server even when the wait times
        // out, so later tests get server data again.
        try {
            tapRow(operators, "Satellite TV");
            // The progress dialog is taken right after the tap, before it can close; the wait then
            // needs both its closing and a toast.
            Dialog progress = ShadowDialog.getLatestDialog();
            Wait.until(() -> !progress.isShowing() && ShadowToast.getLatestToast() != null);
        } finally {
            ActivityLauncher.launch(ActivityLauncher.DATA_MODE_AUTO);
            startServer();
        }
        // The app's toasts use their own view; the message is in its title TextView.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.show_toast_title);
        assertEquals(operators.getContext().getString(R.string.text_stb_data_fail), toast.getText().toString());
    }

    @Test
    public void iptvBoxSavedFromItsBrand() throws Exception {
        TestDeviceIRActivityV2 test = testScreen(R.id.choose_stb, R.id.show_op_list, "中国电信IPTV");
        // The IPTV remote is offered first, followed by 2001, which the operator test also sees
        // second.
        assertEquals("[3001, 2001]", test.remoteList.rids.toString());
        saveWholeRemote(test);
        assertEquals(3001, savedRid());
    }

    @Test
    public void uselessMovesToNextRemoteAndLastLeadsToFeedback() throws Exception {
        TestDeviceIRActivityV2 test = testScreen(R.id.choose_tv, R.id.brand_list, "Sony");
        // "Useless" on the whole-remote question moves to the next remote without asking about
        // keys.
        test.findViewById(R.id.new_test_ir_bm_tip_bad).performClick();
        // getIrDataAt is indexed by step from 1: step 2 holds the second remote, 10798.
        Wait.until(() -> test.remoteSelector.getIrDataAt(2).rid == 10798);
        // The action-bar title carries the step number.
        assertTrue(test.getSupportActionBar().getTitle().toString().contains("2"));
        test.findViewById(R.id.new_test_ir_bm_tip_bad).performClick();
        Wait.until(() -> test.remoteSelector.getIrDataAt(3).rid == 10799);
        // "Useless" on the last of the three remotes opens feedback and finishes the test screen.
        test.findViewById(R.id.new_test_ir_bm_tip_bad).performClick();
        assertTrue(next() instanceof IRFeedbackActivity);
        assertTrue(test.isFinishing());
    }

    @Test
    public void noKeyWorkingLeadsToFeedback() throws Exception {
        TestDeviceIRActivityV2 test = testScreen(R.id.choose_tv, R.id.brand_list, "Sony");
        // "No" without any key pressed still opens key-by-key mode.
        test.findViewById(R.id.test_ir_bm_tip_bad).performClick();
        Wait.until(() -> test.fragmentActive);
        // Saying that no key works ends the test with the feedback screen.
        test.findViewById(R.id.test_ir_bm_single_key_useful_bad).performClick();
        Activity feedback = next();
        assertTrue(feedback instanceof IRFeedbackActivity);
        StringBuilder texts = new StringBuilder();
        // printTexts gathers every text in the window, so the message is found wherever the layout
        // puts it.
        StartFlowTest.printTexts(feedback.getWindow().getDecorView(), texts);
        assertTrue(texts.toString().contains("None of the remotes worked"));
    }

    @Test
    public void eachOtherDeviceTypeIsAddedByItsBrand() throws Exception {
        Activity choose = StartFlowTest.start(true);
        // tile, brand, a key of its test panel, the remote screen shown once it is saved
        Object[][] types = {{R.id.choose_dvd, "Sony", "power", DvdRemoteFragment.class},
                {R.id.choose_amp, "Sony", "mute", AmplifierRemoteFragment.class},
                {R.id.choose_projector, "Sony", "zoom_up", RemoteProjectorFragment.class},
                {R.id.choose_slr_camera, "Sony", "p_key", SlrCameraFragment.class},
                {R.id.choose_light, "Midea", "power on", LightRemoteFragment.class},
                {R.id.choose_water_heater, "Haier", "temperature_up", WaterHeaterRemoteFragment.class},
                {R.id.choose_air_purifier, "Midea", "anion_ac", AirPurifierRemoteFragment.class}};
        for (Object[] type : types) {
            // The first-start activity obtained before the loop is clicked again for every type.
            choose.findViewById((Integer) type[0]).performClick();
            tapRow(next().findViewById(R.id.brand_list), (String) type[1]);
            TestDeviceIRActivityV2 test = (TestDeviceIRActivityV2) next();
            Wait.until(() -> test.testPanel != null && test.remoteSelector.getIrDataAt(test.stepIndex) != null);
            View key = test.rootLayout.findViewWithTag(type[2]);
            // A disabled key means the chosen remote has no code for it; the message names the
            // tag.
            assertTrue(type[2] + " has a code", key.isEnabled());
            key.performClick();
            key.performClick();
            test.findViewById(R.id.test_ir_bm_tip_good).performClick();
            test.findViewById(R.id.new_test_ir_bm_tip_good).performClick();
            MainActivity main = (MainActivity) next();
            // Compares exact classes, so a subclass of the expected fragment would fail.
            assertEquals(type[3], main.getSupportFragmentManager().findFragmentById(R.id.main_container).getClass());
            StringBuilder texts = new StringBuilder();
            StartFlowTest.printTexts(main.findViewById(R.id.main_container), texts);
            // Prints the remote's texts for inspection only; nothing is asserted on them.
            System.out.println(type[1] + " " + ((Class<?>) type[3]).getSimpleName() + ":\n" + texts);
        }
    }

    @Test
    public void countryListSavesTheChosenCountry() throws Exception {
        Activity choose = StartFlowTest.start(true);
        // Opens the country list the way the device choice does, with its request code.
        GlobalSTBChooseCountryActivity.startForResult(choose, ChooseDeviceV2Activity.REQUEST_COUNTRY);
        Activity countries = next();
        tapRow(countries.findViewById(R.id.choose_country_lv), "Japan");
        // The code is read back from CountryPrefs, so the tap must have saved it before the list
        // finished.
        assertEquals("JP", CountryPrefs.getCountryCode());
        assertTrue(countries.isFinishing());
    }

    @Test
    public void changeRemoteSavesAnotherRemoteInPlaceOfTheOld() throws Exception {
        // Starts with a TV and a fan saved and the TV current, so tvId below is the TV's type
        // value.
        MainActivity main = com.hzy.tvmao.view.fragment.SideMenuTest.startWithTvAndFan();
        int tvId = IrDeviceManager.getInstance().getCurrentDevice().getType();
        // "Change remote" in the remote's menu opens the test screen for the current device.
        TestDeviceIRActivityV2 test = (TestDeviceIRActivityV2) RemoteMenuTest.fromMenu(main, R.string.text_acfragment_change_control);
        // Here step 1 is checked for data rather than stepIndex.
        Wait.until(() -> test.testPanel != null && test.remoteSelector.getIrDataAt(1) != null);
        // Update mode offers the brand's remotes with the answers at once: "no", then "yes" on the second.
        test.findViewById(R.id.new_test_ir_bm_tip_bad).performClick();
        Wait.until(() -> test.remoteSelector.getIrDataAt(2).rid == 10798);
        // "Good" on the second remote replaces the TV's saved keys and goes back to MainActivity.
        test.findViewById(R.id.new_test_ir_bm_tip_good).performClick();
        MainActivity again = (MainActivity) next();
        assertTrue(again.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof RemoteTvFragment);
        // Still the TV and the fan; the TV's saved keys are the second remote's.
        IrDeviceManager.getInstance().initStore();
        // Still two devices: the change swapped the TV's remote instead of adding a device.
        assertEquals(2, IrDeviceManager.getInstance().getDevices().size());
        // Selecting the TV by its type value makes savedRid() read the TV's panel.
        IrDeviceManager.getInstance().selectDevice(tvId);
        assertEquals(10798, savedRid());
    }

    @Test
    public void globalFirstStartChoosesCountryThenDeviceWithCountryMenu() throws Exception {
        // app.global makes the first start open the country list; the finally clears it so the
        // following tests see the regular flow.
        System.setProperty("app.global", "true");
        try {
            Activity countries = StartFlowTest.start(true);
            assertEquals(GlobalSTBChooseCountryActivity.class, countries.getClass());
            tapRow(countries.findViewById(R.id.choose_country_lv), "Japan");
            Activity devices = next();
            assertEquals(ChooseDeviceV2Activity.class, devices.getClass());
            StringBuilder texts = new StringBuilder();
            StartFlowTest.printTexts(devices.getWindow().getDecorView(), texts);
            System.out.println("Device choice, showing:\n" + texts);
            // Its country menu shows the chosen country and opens the country list again.
            ArrayList<View> menu = new ArrayList<>();
            // findViewsWithText matches by case-insensitive containment; the first match is taken
            // as the country menu.
            devices.getWindow().getDecorView().findViewsWithText(menu, "Japan", View.FIND_VIEWS_WITH_TEXT);
            menu.get(0).performClick();
            assertEquals(GlobalSTBChooseCountryActivity.class, next().getClass());
        } finally {
            System.clearProperty("app.global");
        }
    }

    @Test
    public void brandFoundBySearchOpensItsRemotes() throws Exception {
        StartFlowTest.start(true).findViewById(R.id.choose_tv).performClick();
        Activity brands = next();
        ListView list = brands.findViewById(R.id.brand_list);
        // More than one row means the server's brands have arrived.
        Wait.until(() -> list.getAdapter().getCount() > 1);
        TextView box = brands.findViewById(R.id.filter_edit);
        assertTrue(box.isShown());
        // Typing in the filter box fills the separate search_brand list, which is tapped next.
        box.setText("Haier");
        StringBuilder texts = new StringBuilder();
        StartFlowTest.printTexts(brands.getWindow().getDecorView(), texts);
        System.out.println("Brand search shows:\n" + texts);
        tapRow(brands.findViewById(R.id.search_brand), "Haier");
        TestDeviceIRActivityV2 test = (TestDeviceIRActivityV2) next();
        Wait.until(() -> test.remoteList != null);
        // The searched brand has a single remote, 11037.
        assertEquals("[11037]", test.remoteList.rids.toString());
    }
}

/*
 * Robolectric tests that drive the set-top box lineup screens against the local test server, then
 * check the result in two places: the lineup stored through ChannelDao, read by numbers(), and the
 * rows of the TV wall's all-channels page. Each test starts from a saved box, through
 * AddDeviceTest or TvWallTest, and moves between screens by clicking views. Where one screen
 * returns a result to another, back() hands it over by hand. Loading and saving finish later than
 * the clicks, so each check waits with Wait.until before asserting. The saved box and the device
 * location live in shared singletons and system properties, so tests that change them put them
 * back before ending.
 */
package com.hzy.tvmao.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.hzy.tvmao.TestServer;
import com.hzy.tvmao.Wait;
import com.hzy.tvmao.control.ChannelDao;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.keys.PrefKeys;
import com.hzy.tvmao.model.db.entity2.LineupChannel;
import com.hzy.tvmao.model.legacy.api.ChannelTypes;
import com.hzy.tvmao.utils.PrefStore;
import com.hzy.tvmao.view.fragment.TvWallTest;
import com.seldeno.atiy.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A set-top box's channel lineup: the one saved with the box, choosing another, building and editing one's own. */
@RunWith(RobolectricTestRunner.class)
public class LineupTest {
    @BeforeClass
    public static void startServer() throws Exception {
        // Delegates to AddDeviceTest, so these tests share its server and its device location; the
        // Shanghai and Guangzhou test calls it again to restore that location.
        AddDeviceTest.startServer();
    }

    /** The numbers of the current box's lineup, "name num" per channel. */
    static String numbers() {
        // Each channel becomes one line ending in a newline, so a caller can match an exact
        // number: "name 9\n" matches a channel numbered 9 but not one numbered 91.
        StringBuilder sb = new StringBuilder();
        for (LineupChannel c : ChannelDao.getInstance().getLineupList()) {
            sb.append(c.channelName).append(' ').append(c.channelNum).append('\n');
        }
        return sb.toString();
    }

    @Test
    public void operatorBoxGetsTheLineupOfItsAreaAndOperator() throws Exception {
        // Haidian (110108) with operator 1: only the lineup of that area has the box's remote.
        TestDeviceIRActivityV2 test = AddDeviceTest.testScreen(R.id.choose_stb, R.id.show_op_list, "歌华有线");
        AddDeviceTest.saveWholeRemote(test);
        // Waits on both conditions because they are only set some time after the save; the asserts
        // below repeat them so that a failure message carries the lineup text.
        Wait.until(() -> IrDeviceManager.getInstance().getCurrentPannel().getKind() == 13 && numbers().contains("北京卫视 8"));
        assertEquals(13, IrDeviceManager.getInstance().getCurrentPannel().getKind());
        assertTrue(numbers(), numbers().contains("北京卫视 8"));
        // Removes every device saved in the shared manager, so the next test does not start with
        // this box.
        IrDeviceManager.getInstance().deleteAllDevices();
    }

    @Test
    public void operatorBoxesInShanghaiAndGuangzhouGetTheLineupsOfTheirAreas() throws Exception {
        Activity choose = StartFlowTest.start(true);
        // province, city, district; operator; a channel of its lineup there
        String[][] places = {{"上海", "上海", "浦东新区", "东方有线", "东方卫视 20"},
                {"广东", "广州", "天河区", "广州有线", "CCTV-6 电影 6"}};
        try {
            for (String[] place : places) {
                // These three properties set the device's area for this pass of the loop, before
                // the operator list is opened.
                System.setProperty("location.province", place[0]);
                System.setProperty("location.city", place[1]);
                System.setProperty("location.district", place[2]);
                // The device-choice screen from the single start is reused for each place, and
                // each click opens a fresh operator list.
                choose.findViewById(R.id.choose_stb).performClick();
                AddDeviceTest.tapRow(AddDeviceTest.next().findViewById(R.id.show_op_list), place[3]);
                TestDeviceIRActivityV2 test = (TestDeviceIRActivityV2) AddDeviceTest.next();
                // Saving needs both the test panel and the IR data for the current step to be
                // loaded, so the loop waits for them first.
                Wait.until(() -> test.testPanel != null && test.remoteSelector.getIrDataAt(test.stepIndex) != null);
                AddDeviceTest.saveWholeRemote(test);
                Wait.until(() -> numbers().contains(place[4]));
            }
        } finally {
            // The loop leaves the system properties at its last place, which is why this runs in
            // finally, even when a wait or a save fails.
            AddDeviceTest.startServer(); // the other tests' place again
            IrDeviceManager.getInstance().deleteAllDevices();
        }
    }

    @Test
    public void choosingAnotherLineupRenumbersTheWall() throws Exception {
        TvWallTest.wall = TvWallTest.startWithBox(true);
        Activity setting = TvWallTest.menu(2);
        assertEquals(LineupSettingActivity.class, setting.getClass());
        // The lineup names arrive after the screen opens, so the wait keys on one of them before
        // all the texts are read.
        Wait.until(() -> TvWallTest.texts(setting.getWindow().getDecorView()).contains("歌华有线高清"));
        String shown = TvWallTest.texts(setting.getWindow().getDecorView());
        assertTrue(shown, shown.contains("北京歌华有线") && shown.contains("歌华有线高清"));
        CheckBox preferHd = setting.findViewById(R.id.lineup_type_prefer_hd);
        for (int i = 0; i < 2; i++) { // one of the two states differs from the HD box's
            preferHd.performClick();
            // Each click must store the checkbox's new state under the prefer-HD key at once (read
            // with a default of true), and two clicks leave the box as it started.
            assertEquals(preferHd.isChecked(), PrefStore.getInstance().getBoolean(PrefKeys.lineupSettingPreferHdKey, true));
        }
        ((RadioGroup) setting.findViewById(R.id.lineup_setting_lineups)).check(14);
        // The radio with id 14 picks the other lineup, pressing back is what applies it, and the
        // assert below expects the box's kind to become that same 14.
        setting.onBackPressed();
        Wait.until(setting::isFinishing);
        assertTrue(setting.isFinishing());
        assertEquals(14, IrDeviceManager.getInstance().getCurrentPannel().getKind());
        // The wall rebuilds its page only after the setting screen has finished, so the test waits
        // for the row with the new number 121.
        Wait.until(() -> TvWallTest.rows(TvWallTest.page(ChannelTypes.typeAll)).contains("北京卫视 121"));
        String all = TvWallTest.rows(TvWallTest.page(ChannelTypes.typeAll));
        assertTrue(all, all.contains("北京卫视 121"));
    }

    /** The editor's row showing this channel. */
    static View row(ListView list, String name) {
        // Each row is built afresh with getView(i, null, list) rather than read from the list's
        // children, so rows exist whether or not the list has been laid out; the first row whose
        // texts contain the name is returned.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (TvWallTest.texts(row).contains(name)) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void editingTheLineupHidesDeletesAndAddsChannelsOnTheWall() throws Exception {
        TvWallTest.wall = TvWallTest.startWithBox(true);
        Activity editor = TvWallTest.menu(3);
        ListView list = editor.findViewById(R.id.channeleditor_list);
        // Hide, delete and insert each act on a freshly built row view; the delete takes effect
        // only after its confirmation dialog is tapped.
        row(list, "CCTV-1").findViewById(R.id.channeleditor_item_hide).performClick();
        row(list, "CCTV-5").findViewById(R.id.channeleditor_item_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Insert opens the channel info screen, where typing a name fills the suggestion list
        // later on; the first suggestion is picked and then saved.
        row(list, "CCTV-6").findViewById(R.id.channeleditor_item_insert).performClick();
        Activity info = TvWallTest.open();
        EditText name = info.findViewById(R.id.channeledit_channelname);
        name.requestFocus();
        name.setText("东方");
        ListView found = info.findViewById(R.id.channeledit_completelist);
        Wait.until(() -> found.getAdapter() != null && found.getAdapter().getCount() > 0);
        found.getAdapter().getView(0, null, found).performClick();
        info.findViewById(R.id.channeledit_save).performClick();
        editor.onBackPressed();
        Wait.until(editor::isFinishing);
        assertTrue(editor.isFinishing());
        TvWallTest.wall.onResume(); // the wall comes back to the front
        // The inserted channel is expected at 7, right after the row it was inserted at, which
        // keeps 6; the hidden channel and the deleted one must both be gone from the wall.
        Wait.until(() -> TvWallTest.rows(TvWallTest.page(ChannelTypes.typeAll)).contains("东方卫视 7"));
        String all = TvWallTest.rows(TvWallTest.page(ChannelTypes.typeAll));
        assertTrue(all, all.contains("东方卫视 7") && all.contains("CCTV-6 电影 6") && !all.contains("CCTV-1")
                && !all.contains("CCTV-5"));
    }

    /** The finished screen's result handed back to the screen that asked for it. */
    static void back(Activity from, Activity to) {
        // The two activities were built separately, so the result is delivered through the shadow:
        // the finished screen's own intent stands for the request, together with its result code
        // and data.
        shadowOf(to).receiveResult(from.getIntent(),
                shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    @Test
    public void aChannelChosenFromTheOperatorsListIsAddedAtItsNumber() throws Exception {
        TvWallTest.wall = TvWallTest.startWithBox(true);
        Activity editor = TvWallTest.menu(3);
        // Menu item 1 of the editor opens the add-channel screen.
        shadowOf(editor).clickMenuItem(1);
        Activity add = TvWallTest.open();
        add.findViewById(R.id.et_choose_or_input_channel).performClick();
        Activity choose = TvWallTest.open();
        ListView list = choose.findViewById(R.id.choose_channel_list);
        Wait.until(() -> TvWallTest.rows(list).contains("北京卫视"));
        // The wait above guarantees a matching row, so this scan for its index ends; the index,
        // the built view and the item id then go to performItemClick, as a real tap would.
        int at = 0;
        while (!TvWallTest.texts(list.getAdapter().getView(at, null, list)).contains("北京卫视")) {
            at++;
        }
        list.performItemClick(list.getAdapter().getView(at, null, list), at, list.getAdapter().getItemId(at));
        choose.findViewById(R.id.choose_channel_ok).performClick();
        // Hands the chosen channel back to the add screen before its number is typed.
        back(choose, add);
        ((EditText) add.findViewById(R.id.et_input_channel_number)).setText("9");
        // The repeat and auto-increase boxes stay opposite.
        CheckBox repeat = add.findViewById(R.id.cb_repeat_channel);
        // Two clicks bring the repeat box back to where it started, and auto-increase is checked
        // at that point, so repeat was unchecked; the third click turns repeat on for the save.
        repeat.performClick();
        repeat.performClick();
        assertTrue(((CheckBox) add.findViewById(R.id.cb_auto_increase)).isChecked());
        repeat.performClick();
        add.findViewById(R.id.btn_confirm).performClick();
        back(add, editor);
        editor.onBackPressed();
        Wait.until(editor::isFinishing);
        TvWallTest.wall.onResume(); // the wall comes back to the front
        Wait.until(() -> TvWallTest.rows(TvWallTest.page(ChannelTypes.typeAll)).contains("北京卫视 9"));
        // With repeat on, the channel is added at 9 and also keeps its existing number 21; the
        // trailing newline keeps "9" from matching a longer number.
        assertTrue(numbers(), numbers().contains("北京卫视 9\n") && numbers().contains("北京卫视 21"));
        String all = TvWallTest.rows(TvWallTest.page(ChannelTypes.typeAll));
        assertTrue(all, all.contains("北京卫视 9"));
    }

    @Test
    public void aLineupBuiltFromTheOperatorsListIsShownOnTheWall() throws Exception {
        // The wall of this box offers the add-channel view, which opens the screen that builds a
        // lineup from the operator's channels.
        TvWallTest.wall = TvWallTest.startWithBox(false);
        TvWallTest.wall.getActivity().findViewById(R.id.textView_add_channel).performClick();
        Activity create = TvWallTest.open();
        Wait.until(() -> TvWallTest.rows(create.findViewById(R.id.have_not_add)).contains("北京卫视"));
        // Tapping a channel that is not yet added asks for its number in a dialog; 8 is entered,
        // and the channel then appears in the added list.
        row(create.findViewById(R.id.have_not_add), "北京卫视").findViewById(R.id.content).performClick();
        android.app.Dialog number = ShadowDialog.getLatestDialog();
        ((EditText) number.findViewById(R.id.edit_number)).setText("8");
        number.findViewById(R.id.adddata).performClick();
        // The added row, tapped, takes another number.
        row(create.findViewById(R.id.have_add), "北京卫视").performClick();
        android.app.Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.channeledit_channelnum)).setText("9");
        edit.findViewById(R.id.channeledit_save).performClick();
        // The added list must show 9 from the second dialog, so the later number is the one the
        // action-bar save stores and the wall shows.
        String added = TvWallTest.rows(create.findViewById(R.id.have_add));
        assertTrue(added, added.contains("9") && added.contains("北京卫视"));
        shadowOf(create).clickMenuItem(R.id.activity_actionbar_save);
        Wait.until(create::isFinishing);
        assertTrue(create.isFinishing());
        TvWallTest.wall.onResume(); // the wall comes back to the front
        Wait.until(() -> TvWallTest.rows(TvWallTest.page(ChannelTypes.typeAll)).contains("北京卫视 9"));
        String all = TvWallTest.rows(TvWallTest.page(ChannelTypes.typeAll));
        assertTrue(all, all.contains("北京卫视 9"));
    }
}

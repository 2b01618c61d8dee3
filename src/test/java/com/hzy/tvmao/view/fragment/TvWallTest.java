/*
 * Drives the TV wall of a saved set-top box: its category pages, channel-number taps, progress
 * bars, time choice and the screens its menu opens. Before each test startWithBox saves and
 * selects the box, stores area and operator preferences under its id, optionally loads and saves
 * the first lineup through ChannelDao, starts MainActivity and waits until the wall shows. The
 * static wall field holds that fragment; page(), rows() and menu() all read it, so they work only
 * after startWithBox has run. open() passes the started intent through a Parcel before building
 * the activity, and most checks compare the concatenated texts of list rows.
 */
package com.hzy.tvmao.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.hzy.tvmao.TestServer;
import com.hzy.tvmao.Wait;
import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.ChannelDao;
import com.hzy.tvmao.control.ScheduleManager;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.core.notification.EventDispatcher;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.source.IrDataManager;
import com.hzy.tvmao.keys.PrefKeys;
import com.hzy.tvmao.model.legacy.api.ChannelTypes;
import com.hzy.tvmao.utils.PrefStore;
import com.hzy.tvmao.view.activity.MainActivity;
import com.hzy.tvmao.view.activity.StartFlowTest;
import com.hzy.tvmao.view.widget.PopMenu;
import com.seldeno.app.data.IrData;
import com.seldeno.atiy.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The TV wall of a saved set-top box: what is on by category, at a chosen time, and the screens
 * its menu opens. The box and its area's lineup are saved as the app saves them.
 */
@RunWith(RobolectricTestRunner.class)
public class TvWallTest {
    /**
     * Set by every startWithBox call, including StbRemoteTest's, so it holds the last started
     * wall.
     */
    public static StbRemoteFragment wall;

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Before
    public void startWithBox() throws Exception {
        // Runs before every test with the lineup, so each test sees a freshly started wall.
        wall = startWithBox(true);
    }

    /** Saves a set-top box from the offline code DB (area 1, operator 1), fetches its lineup as the app does, starts. */
    public static StbRemoteFragment startWithBox(boolean withLineup) throws Exception {
        IrData box = IrDataManager.offlineSource().getIrData("2001").data.getIrDataList().get(0);
        // Reloads the store; earlier devices are not deleted here, only the new box is selected.
        IrDeviceManager.getInstance().initStore();
        int id = IrDeviceManager.getInstance().addNamedKey(box, "Box1", 1, 0, null);
        IrDeviceManager.getInstance().selectDevice(id);
        // Area and operator are keyed by the device id, i.e. the key name followed by the id.
        PrefStore.getInstance().putInt(PrefKeys.opAreaIdKey + id, 110105);
        PrefStore.getInstance().putInt(PrefKeys.opSpIdKey + id, 1);
        if (withLineup) {
            // A one-element array lets the callback set a flag the Wait.until lambda can read,
            // since captured locals must be effectively final.
            final boolean[] done = {false};
            ChannelDao.getInstance().loadFirstLineupAndSave(110105, 1, box.rid, new AsyncLoader.ResultCallback() {
                @Override
                public void onResult(ResponseBean r) {
                    done[0] = true;
                }
            });
            // Waits for the callback whatever the response; the ResponseBean is not checked.
            Wait.until(() -> done[0]);
        }
        PrefStore.getInstance().putBoolean(PrefKeys.showLeadPageKey, false);
        PrefStore.getInstance("USERGUIDE_CONFIG").putBoolean(PrefKeys.hasUpgradeKey, true);
        MainActivity main = (MainActivity) StartFlowTest.start(false);
        // The cast relies on a type-1 device opening StbRemoteFragment, as RemoteScreensTest
        // checks.
        wall = (StbRemoteFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // The wall shows what is on, or without a lineup its add-channel screen.
        Wait.until(withLineup ? () -> rows(page(ChannelTypes.typeAll)).contains("CCTV-1")
                : () -> main.findViewById(R.id.textView_add_channel) != null);
        return wall;
    }

    /** Opens the screen that was just started, as the system would. */
    public static Activity open() throws Exception {
        Intent next = StartFlowTest.nextScreen(RuntimeEnvironment.getApplication());
        // The system hands the new screen a copy of the extras, not the sender's objects.
        android.os.Parcel copy = android.os.Parcel.obtain();
        // Writes the whole intent, extras included, into the parcel.
        next.writeToParcel(copy, 0);
        // Rewinds so createFromParcel reads from the first byte written.
        copy.setDataPosition(0);
        next = Intent.CREATOR.createFromParcel(copy);
        // Returns the parcel to the pool once the copy is read.
        copy.recycle();
        Activity a = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        // Runs pending main-thread work without advancing the clock, unlike RemoteMenuTest.next,
        // which advances 500 ms.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** The TV wall menu entry with this id, tapped; returns the screen it opens. */
    public static Activity menu(int id) throws Exception {
        // Calls the wall's menu handler directly with an item carrying only the id, without
        // opening the popup.
        wall.onPopMenuItemSelected(new PopMenu.PopMenuItem(id, "", 0));
        return open();
    }

    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        StartFlowTest.printTexts(v, sb);
        return sb.toString();
    }

    /** The texts of every row of a list, as a person scrolling it sees them. */
    public static String rows(ListView list) {
        StringBuilder sb = new StringBuilder();
        ListAdapter a = list.getAdapter();
        // A null adapter yields an empty string; every row is built by the adapter, so rows off
        // screen are included, each followed by "--".
        for (int i = 0; a != null && i < a.getCount(); i++) {
            StartFlowTest.printTexts(a.getView(i, null, list), sb);
            sb.append("--\n");
        }
        return sb.toString();
    }

    /** The list of the TV wall page with this title. */
    public static ListView page(String title) {
        // Matches on the page title, e.g. ChannelTypes.typeAll, and returns the android.R.id.list
        // inside that page's tvwall_program_listview.
        for (int i = 0; i < wall.pages.size(); i++) {
            if (wall.pages.get(i).getTitle().equals(title)) {
                return (ListView) wall.pages.get(i).getContentView().findViewById(R.id.tvwall_program_listview)
                        .findViewById(android.R.id.list);
            }
        }
        // Fails the test with the title that has no page.
        throw new AssertionError("no page " + title);
    }

    @Test
    public void wallShowsWhatIsOnOnEveryChannel() {
        String all = rows(page(ChannelTypes.typeAll));
        System.out.println(all);
        // Each expected text is matched as printed in one row of the all-channels page.
        assertTrue(all, all.contains("CCTV-1 综合 1") && all.contains("CCTV-5 体育 5") && all.contains("CCTV-6 电影 6")
                && all.contains("北京卫视 21") && all.contains("足球之夜"));
        assertFalse("a hidden channel is left out", all.contains("东方卫视"));
    }

    @Test
    public void programmesAreSortedIntoCategories() {
        String sports = rows(page(ChannelTypes.typeSports));
        // The sports page must hold the sports programme and not CCTV-1.
        assertTrue(sports, sports.contains("足球之夜") && !sports.contains("CCTV-1"));
        String movies = rows(page(ChannelTypes.typeMovie));
        assertTrue(movies, movies.contains("长江七号") && !movies.contains("足球之夜"));
        String hd = rows(page(ChannelTypes.typeHd));
        assertTrue(hd, hd.contains("CCTV-5") && !hd.contains("CCTV-6"));
        // The kids page's adapter holds exactly one item.
        assertEquals(1, page(ChannelTypes.typeKids).getAdapter().getCount());
    }

    @Test
    public void tappingAChannelNumberSendsItsDigitsInOrder() throws Exception {
        com.hzy.tvmao.ir.FakeIrEmitter emitter = com.hzy.tvmao.ir.FakeIrEmitter.install();
        ListView all = page(ChannelTypes.typeAll);
        // Taps the channel-number frame of the row showing "北京卫视 21"; channel 21 must go out as
        // two digit keys.
        for (int i = 0; i < all.getAdapter().getCount(); i++) {
            View row = all.getAdapter().getView(i, null, all);
            if (texts(row).contains("北京卫视 21")) {
                row.findViewById(R.id.tvwall_program_frame_channelnum).performClick();
            }
        }
        java.util.List<int[]> sent = emitter.await(2);
        // Expected pulses come from the current panel's keys named "2" and "1", in that order.
        java.util.List<IrData.IrKey> keys = IrDeviceManager.getInstance().getCurrentPannel().getIrData().keys;
        assertEquals(2, sent.size());
        org.junit.Assert.assertArrayEquals(com.hzy.tvmao.utils.StringUtils.splitToIntsByComma(
                IrDeviceManager.findPulse(keys, "2")), sent.get(0));
        org.junit.Assert.assertArrayEquals(com.hzy.tvmao.utils.StringUtils.splitToIntsByComma(
                IrDeviceManager.findPulse(keys, "1")), sent.get(1));
    }

    @Test
    public void progressShowsHowMuchOfTheProgrammeHasRun() {
        ListView all = page(ChannelTypes.typeAll);
        com.hzy.tvmao.model.legacy.api.data.program.ProgramItem item =
                (com.hzy.tvmao.model.legacy.api.data.program.ProgramItem) all.getAdapter().getItem(1);
        ProgressBar bar = all.getAdapter().getView(1, null, all).findViewById(R.id.tvwall_program_item_progress);
        long now = ScheduleManager.getInstance().getCurrentTime().getTime();
        long begin = item.getProgram().cdate.getTime(), end = item.getProgram().ndate.getTime();
        // The programme must be running now for the progress value to mean anything.
        assertTrue(begin <= now && now < end);
        // Expected percent is elapsed*100/length with integer division, e.g. 15 of 60 minutes
        // gives 25; the delta of 1 allows for the clock moving between view and check.
        assertEquals((int) ((now - begin) * 100 / (end - begin)), bar.getProgress(), 1);
    }

    @Test
    public void choosingATimeShowsWhatIsOnThen() throws Exception {
        // Today's date digits followed by "0630", i.e. 06:30 today.
        String at = new SimpleDateFormat("yyyyMMdd").format(new Date()) + "0630";
        // The time is sent as a TIME_SELECTED event; the wall reloads afterwards, so the new rows
        // are polled for.
        EventDispatcher.getInstance().dispatch(new EventDispatcher.Event(NotificationType.TIME_SELECTED, at));
        Wait.until(() -> rows(page(ChannelTypes.typeAll)).contains("新闻联播"));
        String all = rows(page(ChannelTypes.typeAll));
        assertTrue(all, all.contains("新闻联播"));
    }

    @Test
    public void primeTimeShowsItsTimeInTheTitleAndThe2000Programmes() throws Exception {
        // Menu item 4 shows the time dialog whose prime-time button is pressed next.
        wall.onPopMenuItemSelected(new PopMenu.PopMenuItem(4, "", 0));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.choosetime_primetime).performClick();
        android.widget.TextView title = wall.getActivity().findViewById(R.id.common_actionbar_title);
        Wait.until(() -> title.getText().toString().contains("20:00"));
        System.out.println(texts(wall.getView()) + rows(page(ChannelTypes.typeAll)));
        // The title starts with the device name, a space, "20:00" and a space.
        assertTrue(title.getText().toString(), title.getText().toString().startsWith(wall.device.getName() + " 20:00 "));
        // Today at 20:00 local time, built from the date digits plus "2000" and parsed as
        // yyyyMMddHHmm.
        long at = new SimpleDateFormat("yyyyMMddHHmm").parse(new SimpleDateFormat("yyyyMMdd").format(new Date()) + "2000").getTime();
        ListAdapter all = page(ChannelTypes.typeAll).getAdapter();
        // Stops at the first null item; each listed programme must start at or before 20:00 and
        // end after it.
        for (int i = 0; i < all.getCount() && all.getItem(i) != null; i++) {
            com.seldeno.app.data.ProgramData.PairProgram p =
                    ((com.hzy.tvmao.model.legacy.api.data.program.ProgramItem) all.getItem(i)).getProgram();
            assertTrue(p.sn + " " + p.cdate + " - " + p.ndate, p.cdate.getTime() <= at && at < p.ndate.getTime());
        }
    }

    @Test
    public void channelListShowsWhatIsOnAndARowOpensItsGuide() throws Exception {
        // Menu item 0 opens the channel list through open().
        Activity list = menu(0);
        ListView lv = ((com.hzy.tvmao.view.lib.pulltorefresh.PullToRefreshListView) list.findViewById(R.id.channellist_lv))
                .getRefreshableView();
        Wait.until(() -> rows(lv).contains("长江七号"));
        String shown = rows(lv);
        assertTrue(shown, shown.contains("CCTV-6 电影") && shown.contains("长江七号") && !shown.contains("东方卫视"));
        // The row of CCTV-6 opens its programme guide, by day, with today's programmes.
        View row = lv.getAdapter().getView(2, null, lv);
        row.performClick();
        // The tapped row started EpgChannelActivity, opened here from its parcelled intent.
        Activity epg = open();
        assertEquals(com.hzy.tvmao.view.activity.EpgChannelActivity.class, epg.getClass());
        android.view.ViewGroup pager = epg.findViewById(R.id.epg_pager);
        // Wait.forValue polls until the lambda returns non-null; it joins the rows of every day
        // page the pager has built, skipping lists with no adapter yet.
        String guide = Wait.forValue(() -> {
            String days = "";
            for (int i = 0; i < pager.getChildCount(); i++) {
                ListView day = pager.getChildAt(i).findViewById(R.id.epg_page_list);
                days += day.getAdapter() == null ? "" : rows(day);
            }
            return days.contains("长江七号") ? days : null;
        });
        assertTrue(guide, guide.contains("长江七号") && guide.contains("10:00") && guide.contains("20:00"));
    }

    @Test
    public void aSportsProgramOpensItsDetail() throws Exception {
        // ProgramGuideTest.detail opens the named programme's detail screen; its description loads
        // later, so it is polled for.
        Activity detail = ProgramGuideTest.detail("足球之夜");
        Wait.until(() -> texts(detail.getWindow().getDecorView()).contains("一周足球赛事回顾与评论。"));
        System.out.println(texts(detail.getWindow().getDecorView()));
    }
}

/*
 * Before each test the start flow opens the remote of a saved TV, and the tests drive its widgets
 * by clicks and touch events. The test server starts once per class and sets legacy.api.base. main
 * and remote are reset in openSavedTv for every test. The TV wall test points that property at an
 * unreachable port and then restores it. The nav pad test publishes its own IR service before it
 * taps.
 */
package com.hzy.tvmao.view.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.IConsumerIrService;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hzy.tvmao.TestServer;
import com.hzy.tvmao.Wait;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.IrSender;
import com.hzy.tvmao.ir.source.IrDataManager;
import com.hzy.tvmao.keys.PrefKeys;
import com.hzy.tvmao.utils.IrTypeRegistry;
import com.hzy.tvmao.utils.PrefStore;
import com.hzy.tvmao.view.activity.MainActivity;
import com.hzy.tvmao.view.activity.PannelUseHelpActivity;
import com.hzy.tvmao.view.activity.StartFlowTest;
import com.hzy.tvmao.view.lib.slidingmenu.SlidingMenu;
import com.hzy.tvmao.view.remote.TvWallProgramPage;
import com.seldeno.app.data.IrData;
import com.seldeno.atiy.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The custom views as the screens use them: the side menu and the TV remote's drawer, overflow
 * menu and nav pad, on the remote of a saved TV that the start flow opens.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    /**
     * Set anew before each test; remote is the view of the fragment that MainActivity places in
     * main_container.
     */
    private MainActivity main;
    private View remote;

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /**
     * Saves a TV from the offline code database and marks the guide as seen, the same state as
     * StartFlowTest's later start, so the flow reaches MainActivity with that TV's remote.
     */
    @Before
    public void openSavedTv() throws Exception {
        IrData tv = IrDataManager.offlineSource().getIrData("10797").data.getIrDataList().get(0);
        IrDeviceManager.getInstance().initStore();
        IrDeviceManager.getInstance().addNamedKey(tv, "Brand1", 2, 0, null);
        PrefStore.getInstance().putBoolean(PrefKeys.showLeadPageKey, false);
        PrefStore.getInstance("USERGUIDE_CONFIG").putBoolean(PrefKeys.hasUpgradeKey, true);
        // false because the guide is already marked as seen; the cast holds only when the flow
        // ends on MainActivity.
        main = (MainActivity) StartFlowTest.start(false);
        remote = main.getSupportFragmentManager().findFragmentById(R.id.main_container).getView();
    }

    /**
     * Advances the main looper's clock by 500 ms, more than the 250 ms drawer slide, so animations
     * and posted work finish before the next assertion.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Depth-first search that checks v itself first, then each child in order; returns the first
     * view of the type, or null when none is found.
     */
    private static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The action bar buttons live in the bar's custom view, not in the activity's content, so they
     * are looked up there.
     */
    private View actionBar(int id) {
        return main.getSupportActionBar().getCustomView().findViewById(id);
    }

    @Test
    public void sideMenuOpensOverTheRemoteAndListsTheSavedTv() {
        // The side menu wraps the window's views, so it is found from the decor view rather than
        // by id.
        SlidingMenu menu = find(main.getWindow().getDecorView(), SlidingMenu.class);
        actionBar(R.id.common_actionbar_leftview).performClick();
        idle();
        assertTrue(menu.isMenuShowing());
        // The content's X translation shows the slide: positive while the menu is open, back to 0
        // once it closes.
        assertTrue("the remote slides aside", menu.getContent().getTranslationX() > 0);
        ListView devices = (ListView) menu.getMenu().findViewById(R.id.remote_device_list);
        StringBuilder rows = new StringBuilder();
        StartFlowTest.printTexts(devices, rows);
        assertTrue(rows.toString(), rows.toString().contains("Brand1 TV"));

        actionBar(R.id.common_actionbar_leftview).performClick();
        idle();
        assertTrue(!menu.isMenuShowing() && menu.getContent().getTranslationX() == 0);
    }

    @Test
    public void drawerHandleOpensAndClosesTheExtraKeys() {
        View handle = remote.findViewById(R.id.remoter_hanlder);
        View extraKeys = remote.findViewById(R.id.remoter_extpad);
        View numpadToggle = remote.findViewById(R.id.remoter_numpad_btn);
        // The drawer sets its content to GONE when inflated, so a closed drawer is the starting
        // state.
        assertEquals(View.GONE, extraKeys.getVisibility());

        // A click on the handle toggles the drawer; opening sets the content VISIBLE at once, and
        // idle lets the slide-in finish.
        handle.performClick();
        idle();
        assertEquals(View.VISIBLE, extraKeys.getVisibility());
        assertTrue("the extra keys show", ((ViewGroup) extraKeys).getChildCount() > 0);
        // The screen's open listener hides the number-pad toggle, its close listener shows it again.
        assertEquals(View.INVISIBLE, numpadToggle.getVisibility());

        // The second click closes the drawer: close clears any running animation and hides the
        // content.
        handle.performClick();
        idle();
        assertEquals(View.GONE, extraKeys.getVisibility());
        assertEquals(View.VISIBLE, numpadToggle.getVisibility());
    }

    @Test
    public void overflowMenuListsTheRemoteItemsAndOpensTheChosenOne() {
        actionBar(R.id.common_open_rightmenu).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView list = (ListView) popup.getContentView();
        List<String> items = new ArrayList<String>();
        // Builds each row with getView(i, null, list) and reads it as a TextView, so this works
        // only while every row is a single TextView.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            items.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        int help = items.indexOf(main.getString(R.string.content_text_help));
        assertTrue(items.toString(), help >= 0 && items.contains(main.getString(R.string.drop_icon_remote_learn)));

        // No row view is passed; the position and the id are both the help item's index.
        list.performItemClick(null, help, help);
        assertTrue(!popup.isShowing());
        assertEquals(PannelUseHelpActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tvWallPageRefreshesAndShowsErrorThenEmptyState() throws Exception {
        // Kept so it can be restored later; TestServer.start set it to the stub server's port.
        String server = System.getProperty("legacy.api.base");
        // Port 1 on this machine, where the favourites load is expected to fail, which drives the
        // page into its error state.
        System.setProperty("legacy.api.base", "http://127.0.0.1:1");
        // The page starts its list's refresh, whose listener loads the favourites.
        MultiStateView page = (MultiStateView) new TvWallProgramPage(main, null, "fav").getContentView();
        awaitState(page, MultiStateView.ViewState.ERROR);
        assertEquals(View.VISIBLE, page.getView(MultiStateView.ViewState.ERROR).getVisibility());
        assertEquals(View.GONE, page.getView(MultiStateView.ViewState.CONTENT).getVisibility());

        // With the stub server back, the refresh button reloads; the stub's data gives no
        // favourites, so the page ends in EMPTY.
        System.setProperty("legacy.api.base", server);
        page.findViewById(R.id.tvwall_program_refresh).performClick();
        awaitState(page, MultiStateView.ViewState.EMPTY);
        assertEquals(View.VISIBLE, page.getView(MultiStateView.ViewState.EMPTY).getVisibility());
        assertEquals(View.GONE, page.getView(MultiStateView.ViewState.ERROR).getVisibility());
    }

    /**
     * Wait.until polls for up to 10 s; the assert that follows repeats the check so that a
     * mismatch reports both states.
     */
    private void awaitState(MultiStateView view, MultiStateView.ViewState state) throws InterruptedException {
        Wait.until(() -> view.getViewState() == state);
        assertEquals(state, view.getViewState());
    }

    @Test
    public void navPadSendsTheKeyTapped() throws Exception {
        final List<int[]> sent = Collections.synchronizedList(new ArrayList<int[]>());
        // A fake consumer IR service like FakeIrEmitter, but it keeps each pattern array without
        // copying it; it is published before the engine reloads so that IrSender finds an emitter.
        ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class,
                new IConsumerIrService.Stub() {
                    public boolean hasIrEmitter() {
                        return true;
                    }

                    public void transmit(String pkg, int frequency, int[] pattern) {
                        sent.add(pattern);
                    }

                    public int[] getCarrierFrequencies() {
                        return new int[]{30000, 60000};
                    }
                });
        // Clearing the saved engine type and reloading makes IrSender choose again, now with the
        // fake service present.
        IrTypeRegistry.saveType(null);
        IrSender.getInstance().reloadEngine();

        NavView pad = (NavView) remote.findViewById(R.id.remoter_navpad);
        // Gives the pad a fixed 400 by 400 size so the touch point maps to a known region: (200,
        // 40) is centred across and one tenth of the way down.
        pad.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        pad.layout(0, 0, 400, 400);
        long t = SystemClock.uptimeMillis();
        // A tap near the top of the pad is its up key.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 200, 40, 0));
        // The pad tags itself with the name of the key last tapped.
        assertEquals("navigate_up", pad.getTag());
        // The transmit can arrive off the main thread, so the test waits for it, then checks that
        // this tap sent exactly one pattern.
        Wait.until(() -> !sent.isEmpty());
        assertEquals(1, sent.size());
    }
}

/*
 * Lets the user try candidate air-conditioner IR codes for a chosen brand, one code per pager
 * page, and then either save a new remote or update the current device's remote. start packs the
 * brand, mode and IrDataList into extras. initData unpacks them into an IrDataNavigator, which the
 * RemoteFragmentPagerAdapter and refreshButtons both read, making it the shared state for
 * position, progress and pressed keys. The mode, ACTION_REMOTE_ADD or ACTION_REMOTE_CHANGE,
 * decides which tips, bar and icons appear. Key presses arrive as AC_KEY_PRESSED events, and the
 * flow ends in initActionBar or finishUpdate, which both null the navigator on success.
 */
package com.hzy.tvmao.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Toast;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.control.ReportManager;
import com.hzy.tvmao.core.notification.EventDispatcher;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.control.objects.Device;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.utils.AppLogger;
import com.hzy.tvmao.utils.manager.AppManager;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.utils.ui.IrDataNavigator;
import com.hzy.tvmao.view.adapter.RemoteFragmentPagerAdapter;
import com.hzy.tvmao.view.fragment.BaseRemoterActivity;
import com.hzy.tvmao.view.widget.FixedSpeedScroller;
import com.hzy.tvmao.view.widget.NoScrollViewPager;
import com.seldeno.app.data.IrData;
import com.seldeno.app.data.IrDataList;
import com.seldeno.atiy.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 空调测试页面
 */
public class TestACIRActivity extends BaseRemoterActivity {

    /**
     * Operation values carried in the extras; a missing or null operation is treated as
     * ACTION_REMOTE_ADD.
     */
    public static String ACTION_REMOTE_CHANGE = "REMOTE_CHANGE";
    public static String ACTION_REMOTE_ADD = "REMOTE_ADD";

    IrDataNavigator navigator;
    private IrDataList irDataList;

    String operation;
    private int brandId;
    private String brandName;
    private String title;

    private View tipView;
    private View goodTipView;
    private View badTipView;
    /**
     * True until the tip has been shown once, after the second counted key press.
     */
    private boolean tipShown = true;

    private Button previousButton;
    private Button nextButton;
    private Button okButton;

    private View bottomBar;

    private RemoteFragmentPagerAdapter adapter;
    NoScrollViewPager pager;

    /**
     * Timestamps of the last accepted taps, kept apart so that isFastClickOne and isFastClickTwo
     * throttle independently.
     */
    private long lastTapTime;
    private long lastTapTimeAlt;

    /**
     * The keys written here must match the ones initData reads back.
     */
    public static void start(Context context, String brandname, int brandid,
                             String operation, IrDataList list) {

        Bundle extras = new Bundle();
        extras.putString("brandname", brandname);
        extras.putInt("brandid", brandid);
        extras.putString("operation", operation);
        extras.putSerializable("irdatalist", list);

        AppManager.getInstance().startActivityWithBundle(context, TestACIRActivity.class, extras);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_test_acir);
    }

    @Override
    public void initView() {
        // Subscribes to AC key presses so that onEvent can count keys while the first code is
        // being tested.
        EventDispatcher.getInstance().addListener(this, NotificationType.AC_KEY_PRESSED);
        pager = (NoScrollViewPager) findViewById(R.id.test_acir_pager);
        previousButton = (Button) findViewById(R.id.test_ir_previous_bt);
        okButton = (Button) findViewById(R.id.test_ir_ok_bt);
        nextButton = (Button) findViewById(R.id.test_ir_next_bt);

        bottomBar = findViewById(R.id.test_acir_bottom);

        tipView = findViewById(R.id.test_ir_bottom_tip);
        goodTipView = findViewById(R.id.test_ir_bm_tip_good);
        badTipView = findViewById(R.id.test_ir_bm_tip_bad);

        // Only the buttons move between codes; the user cannot swipe.
        pager.setNoScroll(true);

    }

    @Override
    public void initListener() {
        goodTipView.setOnClickListener(new AcIrUsefulClickListener(this));
        badTipView.setOnClickListener(new AcIrUselessClickListener(this));
        previousButton.setOnClickListener(new AcConPrevClickListener(this));
        okButton.setOnClickListener(new AcConSaveClickListener(this));
        nextButton.setOnClickListener(new AcConNextClickListener(this));
        pager.setOnPageChangeListener(new TestACIRPageChangeListener(this));
        okButton.setOnLongClickListener(new RemoteIdLongClickListener(this));

    }

    /**
     * Saves the current code as a new remote; saveIr returns -1 on failure. On success, the item
     * id is read before the navigator is cleared, the app returns to MainActivity with all other
     * activities finished, and the save is reported.
     */
    final void initActionBar(){
        int saveCode = navigator.saveIr(this, brandName, brandId);
        if (saveCode != -1) {
            int saveRemoteId = navigator.getCurrentItemId();
            navigator = null;//用完净空
            AppManager.getInstance().startActivityOfClass(this, MainActivity.class);
            AppManager.getInstance().finishAllActivities();
            String hao = "(^_^)";
            DialogUtils.showToast(hao + TmApp.getInstance().getResources().getString(R.string.text_testac_suc), Toast.LENGTH_SHORT);
            ReportManager.getInstance().reportIrData(saveRemoteId, 5, brandId, -1, -1);
        } else {
            String que = "(>\ufe4f<)";
            DialogUtils.showToastAsync(this, que + TmApp.getInstance().getResources().getString(R.string.text_testac_fail), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Updates the current device's remote with the tested code, and does nothing when there is no
     * current device. On success, the navigator state is cleared and the app returns to
     * MainActivity; on failure, a toast is shown and the top activity is finished.
     */
    final void finishUpdate() {
        Device currentDevice = IrDeviceManager.getInstance().getCurrentDevice();
        if (currentDevice != null) {
            boolean updateCode = navigator.updateIr(this, currentDevice.getType());
            if (updateCode) {
                navigator.clearState();
                navigator = null;
                AppManager.getInstance().startActivityOfClass(this, MainActivity.class);
                AppManager.getInstance().finishAllActivities();
                DialogUtils.showToast("(^_^) " + TmApp.getInstance().getResources().getString(R.string.text_testac_update_suc), Toast.LENGTH_SHORT);
            } else {
                String que = "(>\ufe4f<)";
                DialogUtils.showToastAsync(this, que + TmApp.getInstance().getResources().getString(R.string.text_testac_update_fail), 40);
                AppManager.getInstance().finishTopActivity();
            }
        }
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            brandId = bundle.getInt("brandid");
            brandName = bundle.getString("brandname");
            // Bundle.getString with a default also covers an explicit null, so a null operation
            // passed to start still yields add mode.
            operation = bundle.getString("operation", ACTION_REMOTE_ADD);
            irDataList = (IrDataList) bundle.getSerializable("irdatalist");
            ArrayList<IrData> irDataSaves = new ArrayList<IrData>();
            // Copies the codes into a new list and drops the deserialized container, so only the
            // navigator holds them.
            irDataSaves.addAll(irDataList.getIrDataList());
            irDataList = null;

            title = TmApp.getInstance().getResources().getString(R.string.text_c_brand_choose) + brandName + Device
                    .getTypeName(5);
            navigator = new IrDataNavigator();

            // Relies on the views found in initView. Change mode shows the bottom bar from the
            // start; add mode shows the side icon and the test guide dialog instead.
            if (ACTION_REMOTE_CHANGE.equals(operation)) {
                bottomBar.setVisibility(View.VISIBLE);
            } else {
                setLeftIcon(R.drawable.action_icon_side, 5);
                DialogUtils.showTestGuideDialog(this, true, 5);
            }

            refreshButtons();
            navigator.setData(irDataSaves);

            // The adapter gets the same navigator, so the pages and the buttons read one shared
            // position.
            adapter = new RemoteFragmentPagerAdapter(getSupportFragmentManager(), this, navigator);
            pager.setAdapter(adapter);
            pager.setCurrentItem(0);
            setScrollSpeed();
        }
    }

    /**
     * Redraws the step controls from the navigator position, where 1 is the first step. Past that
     * step, the previous and next labels name the neighbouring steps and the current step is
     * appended to the title in colour; at position 3 the buttons name steps 2 and 4 and the title
     * ends with step 3.
     */
    final void refreshButtons() {
        int position = navigator.getPosition();//返回当前的指令索引
        if (position == 1) {// 第一步
            previousButton.setVisibility(View.INVISIBLE);//返回上一组
            nextButton.setText(TmApp.getInstance().getResources().getString(R.string.content_text_switch));//切换
            setActionBarTitle(title);//空调测试的标题
            // On the first step of add mode, the bar appears only after at least one key has been
            // counted.
            if (ACTION_REMOTE_ADD.equals(operation) && navigator.getProgress() > 0) {
                tipView.setVisibility(View.INVISIBLE);
                bottomBar.setVisibility(View.VISIBLE);
            }

        } else {
            if (ACTION_REMOTE_ADD.equals(operation)) {
                setLeftIcon(R.drawable.action_icon_back, 0);
                tipView.setVisibility(View.INVISIBLE);
                if (bottomBar.getVisibility() != View.VISIBLE) {
                    bottomBar.setVisibility(View.VISIBLE);
                }
            }

            previousButton.setVisibility(View.VISIBLE);
            previousButton.setText("\u3008 " + TmApp.getInstance().getResources().getString(R.string.text_dramaepi_di) + (position - 1)
                    + TmApp.getInstance().getResources().getString(R.string.text_testac_ge));
            nextButton.setText(TmApp.getInstance().getResources().getString(R.string.text_dramaepi_di) + (position + 1)
                    + TmApp.getInstance().getResources().getString(R.string.text_testac_ge) + " \u3009");
            String str = "(" + TmApp.getInstance().getResources().getString(R.string.text_dramaepi_di) + position
                    + TmApp.getInstance().getResources().getString(R.string.text_testac_ge) + ")";
            StringBuffer stringbuffer = new StringBuffer(title + str);
            SpannableString spannablestring = new SpannableString(stringbuffer);
            // The colour span runs from the end of the plain title to the end of the text, so it
            // covers only the step suffix.
            spannablestring.setSpan(new ForegroundColorSpan(-0x67d0), title.length(), stringbuffer.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            setActionBarTitle(spannablestring);
        }
    }

    /**
     * Replaces ViewPager's private scroller with a FixedSpeedScroller so that each page change
     * takes 500 ms. The field is looked up on ViewPager because it is declared there, not on the
     * subclass. Any failure is logged and the default scroller stays.
     */
    private void setScrollSpeed(){
        // Replace the pager's scroller to control the page switch duration
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(pager.getContext(), new AccelerateInterpolator());
            mScroller.set(pager, scroller);
            scroller.setmDuration(500);
        } catch(Exception e) {
            AppLogger.error(e.getMessage().toString());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_test_ir_v2, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The help item reports the event, and in add mode also logs a user action, before opening
        // the tutorial; the call still falls through to the superclass.
        if (item.getItemId() == R.id.menu_test_help) {
            Analytics.reportDeviceStateEnabled(5);
            if (operation.equals(ACTION_REMOTE_ADD)){
                ReportManager.getInstance().reportUserAction( "ac_con_ug");
            }
            UsingTutorialActivity.start(this, 5);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns true for a tap less than 600 ms after the last accepted one, and only accepted taps
     * move lastTapTime. With a tap accepted at 1000, a tap at 1400 is fast and leaves the mark at
     * 1000, while one at 1650 is accepted and becomes the new mark. A zero or negative gap counts
     * as accepted.
     */
    final boolean isFastClickOne() {
        long tempLastTapTime = System.currentTimeMillis();
        boolean isFastClick;
        if (0 < tempLastTapTime - lastTapTime
                && tempLastTapTime - lastTapTime < 600L) {
            isFastClick = true;
        } else {
            lastTapTime = tempLastTapTime;
            isFastClick = false;
        }
        return isFastClick;
    }

    /**
     * Same 600 ms rule as isFastClickOne, applied to its own timestamp.
     */
    final boolean isFastClickTwo() {
        long tempLastTapTime = System.currentTimeMillis();
        boolean isFastClick;
        if (0 < tempLastTapTime - lastTapTimeAlt
                && tempLastTapTime - lastTapTimeAlt < 600L) {
            isFastClick = true;
        } else {
            lastTapTimeAlt = tempLastTapTime;
            isFastClick = false;
        }
        return isFastClick;
    }

    @Override
    protected boolean isBackIntercepted() {
        if (operation.equals(ACTION_REMOTE_ADD)){
            ReportManager.getInstance().reportUserAction( "ac_con_back");
        }
        DialogUtils.showCustomDialog(this, TmApp.getInstance().getResources().getString(R.string.text_testac_tip), null,
                TmApp.getInstance().getResources().getString(R.string.content_text_yes),
                TmApp.getInstance().getResources().getString(R.string.text_testac_no),
                new CloseAcClickListener(this), new TestACIRBackCancelListener(this));
        return true;
    }

    @Override
    public void onEvent(EventDispatcher.Event event) {
        // Keys are counted only in add mode, while the navigator exists and is on the first code.
        if (event.type == NotificationType.AC_KEY_PRESSED && ACTION_REMOTE_ADD.equals(operation) &&
                navigator != null && navigator.getPosition() == 1) {
            int index = navigator.getProgress();
            // The value that setProgress returns, not the local increment, drives the tip check
            // below.
            index = navigator.setProgress(++index);
            // event.data must be a String for this cast to succeed.
            navigator.addKey((String) event.data);

            // The tip appears once, when progress reaches 2, and the pressed keys are reported at
            // that moment.
            if (index == 2 && tipShown) {
                tipView.setVisibility(View.VISIBLE);
                tipView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.dialog_enter));
                tipShown = false;
                if (operation.equals(ACTION_REMOTE_ADD)){
                    ReportManager.getInstance().reportUserAction( "ac_key_ps", navigator.joinKeys());
                }
            }
        }
    }
}

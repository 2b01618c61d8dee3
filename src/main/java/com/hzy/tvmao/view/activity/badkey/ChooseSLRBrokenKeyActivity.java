/*
 * Shows an SLR camera remote for choosing a broken key: six tagged position keys, a navigation
 * pad, a grid of extra keys, and a timed-shooting panel with delay, interval, count and start
 * controls. initData reads the current device and passes its pannel to savePannel with an
 * SLRLoadCallback; unlike the other choosers, it does not call refreshKeys itself, so the keys
 * here are refreshed by CUSTOM_KEY_CHANGED events received between onStart and onStop.
 * setupKeyControls binds irData's keys onto the controls through a KeyBinder and moves the shutter
 * block depending on which controls end up enabled. The timing state, meaning running, countDone,
 * the two timers and the tags on the delay, interval and count texts, is cleared by resetState,
 * which initViews and cancelTimer call. The listener classes receive this activity and can reach
 * its package-private fields.
 */
package com.hzy.tvmao.view.activity.badkey;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.core.notification.EventDispatcher;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.control.objects.Device;
import com.hzy.tvmao.ir.control.objects.IRPannel;
import com.hzy.tvmao.model.db.entity2.CustomRemoteKey;
import com.hzy.tvmao.utils.ReverseKeyMap;
import com.hzy.tvmao.utils.RemoteKeyUtils;
import com.hzy.tvmao.utils.ui.KeyBinder;
import com.hzy.tvmao.utils.ui.ViewUtils;
import com.hzy.tvmao.view.widget.NavView;
import com.hzy.tvmao.view.widget.TouchTextView;
import com.seldeno.app.data.IrData;
import com.seldeno.atiy.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;

public class ChooseSLRBrokenKeyActivity extends BaseChooseBrokenKeyActivity {
    ViewFlipper padFlipper;
    TextView delayText;
    TextView intervalText;
    TextView countText;
    RelativeLayout shutterLayout;
    ImageView shutterImage;
    private TextView shutterText;
    TextView startText;
    private TouchTextView recordKey;
    private TouchTextView stopKey;
    private TouchTextView playKey;
    private TouchTextView nearKey;
    private TouchTextView farKey;
    private TouchTextView deleteKey;
    private Button delayButton;
    private Button intervalButton;
    private Button timesButton;
    public GridView keyGrid;

    /**
     * Both are cleared by resetState; running goes false and countDone goes to 0 whenever a timer
     * is cancelled.
     */
    boolean running;
    int countDone;
    Timer delayTimer;
    Timer intervalTimer;
    ScrollView scrollView;

    IRPannel pannel;
    IrData irData;
    private boolean started = false;
    private ReverseKeyMap<String, String, CustomRemoteKey> keyMap;
    private ImageView handlerImage;
    private String deviceRemark;
    private String deviceName;
    private Device device;
    private int brandId;
    private KeyBinder keyBinder;
    private SLRKeyAdapter keyAdapter;
    /**
     * Minute-and-second pattern matching the "00:00" texts written by resetState; toSeconds reads
     * back only these two fields.
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_slr_camera_broken_key);
    }

    @Override
    public void initViews() {
        padFlipper = (ViewFlipper) findViewById(R.id.remoter_padflipper);
        delayText = (TextView) findViewById(R.id.tv_delay);
        intervalText = (TextView) findViewById(R.id.tv_interval);
        countText = (TextView) findViewById(R.id.tv_count);
        shutterLayout = (RelativeLayout) findViewById(R.id.rl_shutter);
        shutterImage = (ImageView) findViewById(R.id.iv_shutter);
        shutterText = (TextView) findViewById(R.id.tv_shutter);
        startText = (TextView) findViewById(R.id.btn_slr_camera_senior_start);
        recordKey = (TouchTextView) findViewById(R.id.slr_remote_record);
        stopKey = (TouchTextView) findViewById(R.id.slr_remote_stop);
        playKey = (TouchTextView) findViewById(R.id.slr_remote_play);
        nearKey = (TouchTextView) findViewById(R.id.slr_remote_near);
        farKey = (TouchTextView) findViewById(R.id.slr_remote_far);
        deleteKey = (TouchTextView) findViewById(R.id.slr_remote_delete);
        delayButton = (Button) findViewById(R.id.btn_delay);
        intervalButton = (Button) findViewById(R.id.btn_internal);
        timesButton = (Button) findViewById(R.id.btn_times);

        // Must come after the start, count, interval and delay texts and the three buttons are
        // found, because resetState writes to each of them; calling it earlier would hit null
        // fields.
        resetState();

        handlerImage = (ImageView) findViewById(R.id.remoter_hanlder);
        keyGrid = (GridView) findViewById(R.id.remoter_extpad);
        scrollView = (ScrollView) findViewById(R.id.choose_slr_camera_scrollview);
    }

    /**
     * Only the minute and second fields count, so any hour is dropped. Example: a Date parsed from
     * "01:30" with timeFormat gives 1 * 60 + 30 = 90 seconds.
     */
    long toSeconds(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return (calendar.get(Calendar.MINUTE) * 60) + calendar.get(Calendar.SECOND);
    }

    /**
     * Example: 90 seconds becomes 90000 milliseconds, a value suited to Timer scheduling.
     */
    long toMillis(Date date) {
        return toSeconds(date) * 1000;
    }

    @Override
    public void initData() {
        keyAdapter = new SLRKeyAdapter();
        keyGrid.setAdapter(keyAdapter);
        this.device = IrDeviceManager.getInstance().getCurrentDevice();
        if (device != null) {
            this.pannel = device.findIrPannel();
            this.deviceName = device.getAddress();
            this.brandId = device.getBrandId();
            this.deviceRemark = device.getModel();
            if (this.brandId > -1) {
                if (TextUtils.isEmpty(this.deviceRemark)) {
                    // Set only when the device has a brand id of zero or more and an empty model,
                    // the same test the light chooser uses for hasDevice.
                    this.started = true;
                }
            }
        }
        if (pannel != null) {
            IrDeviceManager.getInstance().savePannel(pannel, new SLRLoadCallback(this));
        }
    }

    /**
     * Needs irData to be set and initViews to have run; irData is not assigned in initData here.
     */
    final void setupKeyControls() {
        keyBinder = new KeyBinder(irData.keys);
        keyBinder.bind(recordKey);
        keyBinder.bind(stopKey);
        keyBinder.bind(playKey);
        keyBinder.bind(nearKey);
        keyBinder.bind(farKey);
        keyBinder.bind(deleteKey);

        // True if any of the six position keys is enabled after binding; the navpad is checked
        // separately below.
        boolean haveSeniorRc = recordKey.isEnabled() || stopKey.isEnabled() || playKey.isEnabled() || nearKey.isEnabled() || farKey.isEnabled() || deleteKey.isEnabled();
        NavView navpad = (NavView) findViewById(R.id.remoter_navpad);
        keyBinder.bind(navpad);
        // When neither the six keys nor the navpad have anything enabled, both button rows and the
        // navpad are hidden. INVISIBLE keeps their space in the layout.
        if (!haveSeniorRc && navpad.isAllDisable()) {
            findViewById(R.id.ll_control_buttons_line_1).setVisibility(View.INVISIBLE);
            findViewById(R.id.ll_control_buttons_line_2).setVisibility(View.INVISIBLE);
            navpad.setVisibility(View.INVISIBLE);

        } else {
            navpad.setVisibility(View.VISIBLE);
            findViewById(R.id.ll_control_buttons_line_1).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_control_buttons_line_2).setVisibility(View.VISIBLE);
        }
        if (!haveSeniorRc && navpad.isAllDisable()) {
            // Adding a rule with 0 removes it, so the shutter block drops top alignment and is
            // centred; the else branch does the reverse so the two rules never apply together.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) shutterLayout.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            shutterLayout.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) shutterLayout.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            shutterLayout.setLayoutParams(params);
        }
        keyBinder.bind(shutterImage);
        keyBinder.bind(shutterLayout);
        // The shutter layout and its text take the enabled state that binding gave the shutter
        // image.
        shutterLayout.setEnabled(shutterImage.isEnabled());
        shutterText.setEnabled(shutterImage.isEnabled());

        if (!shutterImage.isEnabled()) {
        }
        // The scroll reset is posted 300 ms later on the looper of the calling thread, after the
        // visibility and layout changes above have been queued.
        new Handler().postDelayed(new SLRScrollResetTask(this), 300);
    }

    @Override
    public void refresh() {
        super.refresh();
    }

    public void refreshKeys() {
        if (device == null) {
            return;
        }
        // Rebuilt on each call, so a CUSTOM_KEY_CHANGED event applies the new mappings to all six
        // keys.
        keyMap = RemoteKeyUtils.buildCustomKeyMap(device, false);
        // Position tags "1" to "6" are the prefix plus a digit, in the order record, stop, play,
        // near, far, delete.
        recordKey.setTag(RemoteKeyUtils.positionPrefix + "1");
        stopKey.setTag(RemoteKeyUtils.positionPrefix + "2");
        playKey.setTag(RemoteKeyUtils.positionPrefix + "3");
        nearKey.setTag(RemoteKeyUtils.positionPrefix + "4");
        farKey.setTag(RemoteKeyUtils.positionPrefix + "5");
        deleteKey.setTag(RemoteKeyUtils.positionPrefix + "6");

        // apply custom keys
        RemoteKeyUtils.applyCustomKey(keyMap, recordKey, true);
        RemoteKeyUtils.applyCustomKey(keyMap, stopKey, true);
        RemoteKeyUtils.applyCustomKey(keyMap, playKey, true);
        RemoteKeyUtils.applyCustomKey(keyMap, nearKey, true);
        RemoteKeyUtils.applyCustomKey(keyMap, farKey, true);
        RemoteKeyUtils.applyCustomKey(keyMap, deleteKey, true);
        // All six keys end enabled after each refresh, whatever the custom key step did to them.
        recordKey.setEnabled(true);
        stopKey.setEnabled(true);
        playKey.setEnabled(true);
        nearKey.setEnabled(true);
        farKey.setEnabled(true);
        deleteKey.setEnabled(true);
        List<IrData.IrKey> keys = null;
        // Guarded against a null key map here, unlike the light and projector choosers.
        if (keyMap != null) {
            keys = RemoteKeyUtils.filterKeysForPosition(device.getRemoteId(), keyMap);
        }
        // A null or empty result keeps whatever the grid already shows.
        if (keys != null && keys.size() > 0) {
            keyAdapter.setKeys(keys);
        }
    }

    @Override
    public void initListeners() {
        // The delay, interval and times buttons and the start text each get a listener that holds
        // this activity.
        delayButton.setOnClickListener(new SLRDelayClickListener(this));
        intervalButton.setOnClickListener(new SLRIntervalClickListener(this));
        timesButton.setOnClickListener(new SetTimesClickListener(this));
        startText.setOnClickListener(new RecordClickListener(this));
    }

    /**
     * Enables or disables the three setting buttons together; resetState turns them back on.
     */
    void setButtonsEnabled(boolean enabled) {
        delayButton.setEnabled(enabled);
        intervalButton.setEnabled(enabled);
        timesButton.setEnabled(enabled);
    }

    /**
     * A null timer is allowed. The state is reset either way, so the start text and counters
     * return to their idle values even when no timer was running.
     */
    void cancelTimer(Timer timer) {
        if (timer != null) {
            timer.cancel();
        }
        resetState();
    }

    private void resetState() {
        running = false;
        countDone = 0;
        startText.setText(TmApp.getInstance().getResources().getString(R.string.start));
        startText.setBackgroundResource(R.drawable.remote_senior_start);
        countText.setText("0");
        // The count tag restarts at the Integer 0, while the interval and delay tags are cleared
        // to null.
        countText.setTag(0);
        intervalText.setText("00:00");
        intervalText.setTag(null);
        delayText.setText("00:00");
        delayText.setTag(null);
        setButtonsEnabled(true);
    }

    @Override
    public void onClick(View view) {
        toTestKeyActivityByTagedView(view);
    }

    final void handleText(String text) {

    }

    @Override
    public void onNotified(EventDispatcher.Event event) {
        super.onNotified(event);
        if (event.type == NotificationType.CUSTOM_KEY_CHANGED) {
            refreshKeys();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        EventDispatcher.getInstance().addListener(this, NotificationType.CUSTOM_KEY_CHANGED);
        super.onStart();
    }

    @Override
    public void onStop() {
        EventDispatcher.getInstance().removeListener(this, NotificationType.CUSTOM_KEY_CHANGED);
        super.onStop();
    }

    class SLRKeyAdapter extends BaseAdapter {
        /** The screen that owns this grid; key clicks start their test on it. */
        final ChooseSLRBrokenKeyActivity activity = ChooseSLRBrokenKeyActivity.this;
        private List<IrData.IrKey> keys;

        private SLRKeyAdapter() {
        }

        public void setKeys(List<IrData.IrKey> keys) {
            this.keys = keys;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return keys == null ? 0 : keys.size();
        }

        @Override
        public Object getItem(int position) {
            return keys.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            IrData.IrKey key = keys.get(position);
            View view = convertView;
            if (view == null) {
                view = ViewUtils.inflateFromGroup(R.layout.layout_remoter_rect_btn, parent);
            }
            TouchTextView btn = (TouchTextView) ViewUtils.findCachedView(view, R.id.remoter_common_rectbtn);
            btn.setText(key.fname);
            btn.setBackgroundResource(R.drawable.remote_bt_bg_rect);
            // Each bind attaches a fresh listener for the key at this position, so a recycled cell
            // tests the key it now shows.
            btn.setOnClickListener(new SlrKeyClickListener(this, key));
            return btn;
        }
    }
}

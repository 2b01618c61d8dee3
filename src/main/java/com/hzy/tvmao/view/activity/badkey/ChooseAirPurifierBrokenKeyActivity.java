/*
 * Lets the user tap a key on an air purifier remote layout to start a replacement lookup in the
 * base class. initData builds the grid adapter, reads the current device and its panel, fills the
 * keys through refreshKeys and saves the panel with an AirPurifierLoadCallback. refreshKeys tags
 * six function buttons with position tags 1 to 6, applies any assigned custom key's drawable to
 * each, and shows the position-filtered keys in the extra grid. Keys are rebuilt on each
 * CUSTOM_KEY_CHANGED notification received between onStart and onStop.
 */
package com.hzy.tvmao.view.activity.badkey;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.hzy.tvmao.core.notification.EventDispatcher;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.control.objects.Device;
import com.hzy.tvmao.ir.control.objects.IRPannel;
import com.hzy.tvmao.model.db.entity2.CustomRemoteKey;
import com.hzy.tvmao.utils.ReverseKeyMap;
import com.hzy.tvmao.utils.RemoteKeyUtils;
import com.hzy.tvmao.utils.StringUtils;
import com.hzy.tvmao.utils.ui.ViewUtils;
import com.hzy.tvmao.view.widget.TouchTextView;
import com.seldeno.app.data.IrData;
import com.seldeno.atiy.R;

import java.util.List;

public class ChooseAirPurifierBrokenKeyActivity extends BaseChooseBrokenKeyActivity {
    public GridView keyGrid;
    private TextView powerButton;
    private TextView timingButton;
    private TextView fanSpeedButton;
    private TextView autoButton;
    private TextView sleepButton;
    private TextView anionButton;
    private TextView lockButton;
    IRPannel pannel;
    IrData irData;
    private Device device;
    private KeyButtonAdapter keyAdapter;
    /**
     * Custom key map of the current device, looked up by position tag; rebuilt on each
     * refreshKeys.
     */
    private ReverseKeyMap<String, String, CustomRemoteKey> keyCache;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Setting the layout also enables all its leaf views through the base class.
        setContentView(R.layout.activity_choose_air_purifier_broken_key);
    }

    @Override
    public void initViews() {
        powerButton = (TextView) findViewById(R.id.airpurifier_remote_key_power);
        timingButton = (TextView) findViewById(R.id.airpurifier_remote_key_timing);
        sleepButton = (TextView) findViewById(R.id.airpurifier_remote_key_sleep);
        autoButton = (TextView) findViewById(R.id.airpurifier_remote_key_auto);
        fanSpeedButton = (TextView) findViewById(R.id.airpurifier_remote_key_fanspeed);
        anionButton = (TextView) findViewById(R.id.airpurifier_remote_key_anion);
        lockButton = (TextView) findViewById(R.id.airpurifier_remote_lock);
        keyGrid = (GridView) findViewById(R.id.remoter_extpad);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
        // Created before refreshKeys, which may hand it keys.
        keyAdapter = new KeyButtonAdapter();
        keyGrid.setAdapter(keyAdapter);

        device = IrDeviceManager.getInstance().getCurrentDevice();
        // Without a current device, pannel stays null and no panel is saved.
        if (device != null) {
            pannel = device.findIrPannel();
        }

        // With no current device, refreshKeys returns at once.
        refreshKeys();

        if (pannel != null) {
            // The panel is saved with a callback that holds this screen.
            IrDeviceManager.getInstance().savePannel(pannel, new AirPurifierLoadCallback(this));
        }
    }

    public void refreshKeys() {
        if (device == null) {
            return;
        }
        // Rebuilt on every call, so a change notification sees current assignments.
        keyCache = RemoteKeyUtils.buildCustomKeyMap(this.device, false);
        // Tags run from timing at positionPrefix plus '1' to lock at positionPrefix plus '6'; each
        // char is appended as its digit.
        this.timingButton.setTag(RemoteKeyUtils.positionPrefix + '1');
        this.fanSpeedButton.setTag(RemoteKeyUtils.positionPrefix + '2');
        this.autoButton.setTag(RemoteKeyUtils.positionPrefix + '3');
        this.sleepButton.setTag(RemoteKeyUtils.positionPrefix + '4');
        this.anionButton.setTag(RemoteKeyUtils.positionPrefix + '5');
        this.lockButton.setTag(RemoteKeyUtils.positionPrefix + '6');
        RemoteKeyUtils.applyAcKeyDrawable(keyCache, this.timingButton, true);
        RemoteKeyUtils.applyAcKeyDrawable(keyCache, this.fanSpeedButton, true);
        RemoteKeyUtils.applyAcKeyDrawable(keyCache, this.autoButton, true);
        RemoteKeyUtils.applyAcKeyDrawable(keyCache, this.sleepButton, true);
        RemoteKeyUtils.applyAcKeyDrawable(keyCache, this.anionButton, true);
        RemoteKeyUtils.applyAcKeyDrawable(keyCache, this.lockButton, true);
        List<IrData.IrKey> nineCustom = RemoteKeyUtils.filterKeysForPosition(device.getRemoteId(), keyCache);
        // An empty result leaves the adapter's keys as they were; setKeys only ever gets a
        // non-empty list here.
        if (nineCustom.size() > 0) {
            this.keyAdapter.setKeys(nineCustom);
        }
    }

    @Override
    public void onClick(View v) {
        // Every tap goes to the base class, which starts a test only for views with a String tag.
        toTestKeyActivityByTagedView(v);
    }

    @Override
    public void onNotification(EventDispatcher.Event event) {
        super.onNotification(event);
        // Only CUSTOM_KEY_CHANGED triggers a rebuild; every event reaches the base class first.
        if (event.type == NotificationType.CUSTOM_KEY_CHANGED) {
            refreshKeys();
        }
    }

    @Override
    public void onStart() {
        // Added in onStart and removed in onStop, so key changes are handled only while the screen
        // is visible.
        EventDispatcher.getInstance().addListener(this, NotificationType.CUSTOM_KEY_CHANGED);
        super.onStart();
    }

    @Override
    public void onStop() {
        EventDispatcher.getInstance().removeListener(this, NotificationType.CUSTOM_KEY_CHANGED);
        super.onStop();
    }

    /**
     * Grid adapter over the position-filtered keys; with no list set it reports zero items, and
     * getItem and getView need an index inside the list.
     */
    class KeyButtonAdapter extends BaseAdapter {
        /** The screen that owns this grid; key clicks start their test on it. */
        final ChooseAirPurifierBrokenKeyActivity activity = ChooseAirPurifierBrokenKeyActivity.this;
        private List<IrData.IrKey> keys;

        private KeyButtonAdapter() {
        }

        public void setKeys(List<IrData.IrKey> list) {
            this.keys = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return this.keys == null ? 0 : this.keys.size();
        }

        @Override
        public Object getItem(int i) {
            return this.keys.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row id is just the position.
            return (long) i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            IrData.IrKey fkey = this.keys.get(i);
            // Only a null row is inflated; recycled rows are reused.
            if (view == null) {
                view = ViewUtils.inflateFromGroup(R.layout.layout_remoter_rect_btn, viewGroup);
            }
            TouchTextView button = (TouchTextView) ViewUtils.findCachedView(view, R.id.remoter_common_rectbtn);
            button.setText(fkey.fname);
            // Colour keys match fkey ignoring case, e.g. "Green" gets the green background; any
            // other key gets the plain one. Set on every bind because a recycled row may carry
            // another key's colour.
            if (StringUtils.equalsIgnoreCaseSafe(fkey.fkey, "red")) {
                button.setBackgroundResource(R.drawable.remote_bt_bg_rect_red);
            } else if (StringUtils.equalsIgnoreCaseSafe(fkey.fkey, "green")) {
                button.setBackgroundResource(R.drawable.remote_bt_bg_rect_green);
            } else if (StringUtils.equalsIgnoreCaseSafe(fkey.fkey, "blue")) {
                button.setBackgroundResource(R.drawable.remote_bt_bg_rect_blue);
            } else if (StringUtils.equalsIgnoreCaseSafe(fkey.fkey, "yellow")) {
                button.setBackgroundResource(R.drawable.remote_bt_bg_rect_yellow);
            } else {
                button.setBackgroundResource(R.drawable.remote_bt_bg_rect);
            }
            // A new listener per bind ties the click to the key now at this position.
            button.setOnClickListener(new AirPurifierKeyClickListener(this, fkey));
            return button;
        }
    }
}

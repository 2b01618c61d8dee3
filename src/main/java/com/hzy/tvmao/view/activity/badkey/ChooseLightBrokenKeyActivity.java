/*
 * Shows a light remote's keys so the user can pick the one that is broken: four fixed position
 * buttons plus a grid of extra keys taken from the current device. initData needs the views found
 * by initViews; it creates the grid adapter, reads the current device from IrDeviceManager, calls
 * refreshKeys, and passes the device's pannel to savePannel with a LightLoadCallback when one
 * exists. refreshKeys rebuilds the custom key map, tags the four buttons with position tags,
 * writes custom key text onto them and loads the filtered extra keys into the grid. While the
 * screen is between onStart and onStop, each CUSTOM_KEY_CHANGED event runs refreshKeys again, and
 * a click on a tagged view is handed to toTestKeyActivityByTagedView.
 */
package com.hzy.tvmao.view.activity.badkey;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzy.tvmao.core.notification.EventDispatcher;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.control.objects.Device;
import com.hzy.tvmao.ir.control.objects.IRPannel;
import com.hzy.tvmao.model.db.entity2.CustomRemoteKey;
import com.hzy.tvmao.utils.ReverseKeyMap;
import com.hzy.tvmao.utils.RemoteKeyUtils;
import com.hzy.tvmao.utils.ui.ViewUtils;
import com.hzy.tvmao.view.widget.TouchTextView;
import com.seldeno.app.data.IrData;
import com.seldeno.atiy.R;

import java.util.List;

public class ChooseLightBrokenKeyActivity extends BaseChooseBrokenKeyActivity {

    IRPannel pannel;
    IrData irData;
    private TextView powerText;
    private TextView powerOnText;
    private TextView powerOffText;
    private TextView remote1Text;
    private TextView remote2Text;
    private TextView remote3Text;
    private TextView remote4Text;
    private ImageView handlerImage;
    public GridView keyGrid;
    private LightKeyAdapter keyAdapter;
    /**
     * Set true only when the device has a brand id of zero or more and an empty model; it is never
     * cleared once set.
     */
    private boolean hasDevice = false;
    private Device device;
    private ReverseKeyMap<String, String, CustomRemoteKey> keyMap;
    private String deviceName;
    private int brandId;
    private String deviceRemark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_light_broken_key);
    }

    @Override
    public void initViews() {
        powerText = (TextView) findViewById(R.id.light_remote_power);
        powerOnText = (TextView) findViewById(R.id.light_remote_power_on);
        powerOffText = (TextView) findViewById(R.id.light_remote_power_off);
        remote1Text = (TextView) findViewById(R.id.light_remote_1);
        remote2Text = (TextView) findViewById(R.id.light_remote_2);
        remote3Text = (TextView) findViewById(R.id.light_remote_3);
        remote4Text = (TextView) findViewById(R.id.light_remote_4);
        handlerImage = (ImageView) findViewById(R.id.remoter_hanlder);
        keyGrid = (GridView) findViewById(R.id.remoter_extpad);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
        // The adapter exists before the device lookup, so refreshKeys can always call setKeys on
        // it, even on later refreshes.
        keyAdapter = new LightKeyAdapter();
        keyGrid.setAdapter(keyAdapter);
        this.device = IrDeviceManager.getInstance().getCurrentDevice();
        if (device != null) {
            this.pannel = device.findIrPannel();
            this.deviceName = device.getAddress();
            this.brandId = device.getBrandId();
            this.deviceRemark = device.getModel();
            // Example: brand id 5 with model "" sets hasDevice; brand id 5 with a model, or brand
            // id -1, leaves it false.
            if (this.brandId > -1) {
                if (TextUtils.isEmpty(this.deviceRemark)) {
                    this.hasDevice = true;
                }
            }
        }
        // Runs even when no current device exists; refreshKeys returns early for a null device.
        refreshKeys();
        if (pannel != null) {
            IrDeviceManager.getInstance().savePannel(pannel, new LightLoadCallback(this));
        }
    }

    public void refreshKeys() {
        if (device == null) {
            return;
        }
        // Rebuilt on each call so that a CUSTOM_KEY_CHANGED event picks up the new key mappings.
        keyMap = RemoteKeyUtils.buildCustomKeyMap(device, false);
        // Tags are the position prefix followed by "1" to "4". They identify each button's
        // position for the custom key lookup and for the click handler.
        remote1Text.setTag(RemoteKeyUtils.positionPrefix + "1");
        remote2Text.setTag(RemoteKeyUtils.positionPrefix + "2");
        remote3Text.setTag(RemoteKeyUtils.positionPrefix + "3");
        remote4Text.setTag(RemoteKeyUtils.positionPrefix + "4");

        // apply custom keys
        RemoteKeyUtils.applyCustomKeyTextOnly(keyMap, remote1Text, true);
        RemoteKeyUtils.applyCustomKeyTextOnly(keyMap, remote2Text, true);
        RemoteKeyUtils.applyCustomKeyTextOnly(keyMap, remote3Text, true);
        RemoteKeyUtils.applyCustomKeyTextOnly(keyMap, remote4Text, true);
        // Each refresh leaves all four position buttons enabled, whatever text the custom key step
        // wrote onto them.
        remote1Text.setEnabled(true);
        remote2Text.setEnabled(true);
        remote3Text.setEnabled(true);
        remote4Text.setEnabled(true);
        // The grid receives the device's keys as filtered by RemoteKeyUtils against the position
        // mappings in keyMap.
        List<IrData.IrKey> keys = RemoteKeyUtils.filterKeysForPosition(device.getRemoteId(), keyMap);
        // An empty result clears the grid's previous keys.
        keyAdapter.setKeys(keys);
    }

    @Override
    public void onClick(View view) {
        toTestKeyActivityByTagedView(view);
    }

    @Override
    public void onNotified(EventDispatcher.Event event) {
        super.onNotified(event);
        if (event.type == NotificationType.CUSTOM_KEY_CHANGED) {
            refreshKeys();
        }
    }

    @Override
    public void onStart() {
        // The listener is only registered while the activity is started, so refreshKeys never runs
        // from an event after onStop.
        EventDispatcher.getInstance().addListener(this, NotificationType.CUSTOM_KEY_CHANGED);
        super.onStart();
    }

    @Override
    public void onStop() {
        EventDispatcher.getInstance().removeListener(this, NotificationType.CUSTOM_KEY_CHANGED);
        super.onStop();
    }

    class LightKeyAdapter extends BaseAdapter {
        /** The screen that owns this grid; key clicks start their test on it. */
        final ChooseLightBrokenKeyActivity activity = ChooseLightBrokenKeyActivity.this;
        private List<IrData.IrKey> keys;

        private LightKeyAdapter() {
        }

        /**
         * Replaces the list reference and notifies the grid, so it redraws with the new count and
         * labels.
         */
        public void setKeys(List<IrData.IrKey> keys) {
            this.keys = keys;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Before the first setKeys the list is null, which counts as zero keys.
            return keys == null ? 0 : keys.size();
        }

        @Override
        public Object getItem(int position) {
            // Needs setKeys to have run; with a count of zero the grid asks for no items.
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
                // A recycled convertView is reused, so only a fresh grid cell inflates the layout.
                view = ViewUtils.inflateFromGroup(R.layout.layout_remoter_rect_btn, parent);
            }
            TouchTextView btn = (TouchTextView) ViewUtils.findCachedView(view, R.id.remoter_common_rectbtn);
            btn.setText(key.fname);
            btn.setBackgroundResource(R.drawable.remote_bt_bg_rect);
            // A new listener is attached on every bind, because a recycled button can now show a
            // different key.
            btn.setOnClickListener(new LightKeyClickListener(this, key));
            return btn;
        }
    }
}

/*
 * Shows a fan remote layout for choosing which key of the current IR device is broken. initData
 * reads the device and its IR panel, runs refreshKeys, prepares the pop-menu entries and saves the
 * panel with a fan load callback. refreshKeys tags the timing, swing, speed and swing-mode labels
 * with positions 1 to 4, applies custom labels from the device's key map, and fills the extra-key
 * grid with keys filtered by remote id. Taps go to the inherited test-key helper, and
 * DEVICE_CHANGED events received while the screen is started rerun refreshKeys.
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

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.core.notification.EventDispatcher;
import com.hzy.tvmao.core.notification.EventDispatcher.Event;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.control.objects.Device;
import com.hzy.tvmao.ir.control.objects.IRPannel;
import com.hzy.tvmao.model.db.entity2.CustomRemoteKey;
import com.hzy.tvmao.utils.RemoteKeyUtils;
import com.hzy.tvmao.utils.ReverseKeyMap;
import com.hzy.tvmao.utils.StringUtils;
import com.hzy.tvmao.utils.ui.ViewUtils;
import com.hzy.tvmao.view.widget.PopMenu.PopMenuItem;
import com.hzy.tvmao.view.widget.TouchTextView;
import com.seldeno.app.data.IrData;
import com.seldeno.app.data.IrData.IrKey;
import com.seldeno.atiy.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseFanBrokenKeyActivity extends BaseChooseBrokenKeyActivity {
    /**
     * Grid for keys that have no fixed place on the layout, bound to keyAdapter in initData.
     */
    public GridView extPadGrid;
    /**
     * Found in findViews, but refreshKeys gives it no position tag and no custom label.
     */
    private TextView powerText;
    private TextView timingText;
    private TextView swingText;
    private TextView speedText;
    private TextView swingModeText;
    private ImageView handlerIcon;
    /**
     * Rebuilt from the device on every refreshKeys; both the label apply calls and the grid filter
     * read it.
     */
    private ReverseKeyMap<String, String, CustomRemoteKey> keyMap;
    private Device device;
    private FanKeyAdapter keyAdapter;
    IrData irData;
    private String powerLabel;
    private String deviceName;
    private int brandId = -1;
    /**
     * Menu ids for the change-control, replace and help entries, numbered from 0.
     */
    private final int actionChangeControl = 0;
    private final int actionReplace = 1;
    private final int actionHelp = 2;
    /**
     * -1 means no change-control entry; initData sets it to 0 when the brand id is 0 or more and
     * the model is empty.
     */
    private int needsControlChange = -1;
    /**
     * IR panel found on the current device; initData saves it only when it is non-null.
     */
    IRPannel pannel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before the findViewById calls in findViews, or each lookup
        // returns null.
        setContentView(R.layout.activity_choose_fan_broken_key);
    }

    @Override
    public void findViews() {
        // Each id must exist in the fan layout; a missing one leaves its field null, and
        // refreshKeys fails when it tags that view.
        powerText = (TextView) findViewById(R.id.fan_remote_power);
        timingText = (TextView) findViewById(R.id.fan_remote_timing);
        swingText = (TextView) findViewById(R.id.fan_remote_swing);
        speedText = (TextView) findViewById(R.id.fan_remote_speed);
        swingModeText = (TextView) findViewById(R.id.fan_remote_swing_mode);
        handlerIcon = (ImageView) findViewById(R.id.remoter_hanlder);
        extPadGrid = (GridView) findViewById(R.id.remoter_extpad);
    }

    @Override
    public void setListeners() {
    }

    @Override
    public void initData() {
        // The adapter must exist before refreshKeys, which hands it the filtered keys; extPadGrid
        // must already be set by findViews.
        keyAdapter = new FanKeyAdapter();
        extPadGrid.setAdapter(keyAdapter);

        device = IrDeviceManager.getInstance().getCurrentDevice();
        if (device != null) {
            // The panel comes from the device itself, not from IrDeviceManager's current panel.
            pannel = device.findIrPannel();
            deviceName = device.getAddress();
            brandId = device.getBrandId();
            powerLabel = device.getModel();
            // Example: brand id 3 with an empty model sets the flag to 0; brand id -1, or any
            // non-empty model, leaves it at -1.
            if (brandId > -1 && TextUtils.isEmpty(powerLabel)) {
                needsControlChange = 0;
            }
        }
        // With no current device, refreshKeys leaves the grid without keys.
        refreshKeys();

        // Entries are added in the order change control, replace, help; replace depends on the
        // keys that refreshKeys just gave the adapter.
        List<PopMenuItem> menuItems = new ArrayList<PopMenuItem>();
        if (needsControlChange != -1) {
            PopMenuItem changeControl = new PopMenuItem(
                    actionChangeControl,
                    TmApp.getContext().getResources().getString(R.string.text_acfragment_change_control),
                    R.drawable.drop_icon_remote_exchange);
            menuItems.add(changeControl);
        }
        if (keyAdapter.hasKeys()) {
            PopMenuItem replaceKey = new PopMenuItem(
                    actionReplace,
                    TmApp.getContext().getResources().getString(R.string.text_rrk_key_replace),
                    R.drawable.drop_icon_replace);
            menuItems.add(replaceKey);
        }
        PopMenuItem help = new PopMenuItem(
                actionHelp,
                TmApp.getContext().getResources().getString(R.string.content_text_help),
                R.drawable.drop_icon_help);
        menuItems.add(help);

        // A device without a panel, or no device at all, skips the save.
        if (pannel != null) {
            IrDeviceManager.getInstance().savePannel(pannel,
                    new FanLoadCallback(ChooseFanBrokenKeyActivity.this));
        }
    }

    /**
     * Retags and relabels the fixed keys and reloads the grid from the device captured in
     * initData; it also serves as the DEVICE_CHANGED handler.
     */
    public void refreshKeys() {
        if (device == null) {
            return;
        }
        keyMap = RemoteKeyUtils.buildCustomKeyMap(device, false);
        // Each view is tagged before its apply call is made on it.
        timingText.setTag(RemoteKeyUtils.positionPrefix + "1");
        swingText.setTag(RemoteKeyUtils.positionPrefix + "2");
        speedText.setTag(RemoteKeyUtils.positionPrefix + "3");
        swingModeText.setTag(RemoteKeyUtils.positionPrefix + "4");


        // The timing label goes through applyCustomKey, while the other three go through
        // applyCustomKeyText.
        RemoteKeyUtils.applyCustomKey(keyMap, timingText, true);
        RemoteKeyUtils.applyCustomKeyText(keyMap, swingText, true);
        RemoteKeyUtils.applyCustomKeyText(keyMap, speedText, true);
        RemoteKeyUtils.applyCustomKeyText(keyMap, swingModeText, true);


        List<IrKey> filterKeys = RemoteKeyUtils.filterKeysForPosition(device.getRemoteId(), keyMap);
        // An empty result leaves the adapter's previous list in place rather than clearing it.
        if (filterKeys.size() > 0) {
            keyAdapter.setKeys(filterKeys);
        }
    }

    @Override
    public void onClick(View view) {
        // The tag set in refreshKeys travels with the view to the inherited test-key helper.
        toTestKeyActivityByTagedView(view);
    }

    @Override
    public void onNotification(Event event) {
        super.onNotification(event);
        // Only DEVICE_CHANGED triggers a refresh; other events are left to the base class.
        if (event.type == NotificationType.DEVICE_CHANGED) {
            refreshKeys();
        }
    }

    @Override
    public void onStart() {
        // Registered here and removed in onStop, so refreshes happen only while the screen is
        // started; the two calls must stay paired.
        EventDispatcher.getInstance().addListener(this, NotificationType.DEVICE_CHANGED);
        super.onStart();
    }

    @Override
    public void onStop() {
        EventDispatcher.getInstance().removeListener(this, NotificationType.DEVICE_CHANGED);
        super.onStop();
    }

    /**
     * Grid adapter that shows one rectangular button per IrKey, with a background chosen from the
     * key's fkey.
     */
    class FanKeyAdapter extends BaseAdapter {
        /** The screen that owns this grid; key clicks start their test on it. */
        final ChooseFanBrokenKeyActivity activity = ChooseFanBrokenKeyActivity.this;

        /**
         * Null until setKeys is first called; getCount then reports 0, so the grid requests no
         * views.
         */
        private List<IrKey> keys;

        private FanKeyAdapter() {
        }

        public void setKeys(List<IrKey> keys) {
            this.keys = keys;
            notifyDataSetChanged();
        }

        public boolean hasKeys() {
            // False for both a null and an empty list; initData uses it to decide on the replace
            // entry.
            return keys != null && keys.isEmpty() == false;
        }

        @Override
        public int getCount() {
            return keys == null ? 0 : keys.size();
        }

        @Override
        public Object getItem(int position) {
            // Valid only for positions below getCount, which also implies keys is non-null.
            return keys.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final IrKey key = keys.get(position);
            // Reuses a recycled view when the grid supplies one, otherwise inflates the
            // rectangle-button layout.
            View inflated = convertView == null ? ViewUtils.inflateFromGroup(R.layout.layout_remoter_rect_btn,
                    parent)
                    : convertView;
            TouchTextView rectBtn = (TouchTextView) ViewUtils.findCachedView(inflated,
                    R.id.remoter_common_rectbtn);
            rectBtn.setText(key.fname);
            // The match ignores case: Green or GREEN gets the green background, and any value
            // outside the four colours gets the plain rectangle.
            if (StringUtils.equalsIgnoreCaseSafe(key.fkey, "red")) {
                rectBtn.setBackgroundResource(R.drawable.remote_bt_bg_rect_red);
            }
            else if (StringUtils.equalsIgnoreCaseSafe(key.fkey, "green")) {
                rectBtn.setBackgroundResource(R.drawable.remote_bt_bg_rect_green);
            }
            else if (StringUtils.equalsIgnoreCaseSafe(key.fkey, "blue")) {
                rectBtn.setBackgroundResource(R.drawable.remote_bt_bg_rect_blue);
            }
            else if (StringUtils.equalsIgnoreCaseSafe(key.fkey, "yellow")) {
                rectBtn.setBackgroundResource(R.drawable.remote_bt_bg_rect_yellow);
            }
            else {
                rectBtn.setBackgroundResource(R.drawable.remote_bt_bg_rect);
            }
            // A new listener is bound on each call, so a recycled button acts on the key now at
            // its position.
            rectBtn.setOnClickListener(new FanKeyClickListener(this, key));
            return rectBtn;
        }
    }
}

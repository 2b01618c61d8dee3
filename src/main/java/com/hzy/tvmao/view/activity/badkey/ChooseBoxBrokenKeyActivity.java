/*
 * Shows a set-top box remote layout so the user can pick which key of the current IR device is
 * broken. initData reads the current device from IrDeviceManager and runs refreshKeys. refreshKeys
 * builds the device's custom-key map, tags the fixed back, home, menu and power views with
 * position strings, applies custom labels to them, and fills the extra-key grid with keys filtered
 * by remote id. initData also prepares the pop-menu entries and saves the default and current
 * panels through IrDeviceManager with load callbacks. Taps go to the inherited test-key helper,
 * and DEVICE_CHANGED events received while the screen is started rerun refreshKeys.
 */
package com.hzy.tvmao.view.activity.badkey;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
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
import com.hzy.tvmao.view.widget.NavView;
import com.hzy.tvmao.view.widget.PopMenu.PopMenuItem;
import com.hzy.tvmao.view.widget.TouchTextView;
import com.hzy.tvmao.view.widget.TwoKeyView;
import com.seldeno.app.data.IrData;
import com.seldeno.app.data.IrData.IrKey;
import com.seldeno.atiy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: ChooseBoxBrokenKeyActivity
 * @Description: 选择盒子的坏键的页面
 */
public class ChooseBoxBrokenKeyActivity extends BaseChooseBrokenKeyActivity implements View.OnKeyListener {

    /**
     * Power key label; refreshKeys compares its text before and after the custom keys are applied
     * to decide whether it is shown.
     */
    TextView powerText;
    /**
     * Grid for keys that have no fixed place on the layout, bound to keyAdapter in initData.
     */
    public GridView extPadGrid;
    private TextView backText;
    private TwoKeyView volumeView;
    private ImageView homeIcon;
    private ImageView menuIcon;
    private RadioButton numpadButton;
    /**
     * Panel from getCurrentPannel; initData saves it only when it is non-null, with its own load
     * callback.
     */
    IRPannel secondaryPannel;

    private NavView navPad;
    private View powerView;
    private View numpadView;
    private ImageView handlerIcon;
    /**
     * Custom keys of the device, rebuilt on every refreshKeys; both the fixed-key apply calls and
     * the grid filter read it.
     */
    ReverseKeyMap<String, String, CustomRemoteKey> keyMap;
    private Device device;
    private BoxKeyAdapter keyAdapter;
    IrData irData;
    /**
     * Panel from getDefaultPannel, saved in initData with the power load callback.
     */
    IRPannel primaryPannel;
    private String powerLabel;
    private String deviceName;
    boolean isBusy = false;
    /**
     * Stays -1 when there is no current device.
     */
    private int brandId = -1;
    /**
     * When true, buildMenuItems adds the change-control entry; only initData sets it, so a device
     * change does not recompute it.
     */
    private boolean needsControlChange = false;
    /**
     * Ids given to the pop-menu entries built in buildMenuItems.
     */
    private final int actionDisconnect = 0;
    private final int actionChangeControl = 1;
    private final int actionReplace = 2;
    private final int actionHelp = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before any findViewById in findViews, or each lookup returns
        // null.
        setContentView(R.layout.activity_choose_box_broken_key);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void findViews() {
        navPad = (NavView) findViewById(R.id.remoter_navpad);
        backText = (TextView) findViewById(R.id.box_ir_remoter_back);
        homeIcon = (ImageView) findViewById(R.id.remote_home);
        menuIcon = (ImageView) findViewById(R.id.remote_menu);
        powerText = (TextView) findViewById(R.id.box_ir_remoter_tv_power);
        extPadGrid = (GridView) findViewById(R.id.remoter_extpad);
        numpadButton = (RadioButton) findViewById(R.id.box_ir_remoter_numpad_btn);
        handlerIcon = (ImageView) findViewById(R.id.remoter_hanlder);
        volumeView = (TwoKeyView) findViewById(R.id.box_ir_remote_vol_view);
        powerView = findViewById(R.id.box_ir_remote_power);
        numpadView = findViewById(R.id.remote_numpad);
    }

    @Override
    public void initData() {
        // The adapter must exist before refreshKeys, which hands it the filtered keys; extPadGrid
        // must already be set by findViews.
        keyAdapter = new BoxKeyAdapter();
        extPadGrid.setAdapter(keyAdapter);

        device = IrDeviceManager.getInstance().getCurrentDevice();
        // With no device, deviceName, brandId and powerLabel keep their defaults and
        // needsControlChange stays false.
        if (device != null) {
            deviceName = device.getAddress();
            brandId = device.getBrandId();
            powerLabel = device.getModel();
            // Example: brand id 12 with an empty model asks for a control change; brand id -1, or
            // any non-empty model, does not.
            if (brandId > -1 && TextUtils.isEmpty(powerLabel)) {
                needsControlChange = true;
            } else {
                needsControlChange = false;
            }
        }
        // With no current device, refreshKeys returns at once.
        refreshKeys();
        // Runs after refreshKeys because the replace entry depends on keyAdapter.hasKeys();
        // passing false leaves out the disconnect entry.
        buildMenuItems(false);

        // The default panel is saved unconditionally with the power callback; the current panel is
        // saved next, and only if present.
        primaryPannel = IrDeviceManager.getInstance().getDefaultPannel();
        IrDeviceManager.getInstance().savePannel(primaryPannel, new BoxPowerLoadCallback(ChooseBoxBrokenKeyActivity.this));

        secondaryPannel = IrDeviceManager.getInstance().getCurrentPannel();
        if (secondaryPannel != null) {
            IrDeviceManager.getInstance().savePannel(secondaryPannel, new BoxLoadCallback(ChooseBoxBrokenKeyActivity.this));
        }
    }

    /**
     * Uses the device captured in initData; it is also the DEVICE_CHANGED handler, so it must stay
     * callable more than once.
     */
    public void refreshKeys() {
        if (device == null) {
            return;
        }
        // Captured before applyCustomKey runs so that a change of label can be detected
        // afterwards.
        String oldPowerText = powerText.getText().toString();
        keyMap = RemoteKeyUtils.buildCustomKeyMap(device, false);
        // Tags are positionPrefix plus 1 to 4, set before applyCustomKey is called on the same
        // views; onClick later passes these tagged views to the test-key helper.
        backText.setTag(RemoteKeyUtils.positionPrefix + "1");
        homeIcon.setTag(RemoteKeyUtils.positionPrefix + "2");
        menuIcon.setTag(RemoteKeyUtils.positionPrefix + "3");
        powerText.setTag(RemoteKeyUtils.positionPrefix + "4");

        RemoteKeyUtils.applyCustomKey(keyMap, backText, true);
        RemoteKeyUtils.applyCustomKey(keyMap, homeIcon, true);
        RemoteKeyUtils.applyCustomKey(keyMap, menuIcon, true);
        RemoteKeyUtils.applyCustomKey(keyMap, powerText, true);

        // An empty result leaves the adapter's previous list in place rather than clearing it.
        List<IrKey> filterKeys = RemoteKeyUtils.filterKeysForPosition(device.getRemoteId(), keyMap);
        if (filterKeys.size() > 0) {
            keyAdapter.setKeys(filterKeys);
        }

        // Hide the power key when applying the custom keys did not change its label
        boolean equals = powerText.getText().equals(oldPowerText);
        powerText.setVisibility(equals ? View.GONE : View.VISIBLE);
    }

    /**
     * Builds the entries in a fixed order: disconnect when hasConnect, change control when
     * needsControlChange, replace when the grid has keys, then repair and help, which are added
     * every time.
     */
    void buildMenuItems(boolean hasConnect) {
        List<PopMenuItem> menuItems = new ArrayList<PopMenuItem>();
        // 设置断开
        if (hasConnect) {
            PopMenuItem disconnItem = new PopMenuItem(actionDisconnect, TmApp.getContext().getResources().getString(R.string.text_boxir_jiechu), R.drawable.drop_icon_disconnect);
            menuItems.add(disconnItem);
        }

        // 遥控器切换
        if (needsControlChange) {
            PopMenuItem changeControl = new PopMenuItem(actionChangeControl, TmApp.getContext().getResources().getString(R.string.text_acfragment_change_control), R.drawable.drop_icon_remote_exchange);
            menuItems.add(changeControl);
        }

        // 坏键替换
        if (keyAdapter.hasKeys()) {
            PopMenuItem replaceKey = new PopMenuItem(actionReplace, TmApp.getContext().getResources().getString(R.string.text_rrk_key_replace), R.drawable.drop_icon_replace);
            menuItems.add(replaceKey);
        }

        // 坏键修复
        PopMenuItem goToBadKeyFix = new PopMenuItem(5, TmApp.getContext().getResources().getString(R.string.content_text_broken_key_repair), R.drawable.drop_icon_remote_badkey);
        menuItems.add(goToBadKeyFix);

        PopMenuItem help = new PopMenuItem(actionHelp, TmApp.getContext().getResources().getString(R.string.content_text_help), R.drawable.drop_icon_help);
        menuItems.add(help);

    }

    @Override
    public void setListeners() {
        // Long presses on the two-key volume view go to a tag-based listener that holds this
        // activity.
        volumeView.setOnTwoKeyLongClickListener(new BoxTagLongClickListener(ChooseBoxBrokenKeyActivity.this));
    }

    @Override
    public void onClick(View v) {
        // Fixed keys route here; the position tag set in refreshKeys travels with the view to the
        // inherited helper.
        toTestKeyActivityByTagedView(v);
    }

    void handleKeys(ArrayList<IrKey> keys) {

    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
        }

        return false;
    }

    /**
     * Grid adapter that shows one rectangular button per IrKey, with a background chosen from the
     * key's fkey.
     */
    class BoxKeyAdapter extends BaseAdapter {
        /** The screen that owns this grid; key clicks start their test on it. */
        final ChooseBoxBrokenKeyActivity activity = ChooseBoxBrokenKeyActivity.this;

        /**
         * Null until setKeys is first called; getCount then reports 0, so the grid requests no
         * views.
         */
        private List<IrKey> keys;

        private BoxKeyAdapter() {
        }

        public boolean hasKeys() {
            // False for both a null and an empty list; buildMenuItems uses it to decide on the
            // replace entry.
            return keys != null && keys.isEmpty() == false;
        }

        public void setKeys(List<IrKey> keys) {
            this.keys = keys;
            // Without this call the grid would keep showing the old count and views.
            notifyDataSetChanged();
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
            View inflated = convertView == null ? ViewUtils.inflateFromGroup(R.layout.layout_remoter_rect_btn, parent) : convertView;
            TouchTextView rectBtn = (TouchTextView) ViewUtils.findCachedView(inflated, R.id.remoter_common_rectbtn);
            rectBtn.setText(key.fname);
            // The match ignores case: an fkey of RED or Red gets the red background, and any value
            // outside the four colours gets the plain rectangle.
            if (StringUtils.equalsIgnoreCaseSafe(key.fkey, "red")) {
                rectBtn.setBackgroundResource(R.drawable.remote_bt_bg_rect_red);
            } else if (StringUtils.equalsIgnoreCaseSafe(key.fkey, "green")) {
                rectBtn.setBackgroundResource(R.drawable.remote_bt_bg_rect_green);
            } else if (StringUtils.equalsIgnoreCaseSafe(key.fkey, "blue")) {
                rectBtn.setBackgroundResource(R.drawable.remote_bt_bg_rect_blue);
            } else if (StringUtils.equalsIgnoreCaseSafe(key.fkey, "yellow")) {
                rectBtn.setBackgroundResource(R.drawable.remote_bt_bg_rect_yellow);
            } else {
                rectBtn.setBackgroundResource(R.drawable.remote_bt_bg_rect);
            }
            // A new listener is bound on each call, so a recycled button acts on the key now at
            // its position.
            rectBtn.setOnClickListener(new BoxKeyClickListener(this, key));
            return rectBtn;
        }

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
}

/*
 * Shows a DVD player remote layout so the user can choose which key of the current IR device is
 * broken. initData reads the current device and its IR panel, runs refreshKeys, prepares the
 * pop-menu entries and saves the panel through IrDeviceManager with a DVD load callback.
 * refreshKeys gives the eject, menu and mute labels and the seven transport icons the position
 * tags 1 to 10. It then applies custom labels or icons from the device's key map and fills the
 * extra-key grid with keys filtered by remote id. Taps go to the inherited test-key helper, and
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
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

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
import com.seldeno.app.data.IrData;
import com.seldeno.app.data.IrData.IrKey;
import com.seldeno.atiy.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseDVDBrokenKeyActivity extends BaseChooseBrokenKeyActivity {

    private ViewFlipper padFlipper;
    /**
     * Grid for keys that have no fixed place on the layout, bound to keyAdapter in initData.
     */
    public GridView extPadGrid;
    private TextView ejectText;
    private TextView menuText;
    private TextView muteText;
    private NavView navPad;

    private ImageView fastForwardIcon;
    private ImageView stopIcon;
    private ImageView playIcon;
    private ImageView rewindIcon;
    private ImageView pauseIcon;
    private ImageView previousIcon;
    private ImageView nextIcon;
    private ImageView handlerIcon;
    private RadioButton numpadButton;
    private View powerView;
    private View numpadView;
    /**
     * Rebuilt from the device on every refreshKeys; both the fixed-key apply calls and the grid
     * filter read it.
     */
    private ReverseKeyMap<String, String, CustomRemoteKey> keyMap;
    private Device device;
    private DvdKeyAdapter keyAdapter;
    /**
     * IR panel found on the current device; initData saves it only when it is non-null.
     */
    IRPannel pannel;
    IrData irData;
    private String powerLabel;
    private String deviceName;
    /**
     * Stays -1 when there is no current device.
     */
    private int brandId = -1;
    /**
     * Menu ids for the change-control, replace and help entries, numbered from 0.
     */
    private final int actionChangeControl = 0;
    private final int actionReplace = 1;
    private final int actionHelp = 2;
    /**
     * -1 means no change-control entry; initData sets it to 0 when the brand id is 0 or more and
     * the model is empty, and only the != -1 test reads it.
     */
    private int needsControlChange = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before the findViewById calls in findViews, or each lookup
        // returns null.
        setContentView(R.layout.activity_choose_dvd_broken_key);
    }

    @Override
    public void findViews() {
        // Each id must exist in the DVD layout; otherwise the field stays null and refreshKeys
        // fails when it tags that view.
        ejectText = (TextView) findViewById(R.id.dvd_remote_eject);
        menuText = (TextView) findViewById(R.id.dvd_remote_menu);
        muteText = (TextView) findViewById(R.id.dvd_remote_mute);
        navPad = (NavView) findViewById(R.id.remoter_navpad);
        playIcon = (ImageView) findViewById(R.id.dvd_remote_play);
        stopIcon = (ImageView) findViewById(R.id.dvd_remote_stop);
        pauseIcon = (ImageView) findViewById(R.id.dvd_remote_pause);
        rewindIcon = (ImageView) findViewById(R.id.dvd_remote_rewind);
        fastForwardIcon = (ImageView) findViewById(R.id.dvd_remote_fast_forward);
        previousIcon = (ImageView) findViewById(R.id.dvd_remote_previous);
        nextIcon = (ImageView) findViewById(R.id.dvd_remote_next);
        handlerIcon = (ImageView) findViewById(R.id.remoter_hanlder);
        extPadGrid = (GridView) findViewById(R.id.remoter_extpad);
        padFlipper = (ViewFlipper) findViewById(R.id.remoter_padflipper);
        numpadButton = (RadioButton) findViewById(R.id.dvd_remoter_numpad_btn);
        powerView = findViewById(R.id.dvd_remote_power);
        numpadView = findViewById(R.id.remote_numpad);
    }

    @Override
    public void setListeners() {
    }

    // 构造DVD更换遥控的菜单项
    @Override
    public void initData() {
        // The adapter must exist before refreshKeys, which hands it the filtered keys; extPadGrid
        // must already be set by findViews.
        keyAdapter = new DvdKeyAdapter();
        extPadGrid.setAdapter(keyAdapter);


        device = IrDeviceManager.getInstance().getCurrentDevice();
        if (device != null) {
            // The panel comes from the device itself here, not from IrDeviceManager's current
            // panel.
            pannel = device.findIrPannel();
            deviceName = device.getAddress();
            brandId = device.getBrandId();
            powerLabel = device.getModel();
            // Example: brand id 7 with a null or empty model sets the flag to 0; brand id -1, or
            // any non-empty model, leaves it at -1.
            if (brandId > -1 && TextUtils.isEmpty(powerLabel)) {
                needsControlChange = 0;
            }
        }
        // refreshKeys leaves the grid empty when there is no current device.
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
                    new DVDLoadCallback(ChooseDVDBrokenKeyActivity.this));
        }
    }

    void handleKeys(ArrayList<IrKey> keys) {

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
        // Tags 1 to 3 go to the text keys and 4 to 10 to the icons; each view is tagged before its
        // apply call.
        ejectText.setTag(RemoteKeyUtils.positionPrefix + "1");
        menuText.setTag(RemoteKeyUtils.positionPrefix + "2");
        muteText.setTag(RemoteKeyUtils.positionPrefix + "3");
        playIcon.setTag(RemoteKeyUtils.positionPrefix + "4");
        pauseIcon.setTag(RemoteKeyUtils.positionPrefix + "5");
        stopIcon.setTag(RemoteKeyUtils.positionPrefix + "6");
        rewindIcon.setTag(RemoteKeyUtils.positionPrefix + "7");
        fastForwardIcon.setTag(RemoteKeyUtils.positionPrefix + "8");
        previousIcon.setTag(RemoteKeyUtils.positionPrefix + "9");
        nextIcon.setTag(RemoteKeyUtils.positionPrefix + "10");

        // Text keys go through applyCustomKey, while the transport icons go through
        // applyCustomKeyIcon.
        RemoteKeyUtils.applyCustomKey(keyMap, ejectText, true);
        RemoteKeyUtils.applyCustomKey(keyMap, menuText, true);
        RemoteKeyUtils.applyCustomKey(keyMap, muteText, true);
        RemoteKeyUtils.applyCustomKeyIcon(keyMap, playIcon, true);
        RemoteKeyUtils.applyCustomKeyIcon(keyMap, pauseIcon, true);
        RemoteKeyUtils.applyCustomKeyIcon(keyMap, stopIcon, true);
        RemoteKeyUtils.applyCustomKeyIcon(keyMap, rewindIcon, true);
        RemoteKeyUtils.applyCustomKeyIcon(keyMap, fastForwardIcon, true);
        RemoteKeyUtils.applyCustomKeyIcon(keyMap, previousIcon, true);
        RemoteKeyUtils.applyCustomKeyIcon(keyMap, nextIcon, true);

        List<IrKey> filterKeys = RemoteKeyUtils.filterKeysForPosition(device.getRemoteId(), keyMap);
        // The list is set even when it is empty, so a device with no extra keys clears the grid.
        keyAdapter.setKeys(filterKeys);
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
    class DvdKeyAdapter extends BaseAdapter {
        /** The screen that owns this grid; key clicks start their test on it. */
        final ChooseDVDBrokenKeyActivity activity = ChooseDVDBrokenKeyActivity.this;

        /**
         * Null until setKeys is first called; getCount then reports 0, so the grid requests no
         * views.
         */
        private List<IrKey> keys;

        private DvdKeyAdapter() {
        }

        public boolean hasKeys() {
            // False for both a null and an empty list; initData uses it to decide on the replace
            // entry.
            return keys != null && keys.isEmpty() == false;
        }

        public void setKeys(List<IrKey> keys) {
            this.keys = keys;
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
            View inflated = convertView == null ? ViewUtils.inflateFromGroup(R.layout.layout_remoter_rect_btn,
                    parent)
                    : convertView;
            TouchTextView rectBtn = (TouchTextView) ViewUtils.findCachedView(inflated,
                    R.id.remoter_common_rectbtn);
            rectBtn.setText(key.fname);
            // The match ignores case: yellow or YELLOW gets the yellow background, and any value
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
            rectBtn.setOnClickListener(new DVDKeyClickListener(this, key));
            return rectBtn;
        }

    }
}

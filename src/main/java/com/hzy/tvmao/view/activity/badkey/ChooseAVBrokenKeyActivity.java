/*
 * Lets the user tap a key on an AV remote layout to start a replacement lookup in the base class.
 * initData builds the grid adapter, reads the current device and its panel, fills the keys through
 * refreshKeys and saves the panel with an AVDeviceLoadCallback. refreshKeys tags the menu and mute
 * buttons with position tags, applies any custom key assigned there, and shows the
 * position-filtered keys in the extra grid. Keys are rebuilt on each CUSTOM_KEY_CHANGED
 * notification received between onStart and onStop.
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
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.control.objects.Device;
import com.hzy.tvmao.ir.control.objects.IRPannel;
import com.hzy.tvmao.model.db.entity2.CustomRemoteKey;
import com.hzy.tvmao.utils.ReverseKeyMap;
import com.hzy.tvmao.utils.RemoteKeyUtils;
import com.hzy.tvmao.utils.StringUtils;
import com.hzy.tvmao.utils.ui.ViewUtils;
import com.hzy.tvmao.view.widget.NavView;
import com.hzy.tvmao.view.widget.PopMenu;
import com.hzy.tvmao.view.widget.TouchTextView;
import com.hzy.tvmao.view.widget.TwoKeyView;
import com.seldeno.app.data.IrData;
import com.seldeno.atiy.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseAVBrokenKeyActivity extends BaseChooseBrokenKeyActivity {
    public GridView extraPadGrid;

    /**
     * Ids of the pop-menu items built in initData.
     */
    private final int menuChangeId = 0;
    private final int menuReplaceId = 1;
    private final int menuHelpId = 2;
    IRPannel pannel;
    IrData irData;
    private TextView menuButton;
    private TextView muteButton;
    private TwoKeyView volumeKeys;
    private NavView navPad;
    private ImageView handlerImage;
    private RadioButton numpadRadio;
    private ViewFlipper padFlipper;
    private String remoteName;
    private String remoteVersion;
    private View powerButton;
    private View numpadView;
    /**
     * The device's custom key map, looked up by position tag; rebuilt on each refreshKeys.
     */
    private ReverseKeyMap<String, String, CustomRemoteKey> keyCache;
    private Device device;
    private KeyButtonAdapter keyAdapter;
    /**
     * Stays -1 with no device; a value above -1 counts as a known brand.
     */
    private int brandId = -1;
    /**
     * -1 means no change-remote item; initData sets it to menuChangeId when that item applies.
     */
    private int menuState = -1;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Setting the layout also enables all its leaf views through the base class.
        setContentView(R.layout.activity_av_choose_broken_key);
    }

    @Override
    public void initViews() {
        menuButton = (TextView) findViewById(R.id.av_remote_menu);
        muteButton = (TextView) findViewById(R.id.av_remote_mute);
        navPad = (NavView) findViewById(R.id.remoter_navpad);
        padFlipper = (ViewFlipper) findViewById(R.id.remoter_padflipper);
        numpadRadio = (RadioButton) findViewById(R.id.av_remoter_numpad_btn);
        volumeKeys = (TwoKeyView) findViewById(R.id.remoter_twokey_anther_vol);
        handlerImage = (ImageView) findViewById(R.id.remoter_hanlder);
        extraPadGrid = (GridView) findViewById(R.id.remoter_extpad);
        powerButton = findViewById(R.id.av_remote_power);
        numpadView = findViewById(R.id.remote_numpad);
    }

    @Override
    public void initListeners() {
        // Long clicks on either volume key go to AVTagLongClickListener for this screen.
        volumeKeys.setOnTwoKeyLongClickListener(new AVTagLongClickListener(this));
    }

    @Override
    public void initData() {
        // The adapter must exist before refreshKeys may fill it and before hasKeys is read below.
        keyAdapter = new KeyButtonAdapter();
        extraPadGrid.setAdapter(keyAdapter);

        device = IrDeviceManager.getInstance().getCurrentDevice();
        // Without a current device, pannel stays null, refreshKeys returns at once and no panel is
        // saved.
        if (device != null) {
            this.pannel = device.findIrPannel();

            remoteName = device.getAddress();
            this.brandId = device.getBrandId();
            this.remoteVersion = device.getModel();

            // Only a known brand with an empty model gets the change item; e.g. brandId 5 with
            // model "" sets menuState to 0.
            if (brandId > -1 && TextUtils.isEmpty(remoteVersion)) {
                menuState = menuChangeId;
            }
        }

        refreshKeys();

        List<PopMenu.PopMenuItem> items = new ArrayList<>();
        String text;

        if (menuState != -1) {
            text = TmApp.getInstance().getResources().getString(R.string.text_acfragment_change_control);
            items.add(new PopMenu.PopMenuItem(menuChangeId, text, R.drawable.drop_icon_remote_exchange));
        }

        // The replace item needs at least one grid key, so it relies on refreshKeys having run
        // above.
        if (keyAdapter.hasKeys()) {
            text = TmApp.getInstance().getResources().getString(R.string.text_rrk_key_replace);
            items.add(new PopMenu.PopMenuItem(menuReplaceId, text, R.drawable.drop_icon_replace));
        }

        text = TmApp.getInstance().getResources().getString(R.string.content_text_help);
        items.add(new PopMenu.PopMenuItem(menuHelpId, text, R.drawable.drop_icon_help));
        // The panel is saved with a callback that holds this screen.
        if (pannel != null) {
            IrDeviceManager.getInstance().savePannel(pannel, new AVDeviceLoadCallback(this));
        }
    }

    void applyKeys(ArrayList<IrData.IrKey> data) {
    }

    public void refreshKeys() {
        if (device == null) {
            return;
        }
        // Rebuilt on every call, so a change notification sees current assignments.
        this.keyCache = RemoteKeyUtils.buildCustomKeyMap(this.device, false);
        // '1' is a char and is appended as the digit 1, the same result as the string "2" used for
        // mute.
        this.menuButton.setTag(RemoteKeyUtils.positionPrefix + '1');
        this.muteButton.setTag(RemoteKeyUtils.positionPrefix + "2");
        RemoteKeyUtils.applyCustomKey(this.keyCache, this.menuButton, true);
        RemoteKeyUtils.applyCustomKey(this.keyCache, this.muteButton, true);
        List<IrData.IrKey> nineCustom = RemoteKeyUtils.filterKeysForPosition(this.device.getRemoteId(), this.keyCache);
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

    final void handleKeyTag(String fkey) {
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
        final ChooseAVBrokenKeyActivity activity = ChooseAVBrokenKeyActivity.this;
        private List<IrData.IrKey> keys;

        private KeyButtonAdapter() {
        }

        public boolean hasKeys() {
            return this.keys != null && !this.keys.isEmpty();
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
            // Colour keys match fkey ignoring case, e.g. "RED" gets the red background; any other
            // key gets the plain one. Set on every bind because a recycled row may carry another
            // key's colour.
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
            button.setOnClickListener(new AVKeyClickListener(this, fkey));
            // The found button, not the row view, is returned as the row.
            return button;
        }
    }
}

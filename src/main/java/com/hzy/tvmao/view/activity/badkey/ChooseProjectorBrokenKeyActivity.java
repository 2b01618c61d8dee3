/*
 * Shows a projector remote's keys so the user can pick a broken one: menu and back work as
 * positions 1 and 2, a grid holds the extra keys, and the zoom and volume key pairs take long
 * clicks. initData needs the views from initViews; it reads the current device, runs refreshKeys,
 * builds the pop-up menu item list, and passes the pannel to savePannel with a
 * ProjectorLoadCallback when one exists. refreshKeys rebuilds the custom key map, applies custom
 * keys to the two tagged buttons and fills the grid. It runs again on each CUSTOM_KEY_CHANGED
 * event received between onStart and onStop, and a click on a tagged view goes to
 * toTestKeyActivityByTagedView.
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
import com.hzy.tvmao.utils.ui.ViewUtils;
import com.hzy.tvmao.view.widget.NavView;
import com.hzy.tvmao.view.widget.PopMenu;
import com.hzy.tvmao.view.widget.TouchTextView;
import com.hzy.tvmao.view.widget.TwoKeyView;
import com.seldeno.app.data.IrData;
import com.seldeno.atiy.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseProjectorBrokenKeyActivity extends BaseChooseBrokenKeyActivity {

    IRPannel pannel;
    IrData irData;
    public GridView keyGrid;
    private TextView menuText;
    private TextView backText;
    private TwoKeyView zoomKeys;
    private TwoKeyView volumeKeys;
    private NavView navPad;
    private ImageView handlerImage;
    private RadioButton numpadButton;
    private ViewFlipper padFlipper;
    private View powerView;
    private View numpadView;
    private ProjectorKeyAdapter keyAdapter;
    private int brandId = -1;
    private String deviceName;
    private String deviceRemark;
    /**
     * Stays -1 unless the device has a brand id of zero or more and an empty model, in which case
     * initData sets it to 0. Any value other than -1 adds the change-control menu item.
     */
    private int zoomState = -1;
    /**
     * Ids 0, 1 and 2 identify the change, replace and help items in the pop-up menu list.
     */
    private final int changeId = 0;
    private final int replaceId = 1;
    private final int helpId = 2;
    private ReverseKeyMap<String, String, CustomRemoteKey> keyMap;
    private Device device;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_projector_broken_key);
    }

    @Override
    public void initViews() {
        backText = (TextView) findViewById(R.id.projector_remote_back);
        menuText = (TextView) findViewById(R.id.projector_remote_menu);
        navPad = (NavView) findViewById(R.id.remoter_navpad);
        numpadButton = (RadioButton) findViewById(R.id.projector_remoter_numpad_btn);
        padFlipper = (ViewFlipper) findViewById(R.id.remoter_padflipper);
        zoomKeys = (TwoKeyView) findViewById(R.id.remoter_twokey_zoom);
        volumeKeys = (TwoKeyView) findViewById(R.id.remoter_twokey_anther_vol);
        handlerImage = (ImageView) findViewById(R.id.remoter_hanlder);
        keyGrid = (GridView) findViewById(R.id.remoter_extpad);
        powerView = findViewById(R.id.projector_remote_power);
        numpadView = findViewById(R.id.remote_numpad);
    }

    @Override
    public void initListeners() {
        // The zoom pair and the volume pair get different long-click listener types, both tied to
        // this activity.
        zoomKeys.setOnTwoKeyLongClickListener(new ProjectorTagLongClickListener(this));
        volumeKeys.setOnTwoKeyLongClickListener(new ProjectorViewLongClickListener(this));
    }

    void setKeys(ArrayList<IrData.IrKey> filterKeys) {

    }

    @Override
    public void initData() {
        keyAdapter = new ProjectorKeyAdapter();
        keyGrid.setAdapter(keyAdapter);
        this.device = IrDeviceManager.getInstance().getCurrentDevice();
        if (device != null) {
            this.deviceName = device.getAddress();
            this.pannel = device.findIrPannel();
            this.brandId = device.getBrandId();
            this.deviceRemark = device.getModel();
            if (this.brandId > -1) {
                if (TextUtils.isEmpty(this.deviceRemark)) {
                    this.zoomState = 0;
                }
            }
        }

        // Runs before the menu list is built, so hasKeys below already reflects the grid keys of
        // the current device.
        refreshKeys();

        List<PopMenu.PopMenuItem> menuItems = new ArrayList<PopMenu.PopMenuItem>();
        // Example: brand id 3 with model "" gives zoomState 0, so the change item is added; brand
        // id -1 leaves zoomState at -1 and skips it.
        if (this.zoomState != -1) {
            menuItems.add(new PopMenu.PopMenuItem(changeId, TmApp.getInstance().getResources().getString(R.string.text_acfragment_change_control), R.drawable.drop_icon_remote_exchange));
        }
        if (keyAdapter.hasKeys()) {
            menuItems.add(new PopMenu.PopMenuItem(replaceId, TmApp.getInstance().getResources().getString(R.string.text_rrk_key_replace), R.drawable.drop_icon_replace));
        }
        // Help is always added, so the list holds one to three items.
        menuItems.add(new PopMenu.PopMenuItem(helpId, TmApp.getInstance().getResources().getString(R.string.content_text_help), R.drawable.drop_icon_help));
        if (pannel != null) {
            IrDeviceManager.getInstance().savePannel(pannel, new ProjectorLoadCallback(this));
        }
    }

    public void refreshKeys() {
        if (device == null) {
            return;
        }
        keyMap = RemoteKeyUtils.buildCustomKeyMap(device, false);
        // Menu takes position tag "1" and back takes "2", the same prefix scheme the other
        // broken-key screens use.
        menuText.setTag(RemoteKeyUtils.positionPrefix + "1");
        backText.setTag(RemoteKeyUtils.positionPrefix + "2");
        // Uses applyCustomKey rather than the text-only variant that the light chooser uses.
        RemoteKeyUtils.applyCustomKey(keyMap, menuText, true);
        RemoteKeyUtils.applyCustomKey(keyMap, backText, true);
        // Like the light chooser, this dereferences device; a null device has returned above.
        List<IrData.IrKey> keys = RemoteKeyUtils.filterKeysForPosition(this.device.getRemoteId(), keyMap);
        // An empty filtered list leaves the grid's previous keys in place, whereas the light
        // chooser replaces them even with an empty list.
        if (keys.size() > 0) {
            keyAdapter.setKeys(keys);
        }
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
    public void onStart() {
        EventDispatcher.getInstance().addListener(this, NotificationType.CUSTOM_KEY_CHANGED);
        super.onStart();
    }

    @Override
    public void onStop() {
        EventDispatcher.getInstance().removeListener(this, NotificationType.CUSTOM_KEY_CHANGED);
        super.onStop();
    }

    class ProjectorKeyAdapter extends BaseAdapter {
        /** The screen that owns this grid; key clicks start their test on it. */
        final ChooseProjectorBrokenKeyActivity activity = ChooseProjectorBrokenKeyActivity.this;
        private List<IrData.IrKey> keys;

        private ProjectorKeyAdapter() {
        }

        public void setKeys(List<IrData.IrKey> keys) {
            this.keys = keys;
            notifyDataSetChanged();
        }

        /**
         * False both before the first setKeys, while keys is null, and for an empty list.
         */
        public boolean hasKeys() {
            return keys != null && !keys.isEmpty();
        }

        @Override
        public int getCount() {
            // A null list reports zero rows, so the grid can be attached before any keys are set.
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
            // A fresh cell is only inflated when the grid has no view to recycle.
            if (view == null) {
                view = ViewUtils.inflateFromGroup(R.layout.layout_remoter_rect_btn, parent);
            }
            TouchTextView btn = (TouchTextView) ViewUtils.findCachedView(view, R.id.remoter_common_rectbtn);
            btn.setText(key.fname);
            // No background is set here, unlike the light and SLR adapters, so the button keeps
            // the one its layout gives it. A new listener is bound each time, so a recycled cell
            // tests its current key.
            btn.setOnClickListener(new ProjectorKeyClickListener(this, key));
            return btn;
        }
    }
}

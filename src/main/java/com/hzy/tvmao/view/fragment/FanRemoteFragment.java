/*
 * Runs the fan remote screen: it loads the current IR device, fills four custom key slots and a
 * drawer grid of extra keys, and builds the drop-down menu. onFail must create the adapter and
 * read the device before it calls onAction, because onAction fills that adapter from that device.
 * The menu is built after that, since the replace item depends on whether the adapter received
 * keys. Taps on slot views go through onClick, and taps on grid keys go through
 * FanKeyClickListener. REMOTE_KEY_CHANGED events, received only between onStart and onStop, rerun
 * onAction.
 */
package com.hzy.tvmao.view.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.control.bean.CurrentRemote;
import com.hzy.tvmao.core.notification.EventDispatcher;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.IrKeyNames;
import com.hzy.tvmao.ir.control.objects.Device;
import com.hzy.tvmao.ir.control.objects.IRPannel;
import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.model.db.entity2.CustomRemoteKey;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.utils.ReverseKeyMap;
import com.hzy.tvmao.utils.RemoteKeyUtils;
import com.hzy.tvmao.utils.StringUtils;
import com.hzy.tvmao.utils.manager.AppManager;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.utils.ui.ViewUtils;
import com.hzy.tvmao.view.activity.LearnDeviceActivity;
import com.hzy.tvmao.view.activity.PannelUseHelpActivity;
import com.hzy.tvmao.view.activity.ReplaceRemoteKeyActivity;
import com.hzy.tvmao.view.activity.badkey.ChooseFanBrokenKeyActivity;
import com.hzy.tvmao.view.widget.PopMenu.PopMenuItem;
import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.hzy.tvmao.view.widget.TouchTextView;
import com.seldeno.app.data.IrData;
import com.seldeno.app.data.IrData.IrKey;
import com.seldeno.atiy.R;

import java.util.ArrayList;
import java.util.List;

public class FanRemoteFragment extends BaseRemoteFragment {
    public GridView extPad;
     /**
      * Package-private so the drawer open and close listeners can swap its image and background.
      */
     ImageView handler;
    private TextView powerView;
    private TextView timingView;
    private TextView swingView;
    private TextView speedView;
    private TextView swingModeView;
    private SlidingDrawer drawer;
    /**
     * Set by FanLoadCallback from the panel when the save reports back.
     */
    IrData irData;

    private FanKeyAdapter keyAdapter;

    /**
     * Maps slot tags to custom keys. It is rebuilt on each onAction, and onClick and the replace
     * menu item read it.
     */
    private ReverseKeyMap<String, String, CustomRemoteKey> keyMap;
    /**
     * Device's IR panel. When it is null, no save is started and learning gets null IR data.
     */
    IRPannel pannel;

    /**
     * Stays -1 until a device is read. Only a value above -1 turns on the change-remote menu item.
     */
    private int controlId = -1;
    private Device device;
    private String deviceName;
    private boolean hasControlId = false;
    private String remoteCode;
    /**
     * These ids serve as switch case labels, so they must stay compile-time constants. The
     * broken-key item uses the literal 5, which must not collide with them.
     */
    private final int menuIdChange = 0, menuIdReplace = 1, menuIdHelp = 2, menuIdLearn = 6;


    /**
     * Looks up every view from rootView; the other methods here read these fields without null
     * checks.
     */
    @Override
    public void onBegin() {
        powerView = (TextView) rootView.findViewById(R.id.fan_remote_power);
        timingView = (TextView) rootView.findViewById(R.id.fan_remote_timing);
        swingView = (TextView) rootView.findViewById(R.id.fan_remote_swing);
        speedView = (TextView) rootView.findViewById(R.id.fan_remote_speed);
        swingModeView = (TextView) rootView.findViewById(R.id.fan_remote_swing_mode);
        handler = (ImageView) rootView.findViewById(R.id.remoter_hanlder);
        extPad = (GridView) rootView.findViewById(R.id.remoter_extpad);
        drawer = (SlidingDrawer) rootView.findViewById(R.id.remoter_slidingdrawer);
    }

    @Override
    public void onDone() {
        // Both listeners reach back into this fragment's handler field each time the drawer opens
        // or closes.
        drawer.setOnDrawerCloseListener(new FanDrawerCloseListener(FanRemoteFragment.this));
        drawer.setOnDrawerOpenListener(new FanDrawerOpenListener(FanRemoteFragment.this));
    }

    @Override
    public void onFail() {

        // Created before onAction so setKeys has a target, and before the menu so hasKeys can be
        // asked.
        keyAdapter = new FanKeyAdapter();
        extPad.setAdapter(keyAdapter);

        device = IrDeviceManager.getInstance().getCurrentDevice();
        if (device != null) {
            pannel = device.findIrPannel();
            setTitle(device.getName());
            deviceName = device.getAddress();
            controlId = device.getBrandId();
            remoteCode = device.getModel();
            // Any brand id from 0 upward counts as known: 0 gives true and -1 gives false.
            if (controlId > -1) {
                hasControlId = true;
            } else {
                hasControlId = false;
            }
        }else {
            // With no current device the title falls back to the type name; onAction then shows
            // no extra keys.
            setTitle(Device.getTypeName(8));
        }
        // Must run before the menu is built, so hasKeys reflects this device's extra keys.
        onAction();

        // Menu order: change remote (only with a brand id), replace keys (only when the drawer has
        // keys), broken-key repair, learn, help.
        List<PopMenuItem> items = new ArrayList<PopMenuItem>();
        if (hasControlId) {
            items.add(new PopMenuItem(menuIdChange, TmApp.getInstance().getResources().getString(R.string.text_acfragment_change_control),
                    R.drawable.drop_icon_remote_exchange));
        }
        if (keyAdapter.hasKeys()) {
            items.add(new PopMenuItem(menuIdReplace, TmApp.getInstance().getResources().getString(R.string.text_rrk_key_replace),
                    R.drawable.drop_icon_replace));
        }
        // The literal id 5 is matched by the case 5 branch in onPopMenuItemSelected.
        items.add( new PopMenuItem(5,TmApp.getInstance().getResources().getString(R.string.content_text_broken_key_repair),
                R.drawable.drop_icon_remote_badkey));

        items.add(new PopMenuItem(menuIdLearn, TmApp.getInstance().getResources().getString(R.string.drop_icon_remote_learn),
                R.drawable.drop_icon_remote_learn_ir));
        items.add(new PopMenuItem(menuIdHelp, TmApp.getInstance().getResources().getString(R.string.content_text_help), R.drawable.drop_icon_help));
        showPopMenu(items);
        // Started last; FanLoadCallback dereferences pannel, which is non-null on this path.
        if (pannel != null) {
            IrDeviceManager.getInstance().savePannel(pannel, new FanLoadCallback(FanRemoteFragment.this));
        }
    }

    /**
     * Rebuilds the slot tags, slot labels and drawer keys from the device's custom key map, and
     * returns early without a device. onNotify calls it again whenever remote keys change.
     */
    public void onAction() {
        if (device == null) {
            return;
        }
        keyMap = RemoteKeyUtils.buildCustomKeyMap(device, false);

        // Each slot's tag is positionPrefix followed by its slot number 1 to 4. onClick recognises
        // these tags and resolves them through keyMap.
        timingView.setTag(RemoteKeyUtils.positionPrefix + 1);
        swingView.setTag(RemoteKeyUtils.positionPrefix + 2);
        speedView.setTag(RemoteKeyUtils.positionPrefix + 3);
        swingModeView.setTag(RemoteKeyUtils.positionPrefix + 4);

        // The timing slot goes through applyCustomKey, while the other three slots use
        // applyCustomKeyText.
        RemoteKeyUtils.applyCustomKey(keyMap, timingView, true);
        RemoteKeyUtils.applyCustomKeyText(keyMap, swingView, true);
        RemoteKeyUtils.applyCustomKeyText(keyMap, speedView, true);
        RemoteKeyUtils.applyCustomKeyText(keyMap, swingModeView, true);

        List<IrData.IrKey> keys = RemoteKeyUtils.filterKeysForPosition(device.getRemoteId(),keyMap);// 获取需要显示的按键

        // An empty list hides the drawer with INVISIBLE, which keeps its layout space; the adapter
        // then keeps its previous keys.
        if (keys.size() > 0) {
            drawer.setVisibility(View.VISIBLE);
            keyAdapter.setKeys(keys);
        } else {
            drawer.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is cast to String, so any view routed here needs a String tag or none. A null or
        // empty tag is ignored.
        String key = (String) v.getTag();
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (key.contains(RemoteKeyUtils.positionPrefix)) {// 一些自定义按键
            // A slot tag is swapped for the real remote key the map holds for it; for example,
            // positionPrefix plus 2 becomes the key mapped to slot 2.
            key = keyMap.lookup(key).getRemoteKey();
        }
        // The resolved key is recorded, then reported. It is also counted under code 8 as a number
        // key if it is in numberKeys, and as a home key otherwise.
        recordRemoteKey(key);
        Analytics.reportDeviceKeyEvent(getActivity(), StatKeys.remoteKey, key);
        if (IrKeyNames.numberKeys.contains(key)) {
            Analytics.reportDeviceTypeValue(8, Analytics.numKeyLabel);
        }else {
            Analytics.reportDeviceTypeValue(8, Analytics.homeKeyLabel);
        }
    }

    @Override
    protected void onPopMenuItemSelected(PopMenuItem item) {
        // Cases compare against the ids given to PopMenuItem in onFail.
        switch (item.getId()) {
            case menuIdChange:
                // Stores the current remote before requesting alternatives for the same brand id.
                CurrentRemote.getInstance().setRemote(8, deviceName, controlId, null);
                RemoteChanger changer = new RemoteChanger(getActivity());
                changer.requestRemotes(8, controlId, 0, 0);

                break;
            // Re-checks the extra keys at tap time, since they may have changed after the menu was
            // built. device is non-null here, because this item is only added when the adapter got
            // keys.
            case menuIdReplace:
                // 是否还有替换的key
                if (RemoteKeyUtils.filterKeysForPosition(device.getRemoteId(), keyMap).size() > 0) {
                    AppManager.getInstance().startActivityOfClass(getActivity(), ReplaceRemoteKeyActivity.class);
                } else {
                    DialogUtils.showToastRes(R.string.no_more_ext_replace);
                }
                break;
            case menuIdHelp:
                Analytics.reportDeviceHelp(8);
                AppManager.getInstance().startActivityOfClass(getActivity(), PannelUseHelpActivity.class);
                break;
            // Reports that the broken-key chooser was opened, then opens the fan variant.
            case  5: {
                Analytics.reportBrokenKeyOpened(8);
                Intent intent = new Intent(getActivity(), ChooseFanBrokenKeyActivity.class);
                startActivity(intent);
            }
                break;
            case  menuIdLearn: {
                // Passes null IR data when the device has no panel.
                LearnDeviceActivity.start(getActivity(), device, pannel == null ? null : pannel.getIrData());
            }
                break;

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_remote_fan;
    }

    /**
     * Backs the drawer grid with the extra keys from onAction; an unset list counts as empty.
     */
    class FanKeyAdapter extends BaseAdapter {

        private List<IrData.IrKey> keys;

        private FanKeyAdapter() {}

        // Owning fragment, used by the key click listener
        FanRemoteFragment getFragment() {
            return FanRemoteFragment.this;
        }

        /**
         * Keeps the given list as is and tells the grid to redraw.
         */
        public void setKeys(List<IrData.IrKey> keys) {
            this.keys = keys;
            notifyDataSetChanged();
        }

        public boolean hasKeys() {
            return (keys != null && !keys.isEmpty());
        }

        @Override
        public int getCount() {
            // Returns 0 while keys is unset, so the grid asks for no items before setKeys.
            return (keys == null) ? 0 : keys.size();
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

            // Reuses a recycled item view when one is given, and inflates the button layout only
            // otherwise.
            final View itemView = (convertView == null) ? ViewUtils.inflateFromGroup(
                    R.layout.layout_remoter_rect_btn, parent) : convertView;

            final IrKey key = keys.get(position);

            TouchTextView textView = (TouchTextView) ViewUtils.findCachedView(itemView, R.id.remoter_common_rectbtn);
            textView.setText(key.fname);

            // The background follows the key's fkey, matched ignoring case: "RED" or "red" gets
            // the red button, and any other key gets the plain rectangle.
            if (StringUtils.equalsIgnoreCaseSafe(key.fkey, "red")) {
                textView.setBackgroundResource(R.drawable.remote_bt_bg_rect_red);
            } else if (StringUtils.equalsIgnoreCaseSafe(key.fkey, "green")) {
                textView.setBackgroundResource(R.drawable.remote_bt_bg_rect_green);
            } else if (StringUtils.equalsIgnoreCaseSafe(key.fkey, "blue")) {
                textView.setBackgroundResource(R.drawable.remote_bt_bg_rect_blue);
            } else if (StringUtils.equalsIgnoreCaseSafe(key.fkey, "yellow")) {
                textView.setBackgroundResource(R.drawable.remote_bt_bg_rect_yellow);
            } else {
                textView.setBackgroundResource(R.drawable.remote_bt_bg_rect);
            }

            // A new listener is attached on every bind, so a recycled view sends the key at its
            // current position.
            textView.setOnClickListener(new FanKeyClickListener(FanKeyAdapter.this, key));
            return textView;
        }
    }

    @Override
    public void onNotify(EventDispatcher.Event event) {
        super.onNotify(event);
        if (event.type == NotificationType.REMOTE_KEY_CHANGED) {
            onAction();
        }
    }

    @Override
    public void onStart() {
        // Registered on start and removed on stop, so events arrive only while the fragment is
        // started.
        EventDispatcher.getInstance().addListener(this, NotificationType.REMOTE_KEY_CHANGED);
        super.onStart();
    }

    @Override
    public void onStop() {
        EventDispatcher.getInstance().removeListener(this, NotificationType.REMOTE_KEY_CHANGED);
        super.onStop();
    }

    @Override
    protected boolean onOpenRightMenuIntercept(View v) {
        // Reports the menu opening under code 8, then keeps the base class's decision.
        Analytics.reportDeviceMenu(8);
        return super.onOpenRightMenuIntercept(v);
    }

}

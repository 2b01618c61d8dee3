/*
 * Runs the light remote screen: it loads the current IR device, fills four custom key slots and a
 * drawer grid of extra keys, and builds the drop-down menu. onFail creates the adapter and reads
 * the device before calling onAction, which fills that adapter, and builds the menu afterwards
 * because the replace item depends on hasKeys. The three power views are left to
 * LightLoadCallback, which binds them through a KeyBinder once the panel save reports back. Slot
 * taps go through onClick, and grid taps go through LightKeyClickListener. REMOTE_KEY_CHANGED
 * events, received only while started, rerun onAction.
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
import com.hzy.tvmao.utils.manager.AppManager;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.utils.ui.KeyBinder;
import com.hzy.tvmao.utils.ui.ViewUtils;
import com.hzy.tvmao.view.activity.LearnDeviceActivity;
import com.hzy.tvmao.view.activity.PannelUseHelpActivity;
import com.hzy.tvmao.view.activity.ReplaceRemoteKeyActivity;
import com.hzy.tvmao.view.activity.badkey.ChooseLightBrokenKeyActivity;
import com.hzy.tvmao.view.widget.PopMenu.PopMenuItem;
import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.hzy.tvmao.view.widget.TouchTextView;
import com.seldeno.app.data.IrData;
import com.seldeno.app.data.IrData.IrKey;
import com.seldeno.atiy.R;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class LightRemoteFragment extends BaseRemoteFragment {


    /**
     * Package-private so LightLoadCallback can bind them to its KeyBinder.
     */
    TextView powerView, powerOnView, powerOffView;
    private TextView remote1View, remote2View, remote3View, remote4View;
    ImageView handler;
    /**
     * Created by LightLoadCallback only when the panel has IR data.
     */
    KeyBinder keyBinder;
    private LightKeyAdapter keyAdapter;
    /**
     * Maps slot tags to custom keys. It is rebuilt on each onAction, and onClick and the replace
     * menu item read it.
     */
    private ReverseKeyMap<String, String, CustomRemoteKey> keyMap;
    public GridView extPad;
    private SlidingDrawer drawer;
    private Device device;
    /**
     * Holds the brand id once a device is read. Only a value above -1 turns on the change-remote
     * menu item.
     */
    private int controlId;
    private String deviceName;
    /**
     * Device's IR panel. When it is null, no save is started and learning gets null IR data.
     */
    IRPannel pannel;
    IrData irData;
    private boolean hasControlId = false;
    private String remoteCode;
    /**
     * These ids serve as switch case labels, so they must stay compile-time constants. The
     * broken-key item uses the literal 5, which must not collide with them.
     */
    private final int menuIdChange = 0, menuIdReplace = 1, menuIdHelp = 2, menuIdLearn = 6;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_remote_light;
    }

    /**
     * Looks up every view from rootView; the other methods here read these fields without null
     * checks.
     */
    @Override
    public void onBegin() {
        powerView = (TextView) rootView.findViewById(R.id.light_remote_power);
        powerOnView = (TextView) rootView.findViewById(R.id.light_remote_power_on);
        powerOffView = (TextView) rootView.findViewById(R.id.light_remote_power_off);
        remote1View = (TextView) rootView.findViewById(R.id.light_remote_1);
        remote2View = (TextView) rootView.findViewById(R.id.light_remote_2);
        remote3View = (TextView) rootView.findViewById(R.id.light_remote_3);
        remote4View = (TextView) rootView.findViewById(R.id.light_remote_4);
        handler = (ImageView) rootView.findViewById(R.id.remoter_hanlder);
        extPad = (GridView) rootView.findViewById(R.id.remoter_extpad);
        drawer = (SlidingDrawer) rootView.findViewById(R.id.remoter_slidingdrawer);
    }

    @Override
    public void onFail() {
        // Created before onAction so setKeys has a target, and before the menu so hasKeys can be
        // asked.
        keyAdapter = new LightKeyAdapter();
        extPad.setAdapter(keyAdapter);
        device = IrDeviceManager.getInstance().getCurrentDevice();
        if (device != null) {
            pannel = device.findIrPannel();
            deviceName = device.getAddress();
            controlId = device.getBrandId();
            setTitle(device.getName());
            remoteCode = device.getModel();
            // Any brand id from 0 upward counts as known: 0 gives true and -1 gives false.
            if (controlId > -1) {
                hasControlId = true;
            } else {
                hasControlId = false;
            }
        } else {
            setTitle(Device.getTypeName(10));
        }
        // Runs even without a device.
        onAction();
        // Menu order: change remote (only with a brand id), replace keys (only when the drawer has
        // keys), broken-key repair, learn, help.
        List<PopMenuItem> items = new ArrayList<PopMenuItem>();
        if (hasControlId) {
            items.add(new PopMenuItem(menuIdChange, TmApp.getInstance().getResources()
                    .getString(R.string.text_acfragment_change_control),
                    R.drawable.drop_icon_remote_exchange));
        }
        if (keyAdapter.hasKeys()) {
            items.add(new PopMenuItem(menuIdReplace, TmApp.getInstance().getResources()
                    .getString(R.string.text_rrk_key_replace),
                    R.drawable.drop_icon_replace));
        }
        // The literal id 5 is matched by the case 5 branch in onPopMenuItemSelected.
        items.add(new PopMenuItem(5, TmApp.getInstance().getResources()
                .getString(R.string.content_text_broken_key_repair),
                R.drawable.drop_icon_remote_badkey));
        items.add(new PopMenuItem(menuIdLearn, TmApp.getInstance().getResources()
                .getString(R.string.drop_icon_remote_learn),
                R.drawable.drop_icon_remote_learn_ir));
        items.add(new PopMenuItem(menuIdHelp, TmApp.getInstance().getResources()
                .getString(R.string.content_text_help), R.drawable.drop_icon_help));
        showPopMenu(items);

        // Started last; LightLoadCallback dereferences pannel, which is non-null on this path.
        if (pannel != null) {
            IrDeviceManager.getInstance().savePannel(pannel, new LightLoadCallback(LightRemoteFragment.this));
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
        remote1View.setTag(RemoteKeyUtils.positionPrefix + 1);
        remote2View.setTag(RemoteKeyUtils.positionPrefix + 2);
        remote3View.setTag(RemoteKeyUtils.positionPrefix + 3);
        remote4View.setTag(RemoteKeyUtils.positionPrefix + 4);

        // All four light slots use the text-only variant.
        RemoteKeyUtils.applyCustomKeyTextOnly(keyMap, remote1View, true);
        RemoteKeyUtils.applyCustomKeyTextOnly(keyMap, remote2View, true);
        RemoteKeyUtils.applyCustomKeyTextOnly(keyMap, remote3View, true);
        RemoteKeyUtils.applyCustomKeyTextOnly(keyMap, remote4View, true);

        List<IrKey> keys = RemoteKeyUtils.filterKeysForPosition(device.getRemoteId(),
                keyMap);// 获取需要显示的按键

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
    public void onDone() {
        // Both listeners reach back into this fragment's handler field each time the drawer opens
        // or closes.
        drawer.setOnDrawerCloseListener(new LightDrawerCloseListener(LightRemoteFragment.this));
        drawer.setOnDrawerOpenListener(new LightDrawerOpenListener(LightRemoteFragment.this));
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
            // positionPrefix plus 3 becomes the key mapped to slot 3.
            key = keyMap.lookup(key).getRemoteKey();
        }

        // The resolved key is recorded, then reported. It is also counted under code 10 as a
        // number key if it is in numberKeys, and as a home key otherwise.
        recordRemoteKey(key);
        Analytics.reportDeviceKeyEvent(getActivity(), StatKeys.remoteKey, key);
        if (IrKeyNames.numberKeys.contains(key)) {
            Analytics
                    .reportDeviceTypeValue(10, Analytics.numKeyLabel);
        } else {
            Analytics.reportDeviceTypeValue(10, Analytics.homeKeyLabel);
        }
    }

    @Override
    protected void onPopMenuItemSelected(PopMenuItem item) {
        // Cases compare against the ids given to PopMenuItem in onFail.
        switch (item.getId()) {
            case menuIdChange:
                // Stores the current remote before requesting alternatives for the same brand id.
                CurrentRemote.getInstance().setRemote(10, deviceName, controlId,
                        null);
                RemoteChanger changer = new RemoteChanger(getActivity());
                changer.requestRemotes(10, controlId, 0, 0);
                break;
            // Re-checks the extra keys at tap time, since they may have changed after the menu was
            // built. device is non-null here, because this item is only added when the adapter got
            // keys.
            case menuIdReplace:
                // 是否还有替换的key
                if (RemoteKeyUtils.filterKeysForPosition(device.getRemoteId(), keyMap)
                        .size() > 0) {
                    AppManager.getInstance().startActivityOfClass(getActivity(),
                            ReplaceRemoteKeyActivity.class);
                } else {
                    DialogUtils.showToastRes(R.string.no_more_ext_replace);
                }
                break;
            case menuIdHelp:
                Analytics.reportDeviceHelp(10);
                AppManager.getInstance().startActivityOfClass(getActivity(),
                        PannelUseHelpActivity.class);
                break;
            // Reports that the broken-key chooser was opened, then opens the light variant.
            case 5: {
                Analytics.reportBrokenKeyOpened(10);
                Intent intent = new Intent(getActivity(), ChooseLightBrokenKeyActivity.class);
                startActivity(intent);
            }
                break;
            case menuIdLearn: {
                // With no IR panel, learning starts from empty IR data.
                LearnDeviceActivity.start(getActivity(), device, pannel == null ? null : pannel.getIrData());
            }
                break;

        }
    }

    /**
     * Backs the drawer grid with the extra keys from onAction; an unset list counts as empty.
     */
    class LightKeyAdapter extends BaseAdapter {

        private List<IrKey> keys;

        private LightKeyAdapter() {}

        // Owning fragment, used by the key click listener
        LightRemoteFragment getFragment() {
            return LightRemoteFragment.this;
        }

        /**
         * Keeps the given list as is and tells the grid to redraw.
         */
        public void setKeys(List<IrKey> keys) {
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

            TouchTextView textView = (TouchTextView) ViewUtils.findCachedView(itemView,
                    R.id.remoter_common_rectbtn);
            textView.setText(key.fname);
            // Every light key gets the plain rectangle; unlike the fan grid, there is no colour by
            // fkey.
            textView.setBackgroundResource(R.drawable.remote_bt_bg_rect);

            // A new listener is attached on every bind, so a recycled view sends the key at its
            // current position.
            textView.setOnClickListener(new LightKeyClickListener(LightKeyAdapter.this, key));
            return textView;
        }
    }

    @Override
    public void onNotify(EventDispatcher.Event event) {
        // Rebuilds the slots and drawer keys when a remote key change is broadcast.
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
        // Reports the menu opening under code 10, then keeps the base class's decision.
        Analytics.reportDeviceMenu(10);
        return super.onOpenRightMenuIntercept(v);
    }
}

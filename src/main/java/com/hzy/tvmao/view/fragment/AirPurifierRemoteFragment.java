/*
 * Drives the air purifier remote screen, which has fixed function buttons plus a sliding drawer
 * holding a grid of extra keys. onBegin looks up the views, onDone attaches the drawer listeners,
 * and onFail reads the current device. onFail then builds the key map through onAction, fills the
 * pop-up menu and saves the device's panel. onAction tags each fixed button with a position
 * string, which onClick resolves through keyMapper into the real remote key before recording it
 * and reporting analytics. Between onStart and onStop the fragment listens for KEYS_CHANGED and
 * reruns onAction, so the buttons and drawer are rebuilt when keys change.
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
import com.hzy.tvmao.utils.RemoteKeyUtils;
import com.hzy.tvmao.utils.ReverseKeyMap;
import com.hzy.tvmao.utils.StringUtils;
import com.hzy.tvmao.utils.manager.AppManager;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.utils.ui.ViewUtils;
import com.hzy.tvmao.view.activity.LearnDeviceActivity;
import com.hzy.tvmao.view.activity.PannelUseHelpActivity;
import com.hzy.tvmao.view.activity.ReplaceRemoteKeyActivity;
import com.hzy.tvmao.view.activity.badkey.ChooseAirPurifierBrokenKeyActivity;
import com.hzy.tvmao.view.widget.PopMenu.PopMenuItem;
import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.hzy.tvmao.view.widget.TouchTextView;
import com.seldeno.app.data.IrData;
import com.seldeno.app.data.IrData.IrKey;
import com.seldeno.atiy.R;

import java.util.ArrayList;
import java.util.List;

public class AirPurifierRemoteFragment extends BaseRemoteFragment {

    private TextView powerKey;

    private TextView timingKey;

    private TextView fanSpeedKey;

    private TextView autoKey;

    private TextView sleepKey;

    private TextView anionKey;

    private TextView lockKey;

    public GridView padGrid;

    private PurifierKeyAdapter padAdapter;

    /**
     * Maps position tags such as positionPrefix + "3" to CustomRemoteKey entries. It is null until
     * onAction runs with a device, so resolving a position tag in onClick depends on onAction
     * having run.
     */
    private ReverseKeyMap<String, String, CustomRemoteKey> keyMapper;

    private SlidingDrawer drawer;
    ImageView handleView;
    IRPannel pannel;
    IrData irData;
    private Device device;
    private String deviceName;

    /**
     * -1 when no brand is known; only a value above -1 sets hasControl and adds the change-remote
     * item.
     */
    private int brandId = -1;

    private boolean hasControl = false;

    /**
     * Ids of pop-up menu items; the broken-key item uses the literal id 5, which must stay
     * distinct from these.
     */
    private final int menuIdChange = 0;
    private final int menuIdReplace = 1;
    private final int menuIdHelp = 2;

    private final int menuIdLearn = 6;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_remote_air_purifier;
    }

    @Override
    public void onBegin() {
        powerKey = (TextView) findView(R.id.airpurifier_remote_key_power);
        timingKey = (TextView) findView(R.id.airpurifier_remote_key_timing);
        sleepKey = (TextView) findView(R.id.airpurifier_remote_key_sleep);
        autoKey = (TextView) findView(R.id.airpurifier_remote_key_auto);
        fanSpeedKey = (TextView) findView(R.id.airpurifier_remote_key_fanspeed);
        anionKey = (TextView) findView(R.id.airpurifier_remote_key_anion);
        lockKey = (TextView) findView(R.id.airpurifier_remote_lock);
        padGrid = (GridView) findView(R.id.remoter_extpad);
        handleView = (ImageView) rootView.findViewById(R.id.remoter_hanlder);

        drawer = (SlidingDrawer) rootView.findViewById(R.id.remoter_slidingdrawer);
    }

    @Override
    public void onFail() {
        // Created before onAction, because onAction may call setKeys on it. Also created before
        // the menu, because padAdapter.hasKeys decides whether the replace item is shown.
        padAdapter = new PurifierKeyAdapter();
        this.padGrid.setAdapter(this.padAdapter);
        device = IrDeviceManager.getInstance().getCurrentDevice();
        if (device != null) {
            pannel = device.findIrPannel();
            setTitle(device.getName());
            deviceName = device.getAddress();
            brandId = device.getBrandId();
            if (brandId > -1) {
                hasControl = true;
            } else {
                hasControl = false;
            }
        } else {
            // Without a device the title falls back to Device.getTypeName(11), pannel stays null,
            // onAction returns early and no panel is saved.
            setTitle(Device.getTypeName(11));
        }
        onAction();
        List<PopMenuItem> menuItems = new ArrayList<>();
        if (hasControl) {
            menuItems.add(new PopMenuItem(menuIdChange, TmApp.getContext().getResources().getString(R.string
                    .text_acfragment_change_control), R.drawable.drop_icon_remote_exchange));
        }
        // True only when onAction found extra keys for the drawer; with no device the adapter has
        // none and the item is left out.
        if (padAdapter.hasKeys()) {
            menuItems.add(new PopMenuItem(menuIdReplace, TmApp.getContext().getResources().getString(R
                    .string.text_rrk_key_replace), R.drawable.drop_icon_replace));
        }
        menuItems.add(new PopMenuItem(5, TmApp.getContext().getResources().getString(R
                .string.content_text_broken_key_repair), R.drawable.drop_icon_remote_badkey));
        menuItems.add(new PopMenuItem(menuIdLearn, TmApp.getContext().getResources().getString(R.string
                .drop_icon_remote_learn), R.drawable.drop_icon_remote_learn_ir));
        menuItems.add(new PopMenuItem(menuIdHelp, TmApp.getContext().getResources().getString(R.string
                .content_text_help), R.drawable.drop_icon_help));
        showPopMenu(menuItems);

        // Saves the device's panel; PurifierDeviceCallback copies that panel's IR data into irData
        // when the save reports back.
        if (pannel != null) {
            IrDeviceManager.getInstance().savePannel(pannel, new PurifierDeviceCallback(this));

        }
    }

    public void onAction() {
        if (device == null) {
            return;
        }
        // Rebuilt on every call, so a KEYS_CHANGED event picks up the current custom key
        // assignments.
        this.keyMapper = RemoteKeyUtils.buildCustomKeyMap(this.device, false);
        // Position tags 1 to 6 tie each fixed button to a slot in keyMapper; onClick only resolves
        // tags that contain positionPrefix.
        timingKey.setTag(RemoteKeyUtils.positionPrefix + "1");
        fanSpeedKey.setTag(RemoteKeyUtils.positionPrefix + "2");
        autoKey.setTag(RemoteKeyUtils.positionPrefix + "3");
        sleepKey.setTag(RemoteKeyUtils.positionPrefix + "4");
        anionKey.setTag(RemoteKeyUtils.positionPrefix + "5");
        lockKey.setTag(RemoteKeyUtils.positionPrefix + "6");

        RemoteKeyUtils.applyAcKeyDrawable(this.keyMapper, timingKey, true);
        RemoteKeyUtils.applyAcKeyDrawable(this.keyMapper, fanSpeedKey, true);
        RemoteKeyUtils.applyAcKeyDrawable(this.keyMapper, autoKey, true);
        RemoteKeyUtils.applyAcKeyDrawable(this.keyMapper, sleepKey, true);
        RemoteKeyUtils.applyAcKeyDrawable(this.keyMapper, anionKey, true);
        RemoteKeyUtils.applyAcKeyDrawable(this.keyMapper, lockKey, true);

        // Whatever filterKeysForPosition returns fills the drawer grid. An empty result hides the
        // drawer with INVISIBLE, which keeps its layout space, and leaves the adapter's previous
        // keys in place.
        List<IrKey> extKeys = RemoteKeyUtils.filterKeysForPosition(device.getRemoteId(),
                this.keyMapper);
        if (extKeys.size() > 0) {
            drawer.setVisibility(View.VISIBLE);
            this.padAdapter.setKeys(extKeys);
        } else {
            drawer.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDone() {

        // These listeners only swap the handle's icon and background when the drawer opens or
        // closes.
        drawer.setOnDrawerCloseListener(new PurifierDrawerCloseListener(this));
        drawer.setOnDrawerOpenListener(new PurifierDrawerOpenListener(this));
    }

    @Override
    public void onClick(View view) {
        // Tags are strings, and TextUtils.isEmpty also catches null, so an untagged view does
        // nothing.
        String key = (String) view.getTag();
        if (!TextUtils.isEmpty(key)) {
            // A position tag, e.g. positionPrefix + "2" on the fan speed button, is replaced by
            // the remote key that keyMapper holds for that slot; any other tag is sent as it is.
            if (key.contains(RemoteKeyUtils.positionPrefix)) {
                key = keyMapper.lookup(key).getRemoteKey();
            }
            recordRemoteKey(key);

            Analytics.reportDeviceKeyEvent(getActivity(), StatKeys.remoteKey, key);
            // Analytics counts number keys separately from all other keys under type value 11.
            if (IrKeyNames.NUM_KEYS.contains(key)) {
                Analytics.reportDeviceTypeValue(11, Analytics.numKeyLabel);
            } else {
                Analytics.reportDeviceTypeValue(11, Analytics.homeKeyLabel);
            }
        }
    }

    @Override
    protected void onPopMenuItemSelected(PopMenuItem menuItem) {
        switch (menuItem.getId()) {
            case menuIdChange:
                // Stores type 11, the device address and the brand as the current remote before
                // RemoteChanger asks for that brand's remotes.
                CurrentRemote.getInstance().setRemote(11, deviceName,
                        brandId, null);
                RemoteChanger changer = new RemoteChanger(getActivity());
                changer.requestRemotes(11, brandId, 0, 0);
                break;

            case menuIdReplace:
                // Recomputed from keyMapper at click time, so the replace screen opens only while
                // drawer keys exist; otherwise a toast is shown.
                List<IrKey> extKeys = RemoteKeyUtils.filterKeysForPosition(device.getRemoteId(),
                        this.keyMapper);
                if (extKeys.size() > 0) {
                    AppManager.getInstance().startActivityOfClass(getActivity(), ReplaceRemoteKeyActivity
                            .class);
                } else {
                    DialogUtils.showToastRes(R.string.no_more_ext_replace);
                }
                break;

            case menuIdHelp:
                Analytics.reportDeviceHelp(11);
                AppManager.getInstance().startActivityOfClass(getActivity(), PannelUseHelpActivity.class);
                break;

            case 5:
                Analytics.reportBrokenKeyOpened(11);
                startActivity(new Intent(getActivity(), ChooseAirPurifierBrokenKeyActivity.class));
                break;
            case menuIdLearn:
                // Passes null IR data when the device has no panel.
                LearnDeviceActivity.start(getActivity(), this.device, pannel == null ? null : pannel.getIrData());
                break;
            default:
                break;
        }
    }

    /**
     * Adapter for the drawer grid; keys stays null until setKeys is called, and getCount returns 0
     * meanwhile.
     */
    class PurifierKeyAdapter extends BaseAdapter {

        // Outer fragment, used by the key click listener
        final AirPurifierRemoteFragment fragment = AirPurifierRemoteFragment.this;

        private List<IrData.IrKey> keys;

        private PurifierKeyAdapter() {}

        public void setKeys(List<IrData.IrKey> keys) {
            this.keys = keys;
            notifyDataSetChanged();
        }

        public boolean hasKeys() {
            return keys != null && !keys.isEmpty();
        }

        @Override
        public int getCount() {
            return keys == null ? 0 : keys.size();
        }

        @Override
        public Object getItem(int position) {
            return this.keys.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int postion, View view, ViewGroup parent) {
            IrKey data = keys.get(postion);
            // Reuses the recycled view when one is given and gets the button inside it through
            // ViewUtils' cached lookup.
            if (view == null) {
                view = ViewUtils.inflateFromGroup(R.layout.layout_remoter_rect_btn, parent);
            }
            TouchTextView keyView = (TouchTextView) ViewUtils.findCachedView(view, R.id.remoter_common_rectbtn);
            keyView.setText(data.fname);
            // fkey values red, green, blue and yellow, in any letter case, get a matching coloured
            // background, e.g. "Red" gets the red one; every other key gets the plain background.
            if (StringUtils.equalsIgnoreCaseSafe(data.fkey, "red")) {
                keyView.setBackgroundResource(R.drawable.remote_bt_bg_rect_red);
            } else if (StringUtils.equalsIgnoreCaseSafe(data.fkey, "green")) {
                keyView.setBackgroundResource(R.drawable.remote_bt_bg_rect_green);
            } else if (StringUtils.equalsIgnoreCaseSafe(data.fkey, "blue")) {
                keyView.setBackgroundResource(R.drawable.remote_bt_bg_rect_blue);
            } else if (StringUtils.equalsIgnoreCaseSafe(data.fkey, "yellow")) {
                keyView.setBackgroundResource(R.drawable.remote_bt_bg_rect_yellow);
            } else {
                keyView.setBackgroundResource(R.drawable.remote_bt_bg_rect);
            }
            // A new listener is made on each bind with the current key, so a recycled view sends
            // the key for its present position.
            keyView.setOnClickListener(new PurifierKeyClickListener(this, data));
            return keyView;
        }
    }

    @Override
    public void onNotify(EventDispatcher.Event event) {
        super.onNotify(event);
        if (event.type == NotificationType.KEYS_CHANGED) {
            onAction();
        }
    }

    @Override
    public void onStart() {
        // Registered in onStart and removed in onStop, so key changes are only acted on while the
        // fragment is started.
        EventDispatcher.getInstance().addListener(this, NotificationType.KEYS_CHANGED);
        super.onStart();
    }

    @Override
    public void onStop() {
        EventDispatcher.getInstance().removeListener(this, NotificationType.KEYS_CHANGED);
        super.onStop();
    }

    @Override
    protected boolean onOpenRightMenuIntercept(View view) {
        // Reports the menu opening for type value 11, then keeps the base behaviour.
        Analytics.reportDeviceMenu(11);
        return super.onOpenRightMenuIntercept(view);
    }
}

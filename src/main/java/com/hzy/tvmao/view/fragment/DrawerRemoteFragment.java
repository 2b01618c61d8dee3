/*
 * Drives a remote screen through the base fragment's phases. onBegin finds the drawer, grid and
 * handle. onFail, which carries the setup, creates the drawer adapter, picks the current device
 * and its panel, builds the key map and the menu, and asks the device manager to save the panel
 * with KeysLoadedCallback. onDone wires the drawer's open listener. refreshKeys is the path that
 * rebuilds keyMapper, has the subclass tag its fixed keys and fills the drawer with the leftover
 * keys; it runs at setup and on each KEY_REPLACE_FINISHED event received while the fragment is
 * started.
 */
package com.hzy.tvmao.view.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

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
import com.hzy.tvmao.utils.manager.AppManager;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.utils.ui.ViewUtils;
import com.hzy.tvmao.view.activity.LearnDeviceActivity;
import com.hzy.tvmao.view.activity.PannelUseHelpActivity;
import com.hzy.tvmao.view.activity.ReplaceRemoteKeyActivity;
import com.hzy.tvmao.view.widget.PopMenu.PopMenuItem;
import com.hzy.tvmao.view.widget.ReplaceBadKeyHintFrameLayout;
import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.hzy.tvmao.view.widget.TouchTextView;
import com.seldeno.app.data.IrData;
import com.seldeno.atiy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Remote screen with fixed keys on the face and the remote's other keys in a sliding drawer grid.
 * The fixed keys carry either a key name or a position tag ("pos_N") resolved through the custom
 * key map; subclasses give the layout, the device type and the tags.
 */
public abstract class DrawerRemoteFragment extends BaseRemoteFragment {

    /**
     * These ids are handed to each PopMenuItem and matched back in onPopMenuItemSelected.
     */
    private static final int menuIdChange = 0;
    private static final int menuIdReplace = 1;
    private static final int menuIdHelp = 2;
    private static final int menuIdBrokenKey = 5;
    private static final int menuIdLearn = 6;

    /**
     * The panel is null when there is no current device; the learn item and the save-panel call
     * both test it.
     */
    IRPannel pannel;
    IrData irData;
    Device device;
    ImageView handleView;
    /** The hint overlay of the base screen; it is active while a replaced key is being shown. */
    ReplaceBadKeyHintFrameLayout hintGuide;
    View hintView;
    /**
     * Maps position tags to custom key records. It stays null until refreshKeys runs with a
     * device, and onClick ignores position tags while it is null.
     */
    ReverseKeyMap<String, String, CustomRemoteKey> keyMapper;

    private SlidingDrawer drawer;
    private GridView padGrid;
    private ExtKeyAdapter padAdapter;

    /** The device type the screen reports under (7 amplifier, 12 water heater). */
    protected abstract int getDeviceType();

    /** Sets the tags of the fixed keys and their labels from keyMapper. */
    protected abstract void applyTags();

    /** The broken-key chooser for this type. */
    protected abstract Class<?> getBrokenKeyActivity();

    /**
     * Only finds views. onFail reads padGrid and drawer, so they must be found here first.
     */
    @Override
    public void onBegin() {
        padGrid = (GridView) findView(R.id.remoter_extpad);
        handleView = (ImageView) findView(R.id.remoter_hanlder);
        drawer = (SlidingDrawer) findView(R.id.remoter_slidingdrawer);
    }

    @Override
    public void onDone() {
        drawer.setOnDrawerOpenListener(new RemoterDrawerOpenListener(this));
    }

    @Override
    public void onFail() {
        // The adapter must exist before refreshKeys, because setExtKeys hands the key list to it.
        padAdapter = new ExtKeyAdapter();
        padGrid.setAdapter(padAdapter);
        // hintGuide stays null unless the root view is the hint overlay, and onResume checks for
        // that.
        if (getView() instanceof ReplaceBadKeyHintFrameLayout) {
            hintGuide = (ReplaceBadKeyHintFrameLayout) getView();
        }
        device = IrDeviceManager.getInstance().getCurrentDevice();
        if (device != null) {
            pannel = device.findIrPannel();
            setTitle(device.getName());
        } else {
            setTitle(Device.getTypeName(getDeviceType()));
        }
        refreshKeys();

        List<PopMenuItem> menuItems = new ArrayList<>();
        // Change remote is offered only for a device with a brand id of 0 or more, which keeps
        // device non-null when that item is handled.
        if (device != null && device.getBrandId() > -1) {
            menuItems.add(new PopMenuItem(menuIdChange, TmApp.getContext().getResources().getString(R.string
                    .text_acfragment_change_control), R.drawable.drop_icon_remote_exchange));
        }
        menuItems.add(new PopMenuItem(menuIdReplace, TmApp.getContext().getResources().getString(R
                .string.text_rrk_key_replace), R.drawable.drop_icon_replace));
        menuItems.add(new PopMenuItem(menuIdBrokenKey, TmApp.getContext().getResources().getString(R
                .string.content_text_broken_key_repair), R.drawable.drop_icon_remote_badkey));
        menuItems.add(new PopMenuItem(menuIdLearn, TmApp.getContext().getResources().getString(R.string
                .drop_icon_remote_learn), R.drawable.drop_icon_remote_learn_ir));
        menuItems.add(new PopMenuItem(menuIdHelp, TmApp.getContext().getResources().getString(R.string
                .content_text_help), R.drawable.drop_icon_help));
        showPopMenu(menuItems);

        if (pannel != null) {
            IrDeviceManager.getInstance().savePannel(pannel, new KeysLoadedCallback(this));
        }
    }

    /**
     * Rebuilds the custom key map, re-tags the fixed keys and puts the keys left over into the
     * drawer.
     */
    void refreshKeys() {
        // With no device the drawer is hidden and keyMapper keeps its old value, which is null on
        // first setup.
        if (device == null) {
            drawer.setVisibility(View.INVISIBLE);
            return;
        }
        // applyTags reads keyMapper, so the map is rebuilt first. filterKeysForPosition then gets
        // the same map, and its result fills the drawer.
        keyMapper = RemoteKeyUtils.buildCustomKeyMap(device, false);
        applyTags();
        setExtKeys(RemoteKeyUtils.filterKeysForPosition(device.getRemoteId(), keyMapper));
    }

    void setExtKeys(List<IrData.IrKey> keys) {
        // A null or empty list hides the drawer. The adapter still gets the list, so its count
        // drops to 0.
        if (keys != null && keys.size() > 0) {
            drawer.setVisibility(View.VISIBLE);
        } else {
            drawer.setVisibility(View.INVISIBLE);
        }
        padAdapter.setKeys(keys);
    }

    /** Lets the view send its tag on click (the layouts carry no onClick of their own). */
    protected void listen(View... views) {
        for (View v : views) {
            if (v != null) {
                v.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The tag is either a key name or a position tag; an untagged view does nothing.
        String key = (String) view.getTag();
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // contains, not startsWith, so the prefix anywhere in the tag marks a position key. An
        // unmapped position is dropped with nothing sent or reported.
        if (key.contains(RemoteKeyUtils.positionPrefix)) {
            CustomRemoteKey record = keyMapper == null ? null : keyMapper.lookup(key);
            if (record == null) {
                return;
            }
            // For example, the amplifier's menu button, tagged positionPrefix + "1", is sent as
            // the remote key held in that position's custom record.
            key = record.getRemoteKey();
        }
        recordRemoteKey(key);
        Analytics.reportDeviceKeyEvent(getActivity(), StatKeys.remoteKey, key);
        // Besides the per-key event, each press is counted once per device type, either as a
        // number key or as a home key.
        if (IrKeyNames.NUM_KEYS.contains(key)) {
            Analytics.reportDeviceTypeValue(getDeviceType(), Analytics.numKeyLabel);
        } else {
            Analytics.reportDeviceTypeValue(getDeviceType(), Analytics.homeKeyLabel);
        }
    }

    @Override
    protected void onPopMenuItemSelected(PopMenuItem menuItem) {
        switch (menuItem.getId()) {
            case menuIdChange:
                // device is used without a check here because this item exists only for a non-null
                // device with a brand id.
                CurrentRemote.getInstance().setRemote(getDeviceType(), device.getAddress(),
                        device.getBrandId(), null);
                new RemoteChanger(getActivity()).requestRemotes(getDeviceType(), device.getBrandId(), 0, 0);
                break;
            case menuIdReplace:
                // Replacing needs drawer keys to replace with; hasKeys is false for a null or
                // empty list.
                if (padAdapter.hasKeys()) {
                    AppManager.getInstance().startActivityOfClass(getActivity(),
                            ReplaceRemoteKeyActivity.class);
                } else {
                    DialogUtils.showToastRes(R.string.no_more_ext_replace);
                }
                break;
            case menuIdHelp:
                Analytics.reportDeviceHelp(getDeviceType());
                AppManager.getInstance().startActivityOfClass(getActivity(), PannelUseHelpActivity.class);
                break;
            case menuIdBrokenKey:
                Analytics.reportBrokenKeyOpened(getDeviceType());
                startActivity(new Intent(getActivity(), getBrokenKeyActivity()));
                break;
            case menuIdLearn:
                // With no panel, the learn screen gets null IR data.
                LearnDeviceActivity.start(getActivity(), device, pannel == null ? null : pannel.getIrData());
                break;
            default:
                break;
        }
    }

    @Override
    public void onNotify(EventDispatcher.Event event) {
        super.onNotify(event);
        if (event.type == NotificationType.KEY_REPLACE_FINISHED) {
            refreshKeys();
        }
    }

    @Override
    public void onStart() {
        // Registered in onStart and removed in onStop, so a replacement finished while the screen
        // is stopped does not trigger refreshKeys.
        EventDispatcher.getInstance().addListener(this, NotificationType.KEY_REPLACE_FINISHED);
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // hintView is read again on each resume, but only when the root view is the hint overlay.
        if (hintGuide != null) {
            hintView = hintGuide.getCurHintView();
        }
    }

    @Override
    public void onStop() {
        EventDispatcher.getInstance().removeListener(this, NotificationType.KEY_REPLACE_FINISHED);
        super.onStop();
    }

    @Override
    protected boolean onOpenRightMenuIntercept(View view) {
        Analytics.reportDeviceMenu(getDeviceType());
        return super.onOpenRightMenuIntercept(view);
    }

    /**
     * The drawer's extra keys. A null list counts as empty.
     */
    class ExtKeyAdapter extends BaseAdapter {

        final DrawerRemoteFragment fragment = DrawerRemoteFragment.this;

        private List<IrData.IrKey> keys;

        public void setKeys(List<IrData.IrKey> keys) {
            this.keys = keys;
            notifyDataSetChanged();
        }

        public boolean hasKeys() {
            return keys != null && !keys.isEmpty();
        }

        @Override
        public int getCount() {
            // A null list counts as 0 rows, so the grid asks getItem and getView for no position.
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
        public View getView(int position, View view, ViewGroup parent) {
            IrData.IrKey key = keys.get(position);
            // A row is inflated only when no recycled view is given. A new click listener is set
            // on every bind, so a recycled row sends its current key.
            if (view == null) {
                view = ViewUtils.inflateFromGroup(R.layout.layout_remoter_rect_btn, parent);
            }
            TouchTextView keyView = (TouchTextView) ViewUtils.findCachedView(view, R.id.remoter_common_rectbtn);
            keyView.setText(key.fname);
            keyView.setBackgroundResource(R.drawable.remote_bt_bg_rect);
            keyView.setOnClickListener(new RemoterKeyClickListener(this, key));
            return keyView;
        }
    }
}

/*
 * Drives a remote-control screen. loadDevice reads the current device and two cached codes,
 * decides whether remote changing is offered, and fills the extra-key grid through onAction. It
 * then saves the default panel as subPannel and the current panel as mainPannel; their callbacks
 * set the power icon and menu and bind the key views. Taps go to recordRemoteKey, except a slot
 * mapped to BINDPOWER and the hardware volume keys, which go to subPannel; with no subPannel, a
 * dialog offers devices to link. Listeners are added in onStart and removed in onStop, and
 * notifications re-run onAction or loadDevice.
 */
package com.hzy.tvmao.view.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.hzy.tvmao.ActivityLauncher;
import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.control.bean.CurrentRemote;
import com.hzy.tvmao.core.notification.EventDispatcher;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.IrKeyNames;
import com.hzy.tvmao.ir.control.objects.Device;
import com.hzy.tvmao.ir.control.objects.IRPannel;
import com.hzy.tvmao.keys.PrefKeys;
import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.model.db.entity2.CustomRemoteKey;
import com.hzy.tvmao.utils.AppLogger;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.utils.PrefStore;
import com.hzy.tvmao.utils.ReverseKeyMap;
import com.hzy.tvmao.utils.RemoteKeyUtils;
import com.hzy.tvmao.utils.StringUtils;
import com.hzy.tvmao.utils.manager.AppManager;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.utils.ui.KeyBinder;
import com.hzy.tvmao.utils.ui.UiUtils;
import com.hzy.tvmao.utils.ui.ViewUtils;
import com.hzy.tvmao.view.activity.LearnDeviceActivity;
import com.hzy.tvmao.view.activity.PannelUseHelpActivity;
import com.hzy.tvmao.view.activity.ReplaceRemoteKeyActivity;
import com.hzy.tvmao.view.activity.badkey.ChooseSTBBrokenKeyActivity;
import com.hzy.tvmao.view.widget.NavView;
import com.hzy.tvmao.view.widget.PopMenu.PopMenuItem;
import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.hzy.tvmao.view.widget.TouchImageView;
import com.hzy.tvmao.view.widget.TouchTextView;
import com.hzy.tvmao.view.widget.TwoKeyView;
import com.seldeno.app.data.IrData.IrKey;
import com.seldeno.atiy.R;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * 机顶盒遥控器界面
 *
 */
public class RemoteStbFragment extends BaseRemoteFragment implements
        View.OnKeyListener {

    /**
     * Current device from IrDeviceManager; when it is null, onAction leaves keyMapping and the
     * grid keys null.
     */
    private Device device;

    /**
     * Replaced on every loadDevice; buildPopMenu reads it to decide whether to offer the
     * replace-key entry.
     */
    private KeyButtonAdapter keyAdapter;

    /**
     * Maps position tags such as positionPrefix + "5" to custom keys; rebuilt by each onAction.
     */
    protected ReverseKeyMap<String, String, CustomRemoteKey> keyMapping;

    private int brandId = -1;// 设备品牌信息
    private boolean changeable = false;// 是否可以换控

    private String deviceTitle;

    /**
     * Holds the device type, which is the suffix of the PrefStore keys for the cached codes.
     */
    private int deviceId = -1;
    /**
     * Read from PrefStore with a default of 0; a positive brandId makes remote changing available
     * only when both codes are non-zero.
     */
    private int cachedCodeX = 0;
    private int cachedCodeY = 0;

    /**
     * Final ints with constant values, so onPopMenuItemSelected can use them as case labels; they
     * must stay distinct.
     */
    private final int menuUnbind = 0;// popmenu option 解除绑定
    private final int menuChangeControl = 1;// popmenu option 更换控制
    private final int menuReplaceKey = 2;// popmenu option 替换按键
    private final int menuHelp = 3;// popmenu option 帮助
    private final int menuBadKey = 4;// popmenu option 按键修复
    private final int menuLearn = 5;// popmenu option 学习功能


    public GridView extPadGrid;// 第二个界面的扩展按键

    /**
     * mainPannel supplies the IR keys for the on-screen buttons, and subPannel receives BINDPOWER
     * and the hardware volume keys; loadDevice reassigns both, and the listener classes read them.
     */
    IRPannel mainPannel;
    IRPannel subPannel;

    private ViewFlipper padFlipper;// 不同遥控布局的切换
    /**
     * These views are package-private so the drawer, binder and state listeners in this package
     * can change them.
     */
    RadioButton numpadButton;
    private SlidingDrawer drawer;// 第二套按键布局的Layout
    ImageView drawerHandle;
    TwoKeyView volumeKeys;
    TwoKeyView channelKeys;
    NavView navPad;
    TextView powerText;
    View numpadView;

    private TouchTextView menuButton;
    private TouchImageView muteButton;
    private TouchImageView backButton;
    private TouchTextView lastButton;
    /**
     * Slot 5 key; ControlStateListener changes its icon when it is mapped to BINDPOWER.
     */
    TouchTextView powerKey;

    /**
     * Set by KeyViewBinder once the main panel's IR keys are known.
     */
    KeyBinder keyBinder;

    ServerSocket serverSocket = null;
    Socket socket = null;


    public RemoteStbFragment() {
    }

    /**
     * Rebuilds the menu from scratch in this order: unbind only when inputUnbind is true,
     * change-control only when changeable, replace-key only when the grid has keys, then
     * broken-key repair, learn and help every time. It needs keyAdapter, so it runs after
     * loadDevice has created it.
     */
    void buildPopMenu(boolean inputUnbind) {
        List<PopMenuItem> menuItems = new ArrayList<PopMenuItem>();
        if (inputUnbind) {
            menuItems.add(new PopMenuItem(menuUnbind, TmApp.getInstance().getResources().getString(R.string.text_boxir_jiechu), R.drawable.drop_icon_disconnect));
        }
        if (changeable) {
            menuItems.add(new PopMenuItem(menuChangeControl, TmApp.getInstance().getResources().getString(R.string.text_acfragment_change_control), R.drawable.drop_icon_remote_exchange));
        }

        if (keyAdapter.hasKeys()) {
            menuItems.add(new PopMenuItem(menuReplaceKey, TmApp.getInstance().getResources().getString(R.string.text_rrk_key_replace), R.drawable.drop_icon_replace));
        }


        menuItems.add(new PopMenuItem(menuBadKey,TmApp.getInstance().getResources().getString(R.string.content_text_broken_key_repair),R.drawable.drop_icon_remote_badkey));
        menuItems.add(new PopMenuItem(menuLearn,TmApp.getInstance().getResources().getString(R.string.drop_icon_remote_learn),R.drawable.drop_icon_remote_learn_ir));

        menuItems.add(new PopMenuItem(menuHelp, TmApp.getInstance().getResources().getString(R.string.content_text_help),
                R.drawable.drop_icon_help));
        showPopMenu(menuItems);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_remote_stb2;
    }

    @Override
    public void onBegin() {
        // The other methods use these views without null checks, so onBegin must run before them.
        padFlipper = (ViewFlipper) rootView.findViewById(R.id.remoter_padflipper);
        extPadGrid = (GridView) rootView.findViewById(R.id.remoter_extpad);
        drawerHandle = (ImageView) rootView.findViewById(R.id.remoter_hanlder);
        drawer = (SlidingDrawer) rootView.findViewById(R.id.remoter_slidingdrawer);
        numpadButton = (RadioButton) rootView.findViewById(R.id.remoter_numpad_btn);
        volumeKeys = (TwoKeyView) rootView.findViewById(R.id.remoter_twokey_vol);
        navPad = (NavView) rootView.findViewById(R.id.remoter_navpad);
        channelKeys = (TwoKeyView) rootView.findViewById(R.id.remoter_twokey_channel);
        powerText = (TextView) rootView.findViewById(R.id.remote_power);
        numpadView = rootView.findViewById(R.id.remote_numpad);
        menuButton = (TouchTextView) rootView.findViewById(R.id.remote_menu);
        lastButton = (TouchTextView) rootView.findViewById(R.id.remote_last);
        muteButton = (TouchImageView) rootView.findViewById(R.id.remoter_mute);
        backButton = (TouchImageView) rootView.findViewById(R.id.remoter_back);
        powerKey = (TouchTextView) rootView.findViewById(R.id.stb_remoter_tv_power);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hands this fragment to setKeyListener again on every resume, as the View.OnKeyListener
        // whose onKey handles the volume and back keys.
        setKeyListener(this);
    }

    @Override
    public void onDone() {
        // A long press on the volume keys is recorded through LongClickForwarder; the three drawer
        // listeners keep the handle icon and the numpad toggle in step with the drawer.
        volumeKeys
                .setOnTwoKeyLongClickListener(new LongClickForwarder(this));

        // 遥控板打开时，隐藏数字遥控按钮
        drawer.setOnDrawerScrollListener(new DrawerScrollForwarder(
                RemoteStbFragment.this));
        //点击关闭按钮的事件
        drawer.setOnDrawerCloseListener(new DrawerCloseForwarder(
                RemoteStbFragment.this));
        //点击打开按钮的事件
        drawer.setOnDrawerOpenListener(new DrawerOpenForwarder(
                RemoteStbFragment.this));
    }

    @Override
    public void onFail() {
        // Shows a back icon when back is enabled, then reloads everything; binding a device and
        // DEVICE_CHANGED also come through here.
        if (ActivityLauncher.isBackEnabled()) {
            setLeftMenuIcon(R.drawable.action_icon_back, 0);
        }
        loadDevice();
    }

    final void loadDevice() {

        // With no current device, the title, brand and cached codes keep their old values and the
        // rest still runs.
        device = IrDeviceManager.getInstance().getCurrentDevice();
        if (device != null) {
            setTitle(device.getName());
            deviceTitle = device.getAddress();
            deviceId = device.getType();
            brandId = device.getBrandId();
            cachedCodeX = PrefStore.getInstance().getInt(
                    PrefKeys.opAreaIdKey + deviceId, 0);
            cachedCodeY = PrefStore.getInstance().getInt(
                    PrefKeys.opSpIdKey + deviceId, 0);

            // Example: brandId 12 with cached codes 5 and 7 gives true, while brandId 12 with a
            // code of 0, or brandId -1, gives false.
            if (brandId == -1234) {
                changeable = true;
            } else if (brandId == -1235) {
                changeable = true;
            } else if (brandId > 0 && cachedCodeX != 0 && cachedCodeY != 0) {
                changeable = true;
            } else {
                changeable = false;
            }
        }

        // The new adapter must exist before onAction fills it and before buildPopMenu checks it
        // for keys.
        keyAdapter = new KeyButtonAdapter();
        extPadGrid.setAdapter(keyAdapter);
        onAction();
        // The first menu has no unbind entry; ControlStateListener rebuilds it with one once the
        // sub panel has IR data.
        buildPopMenu(false);

        // Each panel field is assigned before its savePannel call, because the callback reads that
        // field back from the fragment.
        subPannel = IrDeviceManager.getInstance().getDefaultPannel();
        IrDeviceManager.getInstance().savePannel(subPannel,
                new ControlStateListener(this));

        mainPannel = IrDeviceManager.getInstance().getCurrentPannel();
        IrDeviceManager.getInstance().savePannel(mainPannel,
                new KeyViewBinder(this));
    }


    public void onAction() {
        // Rebuilds the key map, tags the five fixed buttons with positions 1 to 5, and applies the
        // map to them. It then gives the grid the keys filterKeysForPosition returns for the
        // device's remote id. KEYS_CHANGED also calls it.
        keyMapping = device == null ? null : RemoteKeyUtils.buildCustomKeyMap(device, false);

        // applyCustomKey, onClick and ControlStateListener all look buttons up by these tags, so
        // the tags are set before applyCustomKey runs.
        menuButton.setTag(RemoteKeyUtils.positionPrefix + "1");
        lastButton.setTag(RemoteKeyUtils.positionPrefix + "2");
        muteButton.setTag(RemoteKeyUtils.positionPrefix + "3");
        backButton.setTag(RemoteKeyUtils.positionPrefix + "4");
        powerKey.setTag(RemoteKeyUtils.positionPrefix + "5");

        RemoteKeyUtils.applyCustomKey(keyMapping, menuButton, true);
        RemoteKeyUtils.applyCustomKey(keyMapping, lastButton, true);
        RemoteKeyUtils.applyCustomKey(keyMapping, muteButton, true);
        RemoteKeyUtils.applyCustomKey(keyMapping, backButton, true);
        RemoteKeyUtils.applyCustomKey(keyMapping, powerKey, true);

        List<IrKey> extraKeys = device == null ? null : RemoteKeyUtils.filterKeysForPosition(
                device.getRemoteId(), keyMapping);
        keyAdapter.setKeys(extraKeys);

    }

    @Override
    public void onClick(View v) {

        // The numpad button switches the flipper between child 0 and child 1 and mirrors the state
        // in its checked flag. Every other view carries a key name in its tag.
        switch (v.getId()) {
            case R.id.remoter_numpad_btn:
                if (padFlipper.getDisplayedChild() != 1) {
                    padFlipper.setDisplayedChild(1);
                    numpadButton.setChecked(true);
                } else {
                    padFlipper.setDisplayedChild(0);
                    numpadButton.setChecked(false);
                }
                break;
            default:
                String key = (String) v.getTag();
                // A position tag is first resolved through keyMapping to its mapped key; BINDPOWER
                // sends power to the sub panel and returns before any recording or analytics.
                if (key.contains(RemoteKeyUtils.positionPrefix)) {
                    CustomRemoteKey codeRecord = keyMapping.lookup(key);
                    key = codeRecord.getRemoteKey();
                    if (TextUtils.equals(key, "BINDPOWER")) {
                        sendSubPannelKey("power");
                        return;
                    }
                }
                // Every other key goes to recordRemoteKey, then analytics gets the key and a label
                // telling number keys apart from other keys.
                recordRemoteKey(key);
                Analytics.reportDeviceKeyEvent(getActivity(),
                        StatKeys.remoteKey, key);
                if (IrKeyNames.numberKeys.contains(key)) {
                    Analytics.reportDeviceTypeValue(1, Analytics.numKeyLabel);
                } else {
                    Analytics.reportDeviceTypeValue(1, Analytics.homeKeyLabel);
                }
        }
    }

    /**
     * Sends a non-empty key to subPannel when one exists. With no subPannel, the bind dialog opens
     * instead so a device can be linked first; with a subPannel and an empty key, nothing happens.
     */
    private void sendSubPannelKey(String key) {
        if (subPannel != null && !TextUtils.isEmpty(key)) {
            subPannel.sendKey(key);
            AppLogger.debug("sending subpannel ---- " + key);
        }
        if (subPannel == null) {
            showBindDialog();
        }
    }

    /**
     * Confirming runs UnbindClickListener, which unlinks the two panels and reloads the device.
     */
    private void confirmUnbind() {
        DialogUtils.showConfirmDialog(
                getActivity(),
                TmApp.getInstance().getResources()
                        .getString(R.string.text_stbremoter_unbinddevice), null, (new UnbindClickListener
                        (RemoteStbFragment.this))
        );
    }

    /**
     * Offers only devices whose remote id is 2 and that have an IR panel. The items array is built
     * from tvs in the same order, so a chosen row index is also an index into tvs.
     */
    private void showBindDialog() {
        List<Device> tvs = new ArrayList<Device>();
        List<Device> devices = IrDeviceManager.getInstance().getDevices();
        for (Device d : devices) {
            // 可绑定的电视设备
            if (d != null && d.getRemoteId() == 2) {
                IRPannel irp = d.findIrPannel();
                if (irp != null) {
                    tvs.add(d);
                }
            }
        }
        // With no such device, a toast is shown instead of the dialog.
        if (!tvs.isEmpty()) {
            String[] items = new String[tvs.size()];
            for (int i = 0; i < items.length; i++) {
                items[i] = tvs.get(i).getName();
            }
            final Dialog dialog = new Dialog(getActivity(),
                    R.style.dialog_common_transparent);
            View layout = UiUtils.inflateLayoutFromContext(
                    R.layout.dialog_view_bind_tv, getActivity());
            final ListView list = (ListView) layout
                    .findViewById(R.id.dialog_view_bind_tv_list);
            View okView = layout.findViewById(R.id.dialog_view_bind_tv_ok);
            View cancelView = layout
                    .findViewById(R.id.dialog_view_bind_tv_cancel);

            // -1 means nothing is chosen yet; ChoiceItemClickListener replaces it with the tapped
            // row.
            list.setTag(-1);
            list.setAdapter(new ArrayAdapter<String>(getActivity(),
                    R.layout.common_dialog_single_choice_item, items));
            list.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
            list.setOnItemClickListener(new ChoiceItemClickListener(RemoteStbFragment.this, list));
            okView.setOnClickListener(new BindConfirmClickListener(RemoteStbFragment.this, list, tvs, dialog));
            cancelView.setOnClickListener(new DismissClickListener(RemoteStbFragment.this, dialog));

            // Called after setAdapter, because fixListHeight measures rows that the adapter
            // creates.
            fixListHeight(list);

            dialog.setContentView(layout);
            dialog.show();
        } else {
            DialogUtils
                    .showShortToast(TmApp
                            .getInstance()
                            .getResources()
                            .getString(
                                    R.string.text_stbremoter_addtv));
        }
    }

    /**
     * Caps the list at six visible rows. Fewer than six items use wrap content; otherwise the
     * first six rows are measured unconstrained and summed with five dividers. Example: six 48 px
     * rows with a 1 px divider give 48*6 + 1*5 = 293 px, and any further rows scroll.
     */
    private void fixListHeight(ListView list) {
        ListAdapter adapter = list.getAdapter();
        if (adapter != null) {
            ViewGroup.LayoutParams params = list.getLayoutParams();
            if (adapter.getCount() < 6) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                int total = 0;
                int max = 6;
                for (int i = 0; i < max; i++) {
                    View view = adapter.getView(i, null, list);
                    view.measure(0, 0);
                    total += view.getMeasuredHeight();
                }
                params.height = total
                        + list.getDividerHeight() * (max - 1);
            }
            list.setLayoutParams(params);
        }
    }

    /**
     * 使用遥控板的扩展按键音量加减
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down is handled. Volume up and down are consumed when subPannel exists, and
        // back is consumed only when it closes an open drawer; every other case, key-up included,
        // returns false to leave the event to the system.
        int action = event.getAction();
        if (action == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_VOLUME_UP:
                    if (subPannel != null) {
                        sendSubPannelKey("volume_up");
                    } else {
                        return false;
                    }
                    break;
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    if (subPannel != null) {
                        sendSubPannelKey("volume_down");
                    } else {
                        return false;
                    }
                    break;
                case KeyEvent.KEYCODE_BACK:
                    if (drawer.isOpened()) {
                        drawer.animateClose();
                    } else {
                        return false;
                    }
                    break;
                default:
                    return false;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onNotify(EventDispatcher.Event event) {
        // KEY_EVENT passes a dispatched KeyEvent into onKey with the root view, KEYS_CHANGED
        // re-runs onAction, and DEVICE_CHANGED re-runs onFail to reload the device.
        super.onNotify(event);
        if (event.type == NotificationType.KEY_EVENT) {
            if (event.data instanceof KeyEvent) {
                KeyEvent keyEvent = (KeyEvent) event.data;
                onKey(getView(), keyEvent.getKeyCode(), keyEvent);
                AppLogger.debug("keyevent from MainActivity");
            }
        } else if (event.type == NotificationType.KEYS_CHANGED) {
            onAction();
        } else if (event.type == NotificationType.DEVICE_CHANGED) {
            onFail();
        }

    }

    @Override
    public void onStart() {
        // Registers for the three types onNotify handles; onStop removes the same three, so events
        // arrive only while the fragment is started.
        EventDispatcher.getInstance().addListener(this,
                NotificationType.KEY_EVENT);
        EventDispatcher.getInstance().addListener(this,
                NotificationType.KEYS_CHANGED);
        EventDispatcher.getInstance().addListener(this,
                NotificationType.DEVICE_CHANGED);
        super.onStart();
    }

    @Override
    public void onStop() {
        EventDispatcher.getInstance().removeListener(this,
                NotificationType.KEY_EVENT);
        EventDispatcher.getInstance().removeListener(this,
                NotificationType.KEYS_CHANGED);
        EventDispatcher.getInstance().removeListener(this,
                NotificationType.DEVICE_CHANGED);
        super.onStop();
    }

    @Override
    protected void onPopMenuItemSelected(PopMenuItem menuItem) {
        // Unbind asks for confirmation when a sub panel exists, otherwise it opens the bind
        // dialog.
        switch (menuItem.getId()) {
            case menuUnbind:
                if (subPannel != null) {
                    confirmUnbind();
                } else {
                    showBindDialog();
                }
                break;
            case menuChangeControl:
                // Each branch first sets CurrentRemote with the device address and cached codes.
                // requestRemotes takes cachedCodeY before cachedCodeX. Brand ids 0 and above query
                // by brand, and any other id shows a toast.
                if (brandId == -1234) {
                    CurrentRemote.getInstance().initRemote(1, deviceTitle, cachedCodeX, cachedCodeY, -1, null);
                    CurrentRemote.getInstance().index = -1;
                    new RemoteChanger(getActivity()).requestRemotes(1, 0, cachedCodeY, cachedCodeX);
                } else if (brandId == -1235) {
                    CurrentRemote.getInstance().initRemote(1, deviceTitle, cachedCodeX, cachedCodeY, -1, null);
                    CurrentRemote.getInstance().index = brandId;
                    new RemoteChanger(getActivity()).requestRemoteList();
                } else if (brandId > -1) {
                    CurrentRemote.getInstance().initRemote(1, deviceTitle, cachedCodeX, cachedCodeY, -1, null);
                    CurrentRemote.getInstance().index = brandId;
                    new RemoteChanger(getActivity()).requestRemotes(1, brandId, cachedCodeY, cachedCodeX);
                } else {
                    DialogUtils.showToastRes(R.string.text_cannot_change_remote);
                }
                break;
            case menuReplaceKey:
                AppManager.getInstance().startActivityOfClass(getActivity(), ReplaceRemoteKeyActivity.class);
                break;
            case menuHelp:
                Analytics.reportDeviceHelp(1);
                AppManager.getInstance().startActivityOfClass(getActivity(), PannelUseHelpActivity.class);
                break;

            case menuBadKey://跳转进入修复页面
                Analytics.reportBrokenKeyOpened(1);
                startActivity(new Intent(getActivity(), ChooseSTBBrokenKeyActivity.class));
                break;
            case menuLearn://学习功能
                // Passes the current device and the main panel's IR data to the learning screen.
                LearnDeviceActivity.start(getActivity(),device,mainPannel.getIrData());
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean onLeftViewIntercept(View view) {
        // When back is enabled, the left action finishes the activity and reports it handled;
        // otherwise false leaves the default behaviour.
        if (ActivityLauncher.isBackEnabled()) {
            getActivity().finish();
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected boolean onOpenRightMenuIntercept(View view) {
        // Reports the menu opening, then returns whatever the base class decides.
        Analytics.reportDeviceMenu(1);
        return super.onOpenRightMenuIntercept(view);
    }

    /**
     * Backs the extension grid; a null key list counts as empty for getCount and hasKeys.
     */
    class KeyButtonAdapter extends BaseAdapter {

        final RemoteStbFragment fragment = RemoteStbFragment.this;

        private List<IrKey> keys;

        private KeyButtonAdapter() {
        }

        /**
         * Notifies the grid so it redraws with the new list, which may be null.
         */
        public void setKeys(List<IrKey> keys) {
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
            return keys.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when one is given. The text is fname, and the background follows
            // fkey compared case-insensitively with red, green, blue or yellow, falling back to
            // the plain shape. A fresh DeviceKeyClickListener on every call makes a recycled view
            // send the key it now shows.
            IrKey key = keys.get(position);
            convertView = convertView == null ? ViewUtils.inflateFromGroup(
                    R.layout.layout_remoter_rect_btn, parent) : convertView;
            TouchTextView textView = (TouchTextView) ViewUtils.findCachedView(convertView,
                    R.id.remoter_common_rectbtn);
            textView.setText(key.fname);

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

            textView.setOnClickListener(new DeviceKeyClickListener(
                    KeyButtonAdapter.this, key));
            return textView;
        }

    }
}

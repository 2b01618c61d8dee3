/*
 * Drives an IR remote screen for the current device, reported as device type 3 throughout,
 * together with a bindable TV sub-panel. onBegin only looks up views, onDone attaches the drawer
 * and volume listeners, and onFail, which needs those views, loads the current device, fills the
 * key grid, builds the menu and saves the default and current panels. The save callbacks later set
 * irData, bind keys to the pad views and adjust the power icon and menu. Button clicks record key
 * names through recordRemoteKey, while a BINDPOWER slot and the hardware volume keys go to the
 * sub-panel, and a missing sub-panel opens a dialog for choosing a TV.
 */
package com.hzy.tvmao.view.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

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
import com.hzy.tvmao.utils.AppLogger;
import com.hzy.tvmao.utils.RemoteKeyUtils;
import com.hzy.tvmao.utils.ReverseKeyMap;
import com.hzy.tvmao.utils.StringUtils;
import com.hzy.tvmao.utils.manager.AppManager;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.utils.ui.KeyBinder;
import com.hzy.tvmao.utils.ui.UiUtils;
import com.hzy.tvmao.utils.ui.ViewUtils;
import com.hzy.tvmao.view.activity.LearnDeviceActivity;
import com.hzy.tvmao.view.activity.MainActivity;
import com.hzy.tvmao.view.activity.PannelUseHelpActivity;
import com.hzy.tvmao.view.activity.ReplaceRemoteKeyActivity;
import com.hzy.tvmao.view.activity.badkey.ChooseBoxBrokenKeyActivity;
import com.hzy.tvmao.view.widget.NavView;
import com.hzy.tvmao.view.widget.PopMenu;
import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.hzy.tvmao.view.widget.TouchTextView;
import com.hzy.tvmao.view.widget.TwoKeyView;
import com.seldeno.app.data.IrData;
import com.seldeno.atiy.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class BoxIrRemoteFragment extends BaseRemoteFragment implements View.OnKeyListener {

    /**
     * Adapter of the extension grid; replaced on every onFail, so onAction and showPopMenu must
     * run after it is created.
     */
    private KeyAdapter keyAdapter;
    /**
     * Binds the panel's IR keys to the pad views; stays null until PannelLoadCallback finds IR
     * data, which is why the drawer handlers test it before asking about a numpad.
     */
    KeyBinder keyHelper;
    private TwoKeyView volumeView;
    private TextView backButton;

    private ImageView homeButton;
    private ImageView menuButton;
    TextView powerButton;

    public GridView extPad;

    private NavView navPad;
    private SlidingDrawer drawer;

    /**
     * Maps position tags such as positionPrefix + 4 to the custom key assigned to that slot; built
     * in onAction and read by onClick, the key-replace menu entry and PowerStateCallback.
     */
    ReverseKeyMap<String, String, CustomRemoteKey> tagMap;

    private View powerView;

    private View numpadView;

    ImageView drawerHandle;
    private ViewFlipper padFlipper;
    RadioButton numpadButton;

    private String deviceName;
    private String deviceBrand;

    /**
     * Set by PannelLoadCallback together with hasIrKeys; while hasIrKeys is false, onClick records
     * no keys but still reports analytics.
     */
    IrData irData;
    boolean hasIrKeys = false;

    /**
     * pannel is the current device's panel and subPannel the default panel used for power and
     * volume keys; sending a panel key while subPannel is null opens the bind-TV dialog instead.
     */
    IRPannel pannel;
    IRPannel subPannel;

    private Device device;
    /**
     * -1 means no brand; any value above -1, for example 0, enables the change-remote menu entry.
     */
    private int brandId = -1;
    private boolean canChangeControl = false;

    /**
     * Menu ids matched in onPopMenuItemSelected: 0 bind or rebind the TV, 1 change remote, 2 key
     * replace, 3 help, 4 learn; the broken-key entry uses the literal 5.
     */
    private final int idZero = 0;
    private final int idOne = 1;
    private final int idTwo = 2;
    private final int idThree = 3;
    private final int idFour = 4;

    public BoxIrRemoteFragment() {
        ;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_remote_box_ir2;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this fragment as key listener on each resume, so onKey receives the volume and
        // back key events.
        setKeyListener(this);
    }

    @Override
    public void onBegin() {
        // Only caches views here; listeners are attached in onDone and data is loaded in onFail.
        navPad = (NavView) rootView.findViewById(R.id.remoter_navpad);

        backButton = (TextView) rootView.findViewById(R.id.box_ir_remoter_back);
        homeButton = (ImageView) rootView.findViewById(R.id.remote_home);

        menuButton = (ImageView) rootView.findViewById(R.id.remote_menu);
        powerButton = (TextView) rootView.findViewById(R.id.box_ir_remoter_tv_power);

        extPad = (GridView) getView().findViewById(R.id.remoter_extpad);
        drawer = (SlidingDrawer) getView().findViewById(R.id.remoter_slidingdrawer);
        numpadButton = (RadioButton) rootView.findViewById(R.id.box_ir_remoter_numpad_btn);
        padFlipper = (ViewFlipper) rootView.findViewById(R.id.remoter_padflipper);
        drawerHandle = (ImageView) rootView.findViewById(R.id.remoter_hanlder);
        volumeView = (TwoKeyView) rootView.findViewById(R.id.box_ir_remote_vol_view);
        powerView = rootView.findViewById(R.id.box_ir_remote_power);
        numpadView = rootView.findViewById(R.id.remote_numpad);


    }

    @Override
    public void onFail() {
        // A fresh adapter on each run, so keys from a previously shown device do not remain in the
        // grid until onAction fills it.
        keyAdapter = new KeyAdapter();
        extPad.setAdapter(keyAdapter);
        device = IrDeviceManager.getInstance().getCurrentDevice();
        if (device != null) {
            setTitle(device.getName());
            // deviceName holds the device address, not its display name; it is what the
            // change-remote entry passes to CurrentRemote.
            deviceName = device.getAddress();
            brandId = device.getBrandId();
            deviceBrand = device.getModel();
            // A brand id of -1 means no known brand, so changing the remote is not offered.
            if (brandId > -1) {
                canChangeControl = true;
            } else {
                canChangeControl = false;
            }
        } else {
            // With no device the title falls back to the type-3 name and onAction hides the
            // drawer.
            setTitle(Device.getTypeName(3));
        }

        // onAction must run before showPopMenu, because the keys it loads into the adapter decide
        // whether the key-replace entry appears.
        onAction();
        // This first menu has no disconnect entry; PowerStateCallback rebuilds it with one once
        // the sub-panel proves to have IR data.
        showPopMenu(false);

        // The callbacks given to savePannel read tagMap, pannel and subPannel, so these fields are
        // set before each save is started.
        subPannel = IrDeviceManager.getInstance().getDefaultPannel();
        IrDeviceManager.getInstance().savePannel(subPannel, new PowerStateCallback(this));
        pannel = IrDeviceManager.getInstance().getCurrentPannel();
        // With no current panel, PannelLoadCallback is never attached and no IR keys get bound to
        // the pads.
        if (pannel != null) {
            IrDeviceManager.getInstance().savePannel(pannel, new PannelLoadCallback(this));
        }

    }

    public void onAction() {
        // Without a current device there are no keys to build, so the drawer stays hidden.
        if (device == null) {
            drawer.setVisibility(View.INVISIBLE);
            return;
        }
        tagMap = RemoteKeyUtils.buildCustomKeyMap(device, false);

        // Slots 1 to 4 tag the back, home, menu and power buttons; applyCustomKey uses the tags to
        // apply custom keys, and onClick resolves them back through tagMap.
        backButton.setTag(RemoteKeyUtils.positionPrefix + 1);
        homeButton.setTag(RemoteKeyUtils.positionPrefix + 2);
        menuButton.setTag(RemoteKeyUtils.positionPrefix + 3);
        powerButton.setTag(RemoteKeyUtils.positionPrefix + 4);

        RemoteKeyUtils.applyCustomKey(tagMap, backButton, true);
        RemoteKeyUtils.applyCustomKey(tagMap, homeButton, true);
        RemoteKeyUtils.applyCustomKey(tagMap, menuButton, true);
        RemoteKeyUtils.applyCustomKey(tagMap, powerButton, true);

        // The keys returned for this remote id fill the drawer grid; an empty result hides the
        // drawer.
        List<IrData.IrKey> extKeys = RemoteKeyUtils.filterKeysForPosition(device.getRemoteId(), tagMap);
        if (extKeys.size() > 0) {
            drawer.setVisibility(View.VISIBLE);
            keyAdapter.setKeys(extKeys);
        } else {
            drawer.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Builds the menu in display order; the three optional entries depend on useDisconnect,
     * canChangeControl and whether the grid has keys. Entries are identified by id, not position,
     * so help is id 3 yet listed last.
     */
    void showPopMenu(boolean useDisconnect) {
        List<PopMenu.PopMenuItem> items = new ArrayList<PopMenu.PopMenuItem>();
        if (useDisconnect) {
            items.add(new PopMenu.PopMenuItem(0, TmApp.getInstance().getResources().getString(R.string.text_boxir_jiechu),
                    R.drawable.drop_icon_disconnect));
        }
        if (canChangeControl) {
            items.add(new PopMenu.PopMenuItem(1,
                    TmApp.getInstance().getResources().getString(R.string.text_acfragment_change_control),
                    R.drawable.drop_icon_remote_exchange));
        }
        if (keyAdapter.hasKeys()) {
            items.add(new PopMenu.PopMenuItem(2, TmApp.getInstance().getResources()
                    .getString(R.string.text_rrk_key_replace), R.drawable.drop_icon_replace));
        }
        items.add(new PopMenu.PopMenuItem(5, TmApp.getInstance().getResources().getString(R.string.content_text_broken_key_repair), R.drawable.drop_icon_remote_badkey));
        items.add(new PopMenu.PopMenuItem(4, TmApp.getInstance().getResources()
                .getString(R.string.drop_icon_remote_learn), R.drawable.drop_icon_remote_learn_ir));
        items.add(new PopMenu.PopMenuItem(3,
                TmApp.getInstance().getResources().getString(R.string.content_text_help),
                R.drawable.drop_icon_help));
        showPopMenu(items);
    }

    @Override
    public void onDone() {

        volumeView.setOnTwoKeyLongClickListener(new TwoKeyLongClickHandler(this));

        drawer.setOnDrawerScrollListener(new DrawerScrollHandler(this));

        drawer.setOnDrawerCloseListener(new DrawerCloseHandler(this));

        drawer.setOnDrawerOpenListener(new DrawerOpenHandler(this));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.box_ir_remoter_numpad_btn:
                // Toggles between flipper child 0 and the numpad at child 1, keeping the radio
                // button's checked state in step.
                if (padFlipper.getDisplayedChild() != 1) {
                    padFlipper.setDisplayedChild(1);
                    numpadButton.setChecked(true);
                } else {
                    padFlipper.setDisplayedChild(0);
                    numpadButton.setChecked(false);
                }
                break;
            default:
                // Every other clickable view carries either a plain key name or a position tag as
                // its String tag.
                String keyCode = (String) v.getTag();
                if (hasIrKeys) {
                    // A position tag such as positionPrefix + 4 is swapped for the custom key of
                    // that slot; BINDPOWER sends power to the TV sub-panel instead, and the break
                    // also skips the analytics below.
                    if (keyCode.contains(RemoteKeyUtils.positionPrefix)) {
                        keyCode = tagMap.lookup(keyCode).getRemoteKey();
                        if (TextUtils.equals(keyCode, "BINDPOWER")) {
                            sendPannelKey("power");
                            break;
                        }
                    }
                    recordRemoteKey(keyCode);
                }
                // Runs whether or not IR keys are loaded; number keys count under the number
                // label, every other key under the home label.
                if (IrKeyNames.numberKeys.contains(keyCode)) {
                    Analytics.reportDeviceTypeValue(3, Analytics.numKeyLabel);
                } else {
                    Analytics.reportDeviceTypeValue(3, Analytics.homeKeyLabel);
                }
                break;
        }
    }

    /**
     * Called by PannelLoadCallback with the panel's keys; a new KeyBinder takes them and is bound
     * to the volume, numpad, power and navigation views.
     */
    void showKeyHelper(ArrayList<IrData.IrKey> irKeys) {
        keyHelper = new KeyBinder(irKeys);
        keyHelper.bindVolumeView(volumeView);
        keyHelper.bindNumpad(numpadView, numpadButton);
        keyHelper.bindPowerView(powerView);
        keyHelper.bindNavPad(navPad);
    }

    /**
     * Reports the key first, then sends it only when a sub-panel exists and the key is not empty.
     * The cast requires the hosting activity to be MainActivity. With no sub-panel the bind-TV
     * dialog opens instead.
     */
    private void sendPannelKey(String key) {
        Analytics.reportDeviceKeyEvent(getActivity(), StatKeys.remoteKey, key);
        if (subPannel != null && !TextUtils.isEmpty(key)) {
            subPannel.sendKey(key);
            MainActivity activity = (MainActivity) getActivity();
            activity.onMenuReady();
            AppLogger.debug("sending subpannel ---- " + key);
        }
        if (subPannel == null) {
            showBindTvDialog();
        }
    }

    /**
     * Asks for confirmation before unbinding; the confirm listener unlinks the two panels and
     * reruns onFail.
     */
    private void showRebindConfirm() {
        DialogUtils.showConfirmDialog(
                getActivity(),
                TmApp.getInstance().getResources().getString(R.string.text_boxir_tip), null,
                new RebindPannelClickListener(this));
    }

    private void showBindTvDialog() {
        List<Device> tvDevices = IrDeviceManager.getInstance().getDevices();
        List<Device> remoteList = new ArrayList<Device>();
        // Candidates are the devices whose remote id is 2; null entries are skipped. With no
        // candidate only a toast is shown.
        for (Device d : tvDevices) {
            if (d == null) {
                continue;
            }
            if (d.getRemoteId() == 2) {
                remoteList.add(d);
            }
        }
        if (!remoteList.isEmpty()) {
            // Row i shows remoteList.get(i), and BindTvConfirmListener relies on this to map the
            // stored row position back to a device.
            final String[] items = new String[remoteList.size()];
            for (int i = 0; i < items.length; i++) {
                items[i] = remoteList.get(i).getName();
            }
            final Dialog dialog = new Dialog(getActivity(), R.style.dialog_common_transparent);
            View root = UiUtils.inflateLayoutFromContext(R.layout.dialog_view_bind_tv,
                    getActivity());

            ListView tvlist = (ListView) root.findViewById(R.id.dialog_view_bind_tv_list);
            View ok = root.findViewById(R.id.dialog_view_bind_tv_ok);
            View cancel = root.findViewById(R.id.dialog_view_bind_tv_cancel);

            // -1 marks that no row has been chosen yet.
            tvlist.setTag(-1);
            tvlist.setAdapter(new ArrayAdapter<String>(getActivity(),
                    R.layout.common_dialog_single_choice_item, items));
            tvlist.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            tvlist.setOnItemClickListener(new BindTvItemClickListener(this, tvlist));
            ok.setOnClickListener(new BindTvConfirmListener(this, tvlist, remoteList, dialog));

            cancel.setOnClickListener(new DismissDialogListener(this, dialog));
            // The list height is fixed before the view is set on the dialog, capping the visible
            // rows at six.
            adjustListHeight(tvlist);
            dialog.setContentView(root);

            Display d = getActivity().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
            // The dialog is 90% of the display width; for example, a 1080 px wide display gives
            // 972 px.
            lp.width = (int) (d.getWidth() * 0.9);
            dialog.getWindow().setAttributes(lp);

            dialog.show();
        } else {
            DialogUtils.showShortToast(TmApp.getInstance().getResources().getString(R.string.text_boxir_tip_notv));
        }
    }

    /**
     * Fewer than 6 items let the list wrap its content; otherwise the height is the measured
     * height of the first 6 rows plus 5 dividers. For example, six 100 px rows with 2 px dividers
     * give 610 px, and further rows scroll.
     */
    private void adjustListHeight(ListView myListView) {
        ListAdapter myListAdapter = myListView.getAdapter();
        int totalHeight = 0;
        if (myListAdapter != null) {
            ViewGroup.LayoutParams params = myListView.getLayoutParams();
            if (myListAdapter.getCount() < 6) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                for (int i = 0; i < 6; i++) {
                    View listItem = myListAdapter.getView(i, null, myListView);
                    // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural
                    // height.
                    listItem.measure(0, 0);
                    totalHeight += listItem.getMeasuredHeight();
                }

                totalHeight += myListView.getDividerHeight() * 5;
                params.height = totalHeight;
            }
            myListView.setLayoutParams(params);
        }
    }

    @Override
    protected void onPopMenuItemSelected(PopMenu.PopMenuItem item) {
        switch (item.getId()) {
            // With a sub-panel already bound, confirm before unbinding; otherwise go straight to
            // choosing a TV.
            case idZero:
                if (subPannel != null) {
                    showRebindConfirm();
                } else {
                    showBindTvDialog();
                }
                break;

            case idOne:
                // Records the current remote as type 3 with its address and brand, then asks
                // RemoteChanger for remotes of that brand.
                CurrentRemote current = CurrentRemote.getInstance();
                current.setRemote(3, deviceName, brandId, null);
                RemoteChanger changer = new RemoteChanger(getActivity());
                changer.requestRemotes(3, brandId, 0, 0);
                break;

            case idTwo:
                // Rechecks for extension keys when the entry is picked and shows a toast when none
                // are left to replace.
                if (RemoteKeyUtils.filterKeysForPosition(device.getRemoteId(), tagMap).size() > 0) {
                    AppManager.getInstance().startActivityOfClass(getActivity(),
                            ReplaceRemoteKeyActivity.class);
                } else {
                    DialogUtils.showToastRes(R.string.no_more_ext_replace);
                }
                break;

            case idThree:
                Analytics.reportDeviceHelp(3);
                AppManager.getInstance().startActivityOfClass(getActivity(),
                        PannelUseHelpActivity.class);
                break;

            case idFour:
                // With no current panel, learning starts from empty IR data.
                LearnDeviceActivity.start(this.getActivity(), device, pannel == null ? null : pannel.getIrData());
                break;
            // The broken-key repair entry reports the open, then starts its activity directly.
            case 5:
                Analytics.reportBrokenKeyOpened(3);
                startActivity(new Intent(getActivity(), ChooseBoxBrokenKeyActivity.class));
                break;
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean consumed = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_VOLUME_UP:
                    if (subPannel != null) {
                        consumed = true;
                        sendPannelKey("volume_up");
                    }
                    break;
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    if (subPannel != null) {
                        consumed = true;
                        sendPannelKey("volume_down");
                    }
                    break;
                case KeyEvent.KEYCODE_BACK:
                    if (drawer.isOpened()) {
                        consumed = true;
                        drawer.animateClose();
                    }
                    break;
            }
        }
        return consumed;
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
        EventDispatcher.getInstance().addListener(this, NotificationType.KEYS_CHANGED);
        super.onStart();
    }

    @Override
    public void onStop() {
        EventDispatcher.getInstance().removeListener(this, NotificationType.KEYS_CHANGED);
        super.onStop();
    }

    @Override
    protected boolean onOpenRightMenuIntercept(View menu) {
        Analytics.reportDeviceMenu(3);
        return super.onOpenRightMenuIntercept(menu);
    }

    /**
     * Feeds the extension grid from the list passed to setKeys; an unset list counts as empty.
     * Each cell gets a red, green, blue or yellow background when its fkey matches that name
     * case-insensitively, the plain background otherwise, and a listener that records its fkey.
     */
    class KeyAdapter extends BaseAdapter {

        /**
         * Gives KeyClickListener access to the enclosing fragment so it can record keys through
         * it.
         */
        final BoxIrRemoteFragment fragment = BoxIrRemoteFragment.this;

        private List<IrData.IrKey> keys;

        private KeyAdapter() {
        }

        public boolean hasKeys() {
            return keys != null && !keys.isEmpty();
        }

        public void setKeys(List<IrData.IrKey> keys) {
            this.keys = keys;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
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
            IrData.IrKey k = keys.get(position);

            // Reuses a recycled cell when one is given; findCachedView then looks up the button
            // inside it.
            View view = (convertView == null) ? ViewUtils.inflateFromGroup(
                    R.layout.layout_remoter_rect_btn, parent) : convertView;

            TouchTextView textView = (TouchTextView) ViewUtils.findCachedView(view,
                    R.id.remoter_common_rectbtn);
            textView.setText(k.fname);

            if (StringUtils.equalsIgnoreCaseSafe(k.fkey, "red")) {
                textView.setBackgroundResource(R.drawable.remote_bt_bg_rect_red);
            } else if (StringUtils.equalsIgnoreCaseSafe(k.fkey, "green")) {
                textView.setBackgroundResource(R.drawable.remote_bt_bg_rect_green);
            } else if (StringUtils.equalsIgnoreCaseSafe(k.fkey, "blue")) {
                textView.setBackgroundResource(R.drawable.remote_bt_bg_rect_blue);
            } else if (StringUtils.equalsIgnoreCaseSafe(k.fkey, "yellow")) {
                textView.setBackgroundResource(R.drawable.remote_bt_bg_rect_yellow);
            } else {
                textView.setBackgroundResource(R.drawable.remote_bt_bg_rect);
            }
            // A new listener on each bind, so a recycled cell always records the key at its
            // current position.
            textView.setOnClickListener(new KeyClickListener(this, k));
            return textView;
        }

    }

}

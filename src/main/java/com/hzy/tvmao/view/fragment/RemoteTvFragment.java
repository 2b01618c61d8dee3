/*
 * Runs a remote-control screen. It finds the fixed buttons and the sliding drawer, wires
 * listeners, loads the current IR panel and device, and builds a popup menu and an extension key
 * grid. The setup runs through the base class hooks onBegin, onDone and onFail; initRemote fills
 * the key grid before building the menu, because one menu entry depends on those keys. Key presses
 * turn a view tag into a key name and pass it to recordRemoteKey. While the fragment is started, a
 * remoteKeysChanged event reruns onAction. The views, irPannel and keyLayout have package access
 * so that the listener classes can change them.
 */
package com.hzy.tvmao.view.fragment;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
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
import com.hzy.tvmao.utils.RemoteKeyUtils;
import com.hzy.tvmao.utils.ReverseKeyMap;
import com.hzy.tvmao.utils.StringUtils;
import com.hzy.tvmao.utils.manager.AppManager;
import com.hzy.tvmao.utils.ui.KeyBinder;
import com.hzy.tvmao.utils.ui.ViewUtils;
import com.hzy.tvmao.view.activity.LearnDeviceActivity;
import com.hzy.tvmao.view.activity.PannelUseHelpActivity;
import com.hzy.tvmao.view.activity.ReplaceRemoteKeyActivity;
import com.hzy.tvmao.view.activity.badkey.ChooseTvBrokenKeyActivity;
import com.hzy.tvmao.view.widget.NavView;
import com.hzy.tvmao.view.widget.PopMenu.PopMenuItem;
import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.hzy.tvmao.view.widget.TouchTextView;
import com.hzy.tvmao.view.widget.TwoKeyView;
import com.seldeno.app.data.IrData;
import com.seldeno.app.data.IrData.IrKey;
import com.seldeno.atiy.R;

import java.util.ArrayList;
import java.util.List;

public class RemoteTvFragment extends BaseRemoteFragment implements View.OnKeyListener {

    /**
     * onKey uses this drawer to close it on back.
     */
    private SlidingDrawer drawer;
    /**
     * Child 0 and child 1 are switched by the number pad button in onClick.
     */
    private ViewFlipper padFlipper;
    /**
     * Menu item ids; the id 5 below is a literal id sharing this id space.
     */
    private final int menuIdChange = 0;
    private final int menuIdReplace = 1;
    private final int menuIdHelp = 2;
    private final int menuIdLearn = 3;

    @Override
    public void onResume() {
        super.onResume();
        // Re-registers this fragment as the key listener on every resume, so onKey keeps receiving
        // the back key.
        setKeyListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_remote_tv2;
    }

    @Override
    public void onBegin() {
        // This button comes from the action bar view, not from rootView.
        leftMenuButton = getActionBarView().findViewById(R.id.common_actionbar_leftmenu);
        padFlipper = (ViewFlipper) rootView.findViewById(R.id.remoter_padflipper);
        extPadGrid = (GridView) rootView.findViewById(R.id.remoter_extpad);
        handleImage = (ImageView) rootView.findViewById(R.id.remoter_hanlder);
        drawer = (SlidingDrawer) rootView.findViewById(R.id.remoter_slidingdrawer);
        numpadButton = (RadioButton) rootView.findViewById(R.id.remoter_numpad_btn);
        volumeTwoKeyView = (TwoKeyView) rootView.findViewById(R.id.remoter_twokey_anther_vol);
        homeButton = rootView.findViewById(R.id.remote_home);
        backText = (TextView) rootView.findViewById(R.id.tv_remote_back);
        inputText = (TextView) rootView.findViewById(R.id.input);
        navPad = (NavView) rootView.findViewById(R.id.remoter_navpad);
        muteButton = rootView.findViewById(R.id.remote_mute);
        powerText = (TextView) rootView.findViewById(R.id.power);
        numpadView = rootView.findViewById(R.id.remote_numpad);
        // Every view field used later by onDone, onAction and the listener classes is looked up
        // here.
        menuView = rootView.findViewById(R.id.tv_remoter_menu);
    }

    @Override
    public void onDone() {
        // Each listener keeps a reference to this fragment and works on its package-access fields.
        volumeTwoKeyView.setOnTwoKeyLongClickListener(new RemoteTwoKeyLongClickListener(this));
        drawer.setOnDrawerScrollListener(new DrawerScrollListener2(this));
        drawer.setOnDrawerCloseListener(new DrawerCloseListener3(this));
        drawer.setOnDrawerOpenListener(new DrawerOpenListener3(this));

        leftMenuButton.setOnClickListener(new MainMenuClickListener(this));
    }

    @Override
    public void onFail() {
        // The remote setup starts from this hook.
        initRemote();
    }

    /**
     * The order matters: the adapter must exist before onAction calls setKeys and before buildMenu
     * calls hasKeys. savePannel comes last, and its callback builds keyLayout from the saved
     * panel.
     */
    private void initRemote() {
        irPannel = IrDeviceManager.getInstance().getCurrentPannel();
        keyAdapter = new RemoteKeyAdapter();
        extPadGrid.setAdapter(keyAdapter);
        device = IrDeviceManager.getInstance().getCurrentDevice();
        onAction();
        buildMenu();
        IrDeviceManager.getInstance().savePannel(irPannel, new DeviceReadyCallback(this));
    }

    /**
     * Copies the device's details into fields and sets the title. It then lists the menu entries
     * that apply. Example: a device with brandId 12 and three grid keys gives five entries. A
     * first call with no device gives three: broken key, learn and help.
     */
    private void buildMenu() {
        if (device != null) {
            deviceName = device.getAddress();
            brandId = device.getBrandId();
            deviceRemark = device.getModel();
            // A brandId of 0 or more enables the change-remote entry. The default of -1 disables
            // it.
            if (brandId > -1) {
                hasRemoteControl = true;
            } else {
                hasRemoteControl = false;
            }
            setTitle(device.getName());
        } else {
            // Without a device, the title falls back to the name that Device gives for type code
            // 2.
            setTitle(Device.getTypeName(2));
        }

        List<PopMenuItem> items = new ArrayList<PopMenuItem>();
        if (hasRemoteControl) {
            items.add(new PopMenuItem(menuIdChange, TmApp.getInstance().getResources().getString(R.string.text_acfragment_change_control),
                    R.drawable.drop_icon_remote_exchange));
        }
        if (keyAdapter.hasKeys()) {
            items.add(new PopMenuItem(menuIdReplace, TmApp.getInstance().getResources().getString(R.string.text_rrk_key_replace),
                    R.drawable.drop_icon_replace));
        }
        items.add(new PopMenuItem(5, TmApp.getInstance().getResources().getString(R.string.content_text_broken_key_repair),
                R.drawable.drop_icon_remote_badkey));
        items.add(new PopMenuItem(menuIdLearn, TmApp.getInstance().getResources().getString(R.string.drop_icon_remote_learn),
                R.drawable.drop_icon_remote_learn_ir));
        items.add(new PopMenuItem(menuIdHelp, TmApp.getInstance().getResources().getString(R.string.content_text_help),
                R.drawable.drop_icon_help));
        // The menu is rebuilt on every call, so it follows the current device and keys.
        showPopMenu(items);
    }

    /**
     * Rebuilds the custom key map, tags the five fixed buttons by position and refills the
     * extension grid. It also runs again on remoteKeysChanged.
     */
    public void onAction() {
        // buildCustomKeyMap is called with false for the current device. With no device, the map
        // is null.
        keyTagMap = device == null ? null : RemoteKeyUtils.buildCustomKeyMap(device, false);

        int position = 1;
        // The position counter gives inputText the tag prefix+"1", menuView prefix+"2", and so on
        // up to muteButton with prefix+"5". onClick looks these tags up in keyTagMap.
        inputText.setTag(RemoteKeyUtils.positionPrefix + position++);
        menuView.setTag(RemoteKeyUtils.positionPrefix + position++);
        backText.setTag(RemoteKeyUtils.positionPrefix + position++);
        homeButton.setTag(RemoteKeyUtils.positionPrefix + position++);
        muteButton.setTag(RemoteKeyUtils.positionPrefix + position++);
        // Customization is applied only after every tag is set, so each button can be matched by
        // its position tag.
        RemoteKeyUtils.applyCustomKey(keyTagMap, inputText, true);
        RemoteKeyUtils.applyCustomKey(keyTagMap, menuView, true);
        RemoteKeyUtils.applyCustomKey(keyTagMap, backText, true);
        RemoteKeyUtils.applyCustomKey(keyTagMap, homeButton, true);
        RemoteKeyUtils.applyCustomKey(keyTagMap, muteButton, true);

        // With no device, as in buildMenu, the extension grid is left empty.
        List<IrKey> keys = device == null ? null : RemoteKeyUtils.filterKeysForPosition(device.getRemoteId(), keyTagMap);
        keyAdapter.setKeys(keys);
    }

    @Override
    public void onClick(View v) {
        // The number pad button switches the pad flipper. Any other view that has this listener is
        // treated as a remote key.
        switch (v.getId()) {
            case R.id.remoter_numpad_btn:
                // Example: when child 0 is showing, a click shows child 1 and checks the button.
                // The next click goes back to child 0 and unchecks it.
                if (padFlipper.getDisplayedChild() != 1) {
                    padFlipper.setDisplayedChild(1);
                    numpadButton.setChecked(true);
                } else {
                    padFlipper.setDisplayedChild(0);
                    numpadButton.setChecked(false);
                }
                break;
            default:
                // The tag is a String key name. Position tags set in onAction are mapped to the
                // custom key's remote key name, and other tags are used as they are.
                String learnName = (String) v.getTag();
                if (learnName.contains(RemoteKeyUtils.positionPrefix)) {
                    learnName = keyTagMap.lookup(learnName).getRemoteKey();
                }
                recordRemoteKey(learnName);
                Analytics.reportDeviceKeyEvent(getActivity(), StatKeys.remoteKey, learnName);

                // Number keys report numKeyLabel and every other key reports homeKeyLabel, both
                // with type code 2.
                if (IrKeyNames.numberKeys.contains(learnName)) {
                    Analytics.reportDeviceTypeValue(2, Analytics.numKeyLabel);
                } else {
                    Analytics.reportDeviceTypeValue(2, Analytics.homeKeyLabel);
                }
                break;
        }
    }

    /**
     * Created in initRemote. buildMenu and onAction both use it, so neither can run before it
     * exists.
     */
    private RemoteKeyAdapter keyAdapter;

    @Override
    protected void onPopMenuItemSelected(PopMenuItem item) {
        // Ids 0 to 3 are the named constants, and 5 is the broken-key entry. Each case opens a
        // screen, and two of them also set up data or report analytics first.
        switch (item.getId()) {
            case menuIdChange:
                // 需要设置远程控制器参数
                CurrentRemote.getInstance().setRemote(2, deviceName, brandId, null);
                // The brand id sent here is the one taken in buildMenu.
                new RemoteChanger(getActivity()).requestRemotes(2, brandId, 0, 0);
                break;
            case menuIdReplace:
                AppManager.getInstance().startActivityOfClass(getActivity(), ReplaceRemoteKeyActivity.class);
                break;
            case menuIdHelp:
                Analytics.reportDeviceHelp(2);
                AppManager.getInstance().startActivityOfClass(getActivity(),
                        PannelUseHelpActivity.class);
                break;
            case menuIdLearn:
                // Needs irPannel, which initRemote sets from the device manager.
                LearnDeviceActivity.start(getActivity(), device, irPannel.getIrData());
                break;
            case 5:
                // The report is sent before the activity starts, with the same type code 2.
                Analytics.reportBrokenKeyOpened(2);
                startActivity(new Intent(getActivity(), ChooseTvBrokenKeyActivity.class));
                break;
        }
    }

    ////////////////////////////////////////////////////////// view defination////////////////////////////////////////////////////////////
    TextView powerText;
    /**
     * Public, unlike the other view fields. initRemote sets keyAdapter on it.
     */
    public GridView extPadGrid;
    TwoKeyView volumeTwoKeyView;
    /**
     * The drawer listeners hide and show this button. onClick keeps its checked state in step with
     * the flipper.
     */
    RadioButton numpadButton;
    /**
     * The drawer open and close listeners swap this handle's icon and background.
     */
    ImageView handleImage;
    View numpadView;
    NavView navPad;

    private View leftMenuButton;
    private View homeButton;
    private View muteButton;
    private TextView inputText;
    private TextView backText;
    private View menuView;
    ///////////////////////////////////////////////////////////inner class define//////////////////////////////////////////////////////////

    class RemoteKeyAdapter extends BaseAdapter {

        // enclosing fragment, used by the key click listeners
        final RemoteTvFragment owner = RemoteTvFragment.this;

        /**
         * Null until setKeys runs. getCount and hasKeys treat null as an empty list.
         */
        private List<IrKey> keys;

        private RemoteKeyAdapter() {
        }

        /**
         * Accepts null. notifyDataSetChanged makes the grid redraw with the new list.
         */
        public void setKeys(List<IrKey> keys) {
            this.keys = keys;
            notifyDataSetChanged();
        }

        /**
         * buildMenu uses this to decide whether to offer the replace-key entry.
         */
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
            // The position doubles as the item id, because the keys carry no stable id of their
            // own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled views are reused, and each bind sets the label, the background and the
            // listener again, so no state is left over from the previous key.
            IrData.IrKey key = keys.get(position);
            convertView = convertView == null ? ViewUtils.inflateFromGroup(R.layout.layout_remoter_rect_btn, parent) : convertView;
            TouchTextView keyView = ViewUtils.findCachedView(convertView, R.id.remoter_common_rectbtn);
            keyView.setText(key.fname);
            // Colour keys are matched on fkey without regard to case, so "RED" and "red" both get
            // the red background. Every other key gets the plain rectangle.
            if (StringUtils.equalsIgnoreCaseSafe(key.fkey, "red")) {
                keyView.setBackgroundResource(R.drawable.remote_bt_bg_rect_red);
            } else if (StringUtils.equalsIgnoreCaseSafe(key.fkey, "green")) {
                keyView.setBackgroundResource(R.drawable.remote_bt_bg_rect_green);
            } else if (StringUtils.equalsIgnoreCaseSafe(key.fkey, "blue")) {
                keyView.setBackgroundResource(R.drawable.remote_bt_bg_rect_blue);
            } else if (StringUtils.equalsIgnoreCaseSafe(key.fkey, "yellow")) {
                keyView.setBackgroundResource(R.drawable.remote_bt_bg_rect_yellow);
            } else {
                keyView.setBackgroundResource(R.drawable.remote_bt_bg_rect);
            }
            // A new listener is attached on each bind, so a recycled view reports the key it now
            // shows.
            keyView.setOnClickListener(new RemoteKeyClickListener(this, key));
            return keyView;
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is handled. Returning true consumes a back press that closes an open
        // drawer. Any other case returns false, so normal back handling goes on.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (drawer.isOpened()) {
                        drawer.animateClose();
                        return true;
                    }
                    break;
            }
        }
        return false;
    }

    @Override
    public void onNotify(EventDispatcher.Event event) {
        super.onNotify(event);
        // A change to the remote keys rebuilds the tags, the custom key map and the grid through
        // onAction.
        if (event.type == NotificationType.remoteKeysChanged) {
            onAction();
        }
    }

    @Override
    public void onStart() {
        // The subscription is added in onStart and removed in onStop as a pair, so notifications
        // arrive only while the fragment is started.
        EventDispatcher.getInstance().addListener(this,
                NotificationType.remoteKeysChanged);
        super.onStart();
    }

    @Override
    public void onStop() {
        EventDispatcher.getInstance().removeListener(this,
                NotificationType.remoteKeysChanged);
        super.onStop();
    }

    @Override
    protected boolean onOpenRightMenuIntercept(View view) {
        // Reports the menu opening with type code 2, then leaves the decision to the base class.
        Analytics.reportDeviceMenu(2);
        return super.onOpenRightMenuIntercept(view);
    }

    /**
     * Set in initRemote and read by DeviceReadyCallback and by the learn menu entry.
     */
    IRPannel irPannel;
    /**
     * Built by DeviceReadyCallback. It stays null until then, so the drawer-close listener checks
     * it.
     */
    KeyBinder keyLayout;
    private Device device;
    private String deviceName;
    /**
     * -1 means no brand, which leaves hasRemoteControl false in buildMenu.
     */
    private int brandId = -1;
    private boolean hasRemoteControl = false;
    private String deviceRemark;
    /**
     * Maps the position tags from onAction to custom keys. It is null when there is no device.
     */
    private ReverseKeyMap<String, String, CustomRemoteKey> keyTagMap;

}

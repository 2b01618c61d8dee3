/*
 * Projector remote screen. onBegin finds the views, onDone attaches the long-press and drawer
 * listeners, and onFail loads the current IR device, fills the drawer's extension grid and builds
 * the pop menu. Every key press goes through recordRemoteKey, using the key name held in the
 * view's tag; a position tag is first translated through keyTags. Power, number pad, zoom, second
 * volume and nav pad are bound only after savePannel calls back with the panel's IR data. A
 * customKeysChanged event, listened for between onStart and onStop, reruns onAction.
 */
package com.hzy.tvmao.view.fragment;

import android.content.Intent;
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
import com.hzy.tvmao.control.bean.CurrentRemote;
import com.hzy.tvmao.core.notification.EventDispatcher;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.IrKeyNames;
import com.hzy.tvmao.ir.control.objects.Device;
import com.hzy.tvmao.ir.control.objects.IRPannel;
import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.model.db.entity2.CustomRemoteKey;
import com.hzy.tvmao.utils.manager.AppManager;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.utils.ReverseKeyMap;
import com.hzy.tvmao.utils.RemoteKeyUtils;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.utils.ui.KeyBinder;
import com.hzy.tvmao.utils.ui.ViewUtils;
import com.hzy.tvmao.view.activity.LearnDeviceActivity;
import com.hzy.tvmao.view.activity.PannelUseHelpActivity;
import com.hzy.tvmao.view.activity.ReplaceRemoteKeyActivity;
import com.hzy.tvmao.view.activity.badkey.ChooseProjectorBrokenKeyActivity;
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

public class RemoteProjectorFragment extends BaseRemoteFragment {
    private TextView                                            menuView, backView;                                     // 菜单和返回
    private TwoKeyView                                          zoomKey, antherVolKey;                                  // 缩放，和第二音量
    private NavView                                             navPad;                                                 // 方向盘
    private SlidingDrawer                                       drawer;                                                 // 滑动条
    public GridView                                            extPadGrid;                                             // 扩展区域
    /**
     * These three fields are package-visible so that the drawer listeners can change the handle
     * and the number-pad toggle.
     */
    ImageView                                             handlerImage;                                           // 手柄
    RadioButton                                           numpadButton;                                           // 数字键盘
    private ViewFlipper                                         padFlipper;                                             // 键盘的切换
    /**
     * This stays null until KeysLoadedCallback2 calls setKeyPadKeys. Every listener that uses it
     * checks for null first.
     */
    KeyBinder                                             keyPadHelper;
    private String                                              deviceBrand;
    /**
     * -1 means no brand id. onFail sets hasControl to true only when the device's brand id is
     * above -1.
     */
    private int                                                 controlId          = -1;                                // 遥控的id
    private boolean                                             hasControl         = false;                             // 判断是否有遥控
    private String                                              deviceModel;                                            // 设备的model型号
    private View                                                powerButton, numpadView;

    /**
     * These are pop menu ids. Items 5 and 6 use literal ids in onFail and onPopMenuItemSelected,
     * so a new id must not reuse 0, 1, 2, 5 or 6.
     */
    private final int                                           changeControlItemId   = 0;                              // 更改遥控器
    private final int                                           replaceKeyItemId      = 1;                              // 替换按键
    private final int                                           helpItemId            = 2;                              // 帮助

    private Device device;
    private KeyAdapter keyAdapter;

    /**
     * Passed to CurrentRemote, RemoteChanger and Analytics, and used as the title type when there
     * is no current device.
     */
    private final int                                           projectorDeviceType   = 6;

    /**
     * This stays null when there is no current device. In that case savePannel is skipped and no
     * physical keys are ever bound.
     */
    IRPannel pannel;
    IrData irData;

    /**
     * Maps position tags to custom keys. It is null until onAction runs with a device, and onClick
     * and the replace-key item depend on it after that.
     */
    private ReverseKeyMap<String, String, CustomRemoteKey> keyTags;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_remote_projector;
    }

    @Override
    public void onBegin() {
        // Every view used by the later callbacks is looked up here, so this must run before onDone
        // and onFail, which dereference these fields.
        backView = (TextView) rootView.findViewById(R.id.projector_remote_back);
        menuView = (TextView) rootView.findViewById(R.id.projector_remote_menu);

        navPad = (NavView) rootView.findViewById(R.id.remoter_navpad);

        numpadButton = (RadioButton) rootView.findViewById(R.id.projector_remoter_numpad_btn);
        padFlipper = (ViewFlipper) rootView.findViewById(R.id.remoter_padflipper);
        zoomKey = (TwoKeyView) rootView.findViewById(R.id.remoter_twokey_zoom);
        antherVolKey = (TwoKeyView) rootView.findViewById(R.id.remoter_twokey_anther_vol);

        handlerImage = (ImageView) rootView.findViewById(R.id.remoter_hanlder);
        extPadGrid = (GridView) rootView.findViewById(R.id.remoter_extpad);
        drawer = (SlidingDrawer) rootView.findViewById(R.id.remoter_slidingdrawer);

        powerButton = rootView.findViewById(R.id.projector_remote_power);
        numpadView = rootView.findViewById(R.id.remote_numpad);
    }

    @Override
    public void onDone() {
        // Each listener receives this fragment so it can reach recordRemoteKey, handlerImage,
        // keyPadHelper and numpadButton.
        zoomKey.setOnTwoKeyLongClickListener(new ZoomKeyLongClickListener(this));

        antherVolKey.setOnTwoKeyLongClickListener(new AntherVolKeyLongClickListener(this));

        drawer.setOnDrawerScrollListener(new DrawerScrollListener(this));

        drawer.setOnDrawerCloseListener(new DrawerCloseListener(this));

        drawer.setOnDrawerOpenListener(new DrawerOpenListener(this));
    }

    @Override
    public void onFail() {
        // The adapter is attached before onAction so that setKeys has a target. The replace-key
        // menu check below reads what onAction put into it.
        keyAdapter = new KeyAdapter();
        extPadGrid.setAdapter(keyAdapter);

        device = IrDeviceManager.getInstance().getCurrentDevice();
        if (device != null) {
            setTitle(device.getName());
            // The device address is stored as the brand. It is later passed to
            // CurrentRemote.setRemote when the remote is changed.
            deviceBrand = device.getAddress();
            pannel = device.findIrPannel();
            controlId = device.getBrandId();
            deviceModel = device.getModel();
            // For example, a brand id of 0 sets hasControl to true and adds the change-remote
            // item, while -1 leaves that item out.
            if (controlId > -1) {
                hasControl = true;
            } else {
                hasControl = false;
            }
        } else {
            setTitle(Device.getTypeName(projectorDeviceType));
        }

        // 显示编辑内容
        onAction();

        List<PopMenuItem> menuItems = new ArrayList<>();
        // Menu order is change remote, replace key, broken-key repair, learning, then help. The
        // first two are conditional and the last three are always added.
        if (hasControl) {
            menuItems.add(new PopMenuItem(changeControlItemId, TmApp.getInstance().getResources().getString(R.string.text_acfragment_change_control), R.drawable.drop_icon_remote_exchange));
        }
        // Offered only when onAction found custom-position keys, so with no device this item never
        // appears.
        if (keyAdapter.hasKeys()) {
            menuItems.add(new PopMenuItem(replaceKeyItemId, TmApp.getInstance().getResources().getString(R.string.text_rrk_key_replace), R.drawable.drop_icon_replace));
        }
        menuItems.add(new PopMenuItem(5, TmApp.getInstance().getResources().getString(R.string.content_text_broken_key_repair), R.drawable.drop_icon_remote_badkey));
        // 加一个个性化学习
        menuItems.add(new PopMenuItem(6, TmApp.getInstance().getResources().getString(R.string.drop_icon_remote_learn), R.drawable.drop_icon_remote_learn_ir));
        menuItems.add(new PopMenuItem(helpItemId, TmApp.getInstance().getResources().getString(R.string.content_text_help), R.drawable.drop_icon_help));
        showPopMenu(menuItems);

        // The physical keys are bound only when the callback runs. Until then keyPadHelper stays
        // null, and the drawer listeners skip the number-pad toggle.
        if (pannel != null) {
            IrDeviceManager.getInstance().savePannel(pannel, new KeysLoadedCallback2(this));
        }

    }

    void setKeyPadKeys(ArrayList<IrKey> irKeys) {
        // Each call builds a fresh KeyBinder over the given keys and rebinds every pad, so a later
        // call replaces the earlier bindings.
        keyPadHelper = new KeyBinder(irKeys);
        keyPadHelper.bindKey(powerButton);
        keyPadHelper.bindNumPad(numpadView, numpadButton);
        keyPadHelper.bindZoomKeys(zoomKey);
        keyPadHelper.bindVolumeKeys(antherVolKey);
        keyPadHelper.bindNavPad(navPad);
    }

    // 当数据显示的时候我们要做两件事情，第一件是显示内容，第二步需要判断是否显示隐藏的按钮
    public void onAction() {
        // Without a device there are no custom keys. keyTags keeps its previous value, and the
        // drawer keeps the visibility set in the layout.
        if (device == null) {
            return;
        }
        // Rebuilt on every call, so a customKeysChanged event picks up the new key assignments.
        keyTags = RemoteKeyUtils.buildCustomKeyMap(device, false);

        // Menu and back get position tags built from positionPrefix followed by 1 and 2. onClick
        // later resolves these tags through keyTags.
        menuView.setTag(RemoteKeyUtils.positionPrefix + 1);
        backView.setTag(RemoteKeyUtils.positionPrefix + 2);

        RemoteKeyUtils.applyCustomKey(keyTags, menuView, true);
        RemoteKeyUtils.applyCustomKey(keyTags, backView, true);

        // 滑动条的数据
        List<IrKey> keys = RemoteKeyUtils.filterKeysForPosition(device.getRemoteId(), keyTags);
        // INVISIBLE hides the drawer but keeps its space. In that branch the adapter is not given
        // a new list.
        if (keys.size() > 0) {
            drawer.setVisibility(View.VISIBLE);
            keyAdapter.setKeys(keys);
        } else {
            drawer.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The numpad button switches the flipper between child 0 and child 1 and keeps its own
        // checked state in step. Any other view is treated as a remote key.
        if (v.getId() == R.id.projector_remoter_numpad_btn) {
            if (padFlipper.getDisplayedChild() != 1) {
                padFlipper.setDisplayedChild(1);
                numpadButton.setChecked(true);
            } else {
                padFlipper.setDisplayedChild(0);
                numpadButton.setChecked(false);
            }
        } else {
            String keyName = (String) v.getTag();
            // Views with a null or empty tag send nothing and report nothing.
            if (!TextUtils.isEmpty(keyName)) {
                // A position tag is replaced by the remote key assigned to that position. For
                // example, the menu view's tag, positionPrefix + 1, becomes whatever key keyTags
                // maps it to.
                if (keyName.contains(RemoteKeyUtils.positionPrefix)) {
                    keyName = keyTags.lookup(keyName).getRemoteKey();
                }
                recordRemoteKey(keyName);
                Analytics.reportDeviceKeyEvent(getActivity(), StatKeys.remoteKey, keyName);
                // Number keys and all other keys are reported under separate labels, both with the
                // value 1.
                if (IrKeyNames.numberKeys.contains(keyName)) {
                    Analytics.reportDeviceTypeValue(1, Analytics.numKeyLabel);
                } else {
                    Analytics.reportDeviceTypeValue(1, Analytics.homeKeyLabel);
                }
            }
        }
    }

    @Override
    protected void onPopMenuItemSelected(PopMenuItem item) {
        switch (item.getId()) {
            // CurrentRemote is set before the request, and ChangeRemoteCallback later adds the
            // returned list to that same instance.
            case changeControlItemId: // 改变遥控器
                // 跳转到页面进行选择测试遥控页面
                CurrentRemote.getInstance().setRemote(projectorDeviceType, deviceBrand, controlId, null);
                // 请求接口，更换遥控器
                RemoteChanger changer = new RemoteChanger(getActivity());
                // The request asks for index 0 with default remote id 0. A new RemoteChanger is
                // created for each selection.
                changer.requestRemotes(projectorDeviceType, controlId, 0, 0);
                break;
            case replaceKeyItemId: // 替换按键
                // 判断是否有替换按键
                List<IrKey> keys = RemoteKeyUtils.filterKeysForPosition(device.getRemoteId(), keyTags);
                if (keys.size() > 0) {
                    AppManager.getInstance().startActivityOfClass(getActivity(), ReplaceRemoteKeyActivity.class);
                } else {
                    DialogUtils.showToastRes(R.string.no_more_ext_replace);
                }
                break;
            case 6:
                // 跳转到学习的页面
                LearnDeviceActivity.start(getActivity(), device, pannel == null ? null : pannel.getIrData());
                break;
            case helpItemId: // 帮助功能
                Analytics.reportDeviceHelp(projectorDeviceType);
                AppManager.getInstance().startActivityOfClass(getActivity(), PannelUseHelpActivity.class);
                break;
            case 5:
            	Analytics.reportBrokenKeyOpened(projectorDeviceType);
                startActivity(new Intent(getActivity(), ChooseProjectorBrokenKeyActivity.class));
                break;
        }
    }

    /**
     * 对事件的监听
     */
    @Override
    public void onNotify(EventDispatcher.Event event) {
        super.onNotify(event);
        // Only customKeysChanged triggers a refresh. All other events are left to the base class.
        if (event.type == NotificationType.customKeysChanged) {
            onAction();
        }
    }

    // 对事件的注册和注销
    @Override
    public void onStart() {
        // Registration is paired with removal in onStop, so onNotify is only reached for this type
        // while the fragment is started.
        EventDispatcher.getInstance().addListener(this, NotificationType.customKeysChanged);
        super.onStart();
    }

    @Override
    public void onStop() {
        EventDispatcher.getInstance().removeListener(this, NotificationType.customKeysChanged);
        super.onStop();
    }

    @Override
    protected boolean onOpenRightMenuIntercept(View view) {
        // 添加数据的统计
        Analytics.reportDeviceMenu(projectorDeviceType);
        return super.onOpenRightMenuIntercept(view);
    }

    /**
     * Grid adapter for the extension keys. keys is null until setKeys is called, and getCount
     * treats null as zero items.
     */
    class KeyAdapter extends BaseAdapter {
        private List<IrKey> keys;

        private KeyAdapter() {
        }

        RemoteProjectorFragment getFragment() {
            return RemoteProjectorFragment.this;
        }

        public void setKeys(List<IrKey> keys) {
            this.keys = keys;
            // notifyDataSetChanged makes the grid read getCount again and redraw its cells with
            // the new list.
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
        public Object getItem(int i) {
            return keys.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            final IrKey irKey = keys.get(i);
            // A recycled view is reused as it is, and its text and listener are set again below so
            // that it reflects the key at position i.
            if (view == null) {
                view = ViewUtils.inflateFromGroup(R.layout.layout_remoter_rect_btn, viewGroup);
            }
            TouchTextView keyView = (TouchTextView) ViewUtils.findCachedView(view, R.id.remoter_common_rectbtn);
            keyView.setText(irKey.fname);

            // A new listener is created on each bind, so a recycled view always sends the key it
            // currently shows.
            keyView.setOnClickListener(new ExtKeyClickListener(this, irKey));

            return keyView;
        }

    }
}

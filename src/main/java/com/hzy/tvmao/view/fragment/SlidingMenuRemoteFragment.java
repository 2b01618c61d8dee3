/*
 * Side-menu fragment that shows the saved IR devices in a drag-sortable list, plus entries for
 * settings, AC test, IR test, the device editor, about and a user avatar. onBegin must run before
 * onFail and onDone, because both use the deviceList it assigns. onBegin wires the drag controller
 * and footer, onFail loads devices and sets the adapter, and onDone attaches item clicks. The
 * package-private deviceList, devices and remoteAdapter fields are shared state used by the drop,
 * remove, item-click, open and select helpers. EventDispatcher notifications either rebuild the
 * adapter or reload the avatar.
 */
package com.hzy.tvmao.view.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hzy.tvmao.ActivityLauncher;
import com.hzy.tvmao.TaskExecutor;
import com.hzy.tvmao.control.UserController;
import com.hzy.tvmao.core.notification.EventDispatcher;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.control.objects.Device;
import com.hzy.tvmao.model.db.bean.UserEntity;
import com.hzy.tvmao.utils.ImageLoaderHelper;
import com.hzy.tvmao.utils.manager.AppManager;
import com.hzy.tvmao.utils.manager.FragmentHelper;
import com.hzy.tvmao.utils.ui.ImageUrlHelper;
import com.hzy.tvmao.utils.ui.UiUtils;
import com.hzy.tvmao.view.activity.AboutActivity;
import com.hzy.tvmao.view.activity.MainActivity;
import com.hzy.tvmao.view.activity.PersonalCenterActivity;
import com.hzy.tvmao.view.activity.RemoteDeviceEditorActivity;
import com.hzy.tvmao.view.adapter.DeviceAdapter;
import de.hdodenhof.circleimageview.CircleImageView;
import com.hzy.tvmao.view.lib.dslv.DragSortController;
import com.hzy.tvmao.view.lib.dslv.DragSortListView;
import com.seldeno.atiy.R;

import java.util.List;

/**
 * Sliding menu that lists the saved remote devices and lets the user reorder them.
 */
public class SlidingMenuRemoteFragment extends BaseRemoterFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_slidingmenu2;
    }

    /**
     * Assigned in onBegin; the drag controller, footer, adapter and item click listener all attach
     * to it.
     */
    DragSortListView deviceList;

    /**
     * The current device list from IrDeviceManager. It is replaced, not edited, when
     * DEVICE_LIST_CHANGED arrives, and its size gives the footer's click position.
     */
    List<Device> devices;

    /**
     * Rebuilt for each new devices list; the drop and remove listeners change items through it.
     */
    DeviceAdapter remoteAdapter;

    private CircleImageView personalAvatar;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Registering here makes onNotify receive both device-list and user-info changes for this
        // fragment.
        EventDispatcher.getInstance().addListener(this, NotificationType.DEVICE_LIST_CHANGED);
        EventDispatcher.getInstance().addListener(this, NotificationType.USER_INFO_CHANGED);
    }

    @Override
    public void onBegin() {
        personalAvatar = (CircleImageView) this.getView().findViewById(R.id.remote_sl_personal_center);
        personalAvatar.setOnClickListener(this);
        // As onClick shows, textView1 opens settings and textView2 opens the AC test screen.
        getView().findViewById(R.id.textView1).setOnClickListener(this);
        getView().findViewById(R.id.textView2).setOnClickListener(this);
        getView().findViewById(R.id.slidingmenu_test_ir).setOnClickListener(this);
        getView().findViewById(R.id.slidingmenu_about).setOnClickListener(this);
        getView().findViewById(R.id.slidingmenu_editor_devices).setOnClickListener(this);
        getView().findViewById(R.id.slidingmenu_editor_devices).setOnClickListener(this);
        TextView aboutView = (TextView) getView().findViewById(R.id.tv_about);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_launcher);
        // setCompoundDrawables draws using the drawable's own bounds, so a 22 dp square is set
        // first; with empty bounds the icon would not show.
        drawable.setBounds(0, 0, UiUtils.dpToPx(22.0F), UiUtils
                .dpToPx(22.0F));
        aboutView.setCompoundDrawables(drawable, null, null, null);

        deviceList = (DragSortListView) getView().findViewById(R.id.remote_device_list);
        deviceList.setDropListener(dropListener);
        deviceList.setRemoveListener(removeListener);

        initDragController();


        // The footer is added before onFail sets the adapter and sits after the last device, so
        // its click position equals devices.size().
        addFooterView();

        // With no signed-in user, the default avatar is shown; otherwise the photo is loaded with
        // that same image as its placeholder.
        UserEntity u = UserController.getCurrentUser();
        if (null != u) {
            ImageLoaderHelper.getInstance().display(
                    personalAvatar,
                    ImageUrlHelper.buildImageUrl(u.photoUrl),
                    R.drawable.default_user);
        } else {
            personalAvatar.setImageResource(R.drawable.default_user);
        }

        // INVISIBLE, unlike GONE, keeps the avatar's layout space when the personal center is off.
        personalAvatar.setVisibility(ActivityLauncher.isPersonalCenterEnabled() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onFail() {
        devices = IrDeviceManager.getInstance().getDevices();
        // A null list sets no adapter and posts no selection task.
        if (null != devices) {
            remoteAdapter = new DeviceAdapter(
                    getActivity(),
                    R.layout.adapter_slidingmenu_remote_item,
                    devices);
            deviceList.setAdapter(remoteAdapter);
            // The scroll to the selected device is posted 300 ms after the adapter is set.
            TaskExecutor.postDelayed(new SelectCurrentDeviceTask(this), 300L);
        }
    }

    private void addFooterView() {
        View footerView = getActivity().getLayoutInflater().inflate(
                R.layout.footer_slidingmenu_remote_add2, null);
        // Passing true makes the footer row selectable, so taps on it reach the item click
        // listener.
        deviceList.addFooterView(footerView, null, true);

    }

    @Override
    public void onDone() {
        deviceList.setOnItemClickListener(new RemoteItemClickListener(this));
    }

    private DragSortListView.DropListener dropListener = new RemoteDropListener(this);

    private DragSortListView.RemoveListener removeListener = new RemoteRemoveListener(this);

    private DragSortController dragController;

    /**
     * The name view is the drag handle; sorting is on and removal is off. The controller serves as
     * both the float view manager and the touch listener.
     */
    private void initDragController() {
        dragController = new DragSortController(deviceList);
        dragController.setDragHandleId(R.id.slidingmenu_remote_name);
        dragController.setSortEnabled(true);
        dragController.setRemoveEnabled(false);
        dragController.setDragInitMode(2);
        dragController.setRemoveMode(1);
        dragController.setBackgroundColor(Color.rgb(255, 148, 26));
        deviceList.setFloatViewManager(dragController);
        deviceList.setOnTouchListener(dragController);
        deviceList.setDragEnabled(true);
    }

    /**
     * Entries that start an activity return at once. Entries that replace the main container
     * fragment, and unknown ids, fall through to showMenuContent on the MainActivity host.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.remote_sl_personal_center:
                AppManager.getInstance().startActivityOfClass(getActivity(), PersonalCenterActivity.class);
                return;
            case R.id.textView1:
                FragmentHelper.getInstance().replaceFragmentSimple(
                        getActivity(),
                        R.id.main_container,
                        SettingHomeFragment.class
                );
                break;

            case R.id.slidingmenu_editor_devices:
                AppManager.getInstance().startActivityOfClass(
                        getActivity(), RemoteDeviceEditorActivity.class);
                return;
            case R.id.textView2:
                FragmentHelper.getInstance().replaceFragmentSimple(
                        getActivity(),
                        R.id.main_container,
                        AcTestFragment.class
                );
                break;
            case R.id.slidingmenu_test_ir:
                FragmentHelper.getInstance().replaceFragmentSimple(
                        getActivity(), R.id.main_container, TestIrFragment.class);
                break;

            case R.id.slidingmenu_about:
                AppManager.getInstance().startActivityOfClass(
                        getActivity(), AboutActivity.class);
                return;

            default:
                break;
        }
        ((MainActivity) getActivity()).showMenuContent();
    }

    @Override
    public void onNotify(EventDispatcher.Event event) {
        // Both the list and the adapter are replaced, which keeps devices and remoteAdapter in
        // step for the helper listeners.
        if (event.type == NotificationType.DEVICE_LIST_CHANGED) {
            devices = IrDeviceManager.getInstance().getDevices();
            remoteAdapter = new DeviceAdapter(
                    getActivity(),
                    R.layout.adapter_slidingmenu_remote_item,
                    devices);
            deviceList.setAdapter(remoteAdapter);
        }
        // Checked separately from the device branch; reloads the avatar the same way onBegin does.
        if (event.type == NotificationType.USER_INFO_CHANGED) {
            UserEntity u = UserController.getCurrentUser();
            if (null != u) {
                ImageLoaderHelper.getInstance().display(
                        personalAvatar,
                        ImageUrlHelper.buildImageUrl(u.photoUrl),
                        R.drawable.default_user);
            } else {
                personalAvatar.setImageResource(R.drawable.default_user);
            }
        }
    }

}

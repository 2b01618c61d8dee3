/*
 * Handles the delete button on one device row of the remote editor. The row view is removed and
 * the device is deleted by type. If it was the current device, the first remaining device becomes
 * current; when none remain, all activities are finished and the device chooser starts. Every path
 * ends by dispatching DEVICE_DELETED.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.hzy.tvmao.core.notification.EventDispatcher;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.control.objects.Device;
import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.AppLogger;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.utils.manager.AppManager;

import java.util.List;

final class DeviceDeleteClickListener implements View.OnClickListener {
    final RemoteDeviceEditorActivity activity;
    final RelativeLayout layout;
    final Device device;

    DeviceDeleteClickListener(RemoteDeviceEditorActivity activity, RelativeLayout layout, Device device) {
        this.activity = activity;
        this.layout = layout;
        this.device = device;
    }

    @Override
    public void onClick(View v) {
        activity.container.removeView(layout);
        // Devices are identified by type here, so both the deletion and the current-device test
        // compare getType().
        IrDeviceManager.getInstance().deleteDevice(device.getType());
        AppLogger.debug("deleting ----------" + device.getName());
        Device currentDevice = IrDeviceManager.getInstance().getCurrentDevice();
        // The selection only has to move when the deleted type equals the current device's type.
        if (currentDevice != null && device.getType() == currentDevice.getType()) {
            List<Device> devices = IrDeviceManager.getInstance().getDevices();
            // A null or empty list means no device is left, so the stack is cleared and the user
            // goes back to choosing a device.
            if (devices == null || devices.isEmpty()) {
                AppManager.getInstance().finishAllActivities();
                AppManager.getInstance().startActivityOfClass(activity, ChooseDeviceV2Activity.class);
            } else {
                // This local shadows the field device; from here it names the replacement, index 0
                // of the remaining list.
                Device device = IrDeviceManager.getInstance().getDevices().get(0);
                IrDeviceManager.getInstance().selectDevice(device.getType());
                activity.launchMain = true;
                Analytics.reportEventInContext(activity, StatKeys.remoteDelPlan);
            }
        }
        // Dispatched in every branch, including after the chooser has been started.
        EventDispatcher.getInstance().dispatchType(NotificationType.DEVICE_DELETED);

    }
}

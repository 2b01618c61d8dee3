package com.hzy.tvmao.view.activity;

import android.view.MenuItem;

import com.hzy.tvmao.control.bean.ShareData;
import com.hzy.tvmao.ir.control.objects.Device;
import com.hzy.tvmao.view.dialog.SaveRemoteDialog;

/**
 * Opens the save-remote dialog in one of two forms depending on device type.
 */
class LearnDeviceMenuItemListener implements MenuItem.OnMenuItemClickListener{
	final LearnDeviceActivity activity;
	LearnDeviceMenuItemListener(LearnDeviceActivity activity){
		this.activity=activity;
	}
	@Override
	public boolean onMenuItemClick(MenuItem menuitem)
	{
		// A new DIY remote (no device id yet) saves with the flow's share data; a device learnt
		// into saves as an edit of that device.
		if (Device.defaultDeviceId == activity.deviceId) {
			new SaveRemoteDialog(activity, (ShareData) activity.getShareData(), activity.photoPicker,
					activity.deviceType, activity.adapter).show();
		} else {
			new SaveRemoteDialog(activity, activity.photoPicker, activity.device, activity.irData,
					activity.adapter).show();
		}
		// False leaves the item unconsumed, so other menu handling still runs.
		return false;
	}
}

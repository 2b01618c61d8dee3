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
		// The default device type saves with share data and a share name; others use brand and
		// remote names.
		if (Device.defaultDeviceId == activity.deviceType) {
			new SaveRemoteDialog(activity, (ShareData) activity.getShareData(), activity.irData,
					activity.shareRemoteName, activity.adapter).show();
		} else {
			new SaveRemoteDialog(activity, activity.irData, activity.brandName, activity.remoteName,
					activity.adapter).show();
		}
		// False leaves the item unconsumed, so other menu handling still runs.
		return false;
	}
}

/*
 * Runs when the learn-key dialog is confirmed. It refreshes the activity's device list and jumps
 * to its end, ignoring the dialog and the entered name.
 */
package com.hzy.tvmao.view.activity;

import android.app.Dialog;

import com.hzy.tvmao.view.dialog.BaseDialog;

class LearnDeviceNameDialogCallback implements BaseDialog.ConfirmListener<String>{
	final LearnDeviceNameClickListener owner;
	LearnDeviceNameDialogCallback(LearnDeviceNameClickListener owner){
		this.owner=owner;
	}
	@Override
	public void onResult(Dialog dialog, String device_name) {
		owner.activity.refreshDevices();
		// Must follow refreshDevices so that getCount includes the new entry. The position equals
		// the item count, which points the list at its end.
		owner.activity.listView.setSelection(owner.activity.adapter.getCount());
	}
}

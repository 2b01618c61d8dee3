/*
 * Reacts to the developer screen's debug switch: it shows a short toast for the new state, then
 * passes that state to the activity to apply.
 */
package com.hzy.tvmao.view.activity;

import android.widget.CompoundButton;

import com.hzy.tvmao.utils.ui.DialogUtils;

class DeveloperDebugCheckListener implements CompoundButton.OnCheckedChangeListener{
	
	final KKDeveloperActivity activity;
	
	DeveloperDebugCheckListener(KKDeveloperActivity activity){
		this.activity=activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		// The toast only announces the change; changeBuildStatus below does the actual switching,
		// whichever branch runs.
		if (isChecked) {
			DialogUtils.showShortToast("正在打开调试");
		} else {
			DialogUtils.showShortToast("正在关闭调试");
		}
		activity.changeBuildStatus(isChecked);
	}

}

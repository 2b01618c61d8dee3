/*
 * Long-press handler for AboutActivity that puts the version name plus device build info into the
 * version text, then opens KKDeveloperActivity.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.AppConfig;
import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.utils.DeviceUtils;
import com.hzy.tvmao.utils.manager.AppManager;
import com.seldeno.atiy.R;

class AboutLongClickListener implements View.OnLongClickListener {
	final AboutActivity activity;

	AboutLongClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		activity.versionText.setText(String.format(TmApp.getInstance().getResources()
				.getString(R.string.content_text_v), AppConfig.versionName
				+ DeviceUtils.getBuildInfo()));
		AppManager.getInstance().startActivityOfClass(activity,
				KKDeveloperActivity.class);
		// Returning true consumes the long press, so Android does not also fire an ordinary click
		// for the same touch.
		return true;
	}
}

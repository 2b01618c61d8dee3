/*
 * Click handler for one IR key in SlrCameraFragment.KeyAdapter: it passes the key's fkey to the
 * adapter's fragment through recordRemoteKey. It then sends two analytics reports, one for the
 * remote key on the fragment's activity and one device-type value.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.Analytics;
import com.seldeno.app.data.IrData;

class IrKeyClickListener implements android.view.View.OnClickListener {

	final SlrCameraFragment.KeyAdapter owner;
	final IrData.IrKey key;

	IrKeyClickListener(SlrCameraFragment.KeyAdapter owner, IrData.IrKey key) {
		this.owner = owner;
		this.key = key;
	}

	@Override
	public void onClick(View v) {
		owner.fragment.recordRemoteKey(key.fkey);
		Analytics.reportDeviceKeyEvent(owner.fragment.getActivity(), StatKeys.remoteKey, key.fkey);
		Analytics.reportDeviceTypeValue(9, Analytics.expandKeyLabel);
	}

}

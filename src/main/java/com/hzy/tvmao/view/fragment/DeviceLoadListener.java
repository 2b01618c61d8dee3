/*
 * Once the panel has loaded, copies its IR data into the fragment and binds the controls only if
 * that data exists; in either case it then applies custom key positions and builds the menu.
 */
package com.hzy.tvmao.view.fragment;

import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.ResponseBean;

// 面板数据加载完成后的回调
class DeviceLoadListener implements AsyncLoader.ResultCallback {
	
	final SlrCameraFragment	fragment;

	DeviceLoadListener(SlrCameraFragment fragment) {
		this.fragment	= fragment;
	}
	
	@Override
	public void onDeviceLoaded(ResponseBean result) {
		fragment.irData = fragment.pannel.getIrData();
		if (fragment.irData != null) {
			fragment.refreshControls();
		}
		fragment.onAction();
		fragment.showPopMenu();
	}
}

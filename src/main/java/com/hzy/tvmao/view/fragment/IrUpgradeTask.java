/*
 * Starts an IR upgrade at the fragment's stored upgradeIndex, but only when the manager reports
 * that the current IR data needs one.
 */
package com.hzy.tvmao.view.fragment;

class IrUpgradeTask implements Runnable {
	
	final IrInitCallback callback;
	
	IrUpgradeTask(IrInitCallback callback) {
		this.callback	= callback;
	}

	@Override
	public void run() {
		if (callback.fragment.acManager.isUpgradeIR(callback.fragment.irData)) {
			callback.fragment.startUpgrade(callback.fragment.upgradeIndex);
		}
	}
}

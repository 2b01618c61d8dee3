/*
 * Delayed task that opens the UiUtils tap guard again by setting tapAllowed back to true.
 */
package com.hzy.tvmao.utils.ui;

final class ResetTapTask implements Runnable {

	@Override
	public void run() {
		UiUtils.tapAllowed = true;
	}

}

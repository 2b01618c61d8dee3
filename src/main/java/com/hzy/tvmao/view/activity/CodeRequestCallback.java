/*
 * Receives the result of a remote-code request on the device test screen. Success shows the code
 * set at stepIndex. Failure undoes the step counters so that the screen stays on the last code set
 * it had.
 */
package com.hzy.tvmao.view.activity;

import com.hzy.tvmao.utils.ui.ViewAnimator;
import com.hzy.tvmao.view.remote.RemoteCodeCache;

/**
 * 遥控码请求监听
 */
class CodeRequestCallback implements RemoteCodeCache.RemoteCodeCallback {

  final TestDeviceIRActivityV2 activity;

  CodeRequestCallback(TestDeviceIRActivityV2 activity) {
    this.activity = activity;
  }

  @Override public void onSuccess(Object... objects) {
    // Progress is dismissed in both outcomes, before any other update.
    activity.dismissProgress();
    activity.updateTitle();
    ViewAnimator.playSlideAnimation(activity.panelLayout);
    // The test panel gets the IR data for the current stepIndex, so stepIndex must already point
    // at the requested set.
    activity.testPanel.setIrData(activity.remoteSelector.getIrDataAt(activity.stepIndex));
  }

  /**
   * A failure steps stepIndex and nextCount back to the last code set.
   */
  @Override public void onFailure(Object... objects) {
    activity.dismissProgress();
    activity.stepIndex--;
    activity.nextCount--;
  }
}

package com.hzy.tvmao.view.activity;

import com.hzy.tvmao.view.remote.RemoteCodeCache;

/**
 * 带按键的遥控码请求监听
 */
class KeyCodeCallback implements RemoteCodeCache.RemoteCodeCallback {

  final TestDeviceIRActivityV2 activity;

  KeyCodeCallback(TestDeviceIRActivityV2 activity) {
    this.activity = activity;
  }

  /**
   * After a success, the next code request is made for the code set at stepIndex.
   */
  @Override public void onSuccess(Object... objects) {
    activity.dismissProgress();
    activity.testPanel.setIrData(activity.remoteSelector.getIrDataAt(activity.stepIndex));
  }

  @Override public void onFailure(Object... objects) {
    activity.dismissProgress();
  }
}

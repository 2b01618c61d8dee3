package com.hzy.tvmao.view.activity;

import com.hzy.tvmao.view.helper.CodeRequestHelper;

/**
 * 带按键的遥控码请求监听
 */
class KeyCodeCallback implements CodeRequestHelper.RemoteCodeCallback {

  final TestDeviceIRActivityV2 activity;

  KeyCodeCallback(TestDeviceIRActivityV2 activity) {
    this.activity = activity;
  }

  /**
   * After a success, the next code request is made for the key at remainingKeys.
   */
  @Override public void onSuccess(Object... objects) {
    activity.hideLoading();
    activity.codeRequester.request(activity.keyProvider.getKeyAt(activity.remainingKeys));
  }

  @Override public void onFailure(Object... objects) {
    activity.hideLoading();
  }
}

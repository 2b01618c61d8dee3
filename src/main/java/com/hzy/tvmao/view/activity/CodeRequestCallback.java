package com.hzy.tvmao.view.activity;

import com.hzy.tvmao.utils.ui.ViewAnimator;
import com.hzy.tvmao.view.helper.CodeRequestHelper;

/**
 * 遥控码请求监听
 */
class CodeRequestCallback implements CodeRequestHelper.RemoteCodeCallback {

  final TestDeviceIRActivityV2 activity;

  CodeRequestCallback(TestDeviceIRActivityV2 activity) {
    this.activity = activity;
  }

  /**
   * After a success, the next key is shown and the next code request is made for the key at
   * remainingKeys.
   */
  @Override public void onSuccess(Object... objects) {
    activity.hideLoading();
    activity.showNextKey();
    ViewAnimator.playSlideAnimation(activity.keyView);
    activity.codeRequester.request(activity.keyProvider.getKeyAt(activity.remainingKeys));
  }

  /**
   * A failure uses up one key and one code.
   */
  @Override public void onFailure(Object... objects) {
    activity.hideLoading();
    activity.remainingKeys--;
    activity.remainingCodes--;
  }
}

/*
 * Receives the end-of-animation notice from ReplaceBadKeyHintFrameLayout for the device test
 * screen. It accepts the delay argument, and its handler runs no statements.
 */
package com.hzy.tvmao.view.activity;

import com.hzy.tvmao.view.widget.ReplaceBadKeyHintFrameLayout;

class KeyHintAnimationListener implements ReplaceBadKeyHintFrameLayout.AnimationListener {

  final TestDeviceIRActivityV2 activity;

  KeyHintAnimationListener(TestDeviceIRActivityV2 activity) {
    this.activity = activity;
  }

  @Override public void onAnimationEnd(int delay) {

  }
}

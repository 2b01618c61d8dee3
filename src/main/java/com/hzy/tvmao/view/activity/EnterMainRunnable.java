/*
 * Runnable that StartResultCallback posts, after the splash delay, to move the start screen on to
 * the main screen.
 */
package com.hzy.tvmao.view.activity;

/**
 * 进入主页
 */
class EnterMainRunnable implements Runnable {

  final StartResultCallback callback;

  EnterMainRunnable(StartResultCallback callback) {
    this.callback = callback;
  }

  @Override public void run() {
    callback.activity.enterMainScreen();
  }
}

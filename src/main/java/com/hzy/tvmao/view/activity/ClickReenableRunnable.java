/*
 * Runnable that UsefulClickListener posts 1000 ms after a handled click. It turns clickEnabled
 * back on, so the next click counts.
 */
package com.hzy.tvmao.view.activity;

/**
 * 重新开启单击
 */
class ClickReenableRunnable implements Runnable {

  final UsefulClickListener listener;

  ClickReenableRunnable(UsefulClickListener listener) {
    this.listener = listener;
  }

  @Override public void run() {
    listener.activity.clickEnabled = true;
  }
}

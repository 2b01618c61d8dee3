/*
 * Decides how the start screen moves on once startup loading reports a result. The decision
 * depends on which fragment the start activity shows. A guide fragment is left to handle its own
 * navigation. A splash screen waits until at least 1500 ms have passed since startTime. An empty
 * start fragment goes to the main screen at once.
 */
package com.hzy.tvmao.view.activity;

import com.hzy.tvmao.TaskExecutor;
import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.view.fragment.EmptyStartFragment;
import com.hzy.tvmao.view.fragment.GuideFragment;
import com.hzy.tvmao.view.fragment.SplashFragment;

/**
 * 启动结果监听
 */
class StartResultCallback implements AsyncLoader.ResultCallback {

  final StartActivity activity;

  StartResultCallback(StartActivity activity) {
    this.activity = activity;
  }

  @Override public void onResult(ResponseBean response) {
    if (activity.fragment instanceof GuideFragment) {
      // 引导页自行处理跳转
    } else if (activity.fragment instanceof SplashFragment) {
      long elapsed = System.currentTimeMillis() - activity.startTime;
      // Example: an elapsed time of 400 ms gives a 1100 ms wait, and 2000 ms gives 0. The delay
      // never goes negative.
      long waitTime = 1500 - elapsed > 0 ? 1500 - elapsed : 0;
      TaskExecutor.postDelayed(new EnterMainRunnable(this), waitTime);
    } else if (activity.fragment instanceof EmptyStartFragment) {
      // Any other fragment type, or a null fragment, makes the callback do nothing.
      activity.enterMainScreen();
    }
  }
}

/*
 * Opens the set-top-box search screen from the set-top-box feedback screen through AppManager.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.utils.manager.AppManager;

/**
 * 跳转到机顶盒搜索界面
 */
class SearchStbClickListener implements View.OnClickListener {

  final StbFeedBackActivity activity;

  SearchStbClickListener(StbFeedBackActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View arg0) {

    AppManager.getInstance().startActivityOfClass(activity, SearchStbActivity.class);
  }
}

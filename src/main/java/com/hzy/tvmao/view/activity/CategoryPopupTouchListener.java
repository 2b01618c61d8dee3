/*
 * Closes the stills category popup when a touch lands outside it. OpenCategoryPopupListener
 * installs it as the popup's touch interceptor and reaches the popup through that listener's
 * activity.
 */
package com.hzy.tvmao.view.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 点击分类弹窗外部取消弹窗
 */
class CategoryPopupTouchListener implements View.OnTouchListener {

  final OpenCategoryPopupListener listener;

  CategoryPopupTouchListener(OpenCategoryPopupListener listener) {
    this.listener = listener;
  }

  @Override public boolean onTouch(View v, MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
      listener.activity.categoryPopup.dismiss();
      // Returning true consumes the outside touch. Other touches return false and go on to the
      // popup as usual.
      return true;
    }
    return false;
  }
}

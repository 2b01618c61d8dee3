/*
 * Hides the detail screen's bottom bar while the soft keyboard is up, checked again on every
 * global layout pass.
 */
package com.hzy.tvmao.view.activity;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.hzy.tvmao.utils.ui.UiUtils;

/**
 * view.activity.DetailsContainerActivity
 */

class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final DetailsContainerActivity activity;

    KeyboardVisibilityListener(DetailsContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        //获取当前窗口显示的区域
        activity.bottomLayout.getWindowVisibleDisplayFrame(r);
        //获取根视图高度
        int screenHeight = activity.bottomLayout.getRootView().getHeight();
        // The gap is the root height minus the visible frame height; e.g. a 1920 px root with a
        // 1100 px visible frame gives 820 px, above 93 dp (279 px at density 3), so the bar is
        // hidden.
        int heightDifference = screenHeight - (r.bottom - r.top);
        //高度差大于93dp说明键盘弹出了，隐藏该视图
        if (heightDifference > UiUtils.dpToPx(93.0F)) {
            activity.bottomLayout.setVisibility(View.GONE);
        } else {
            //键盘收起时重新显示
            activity.bottomLayout.setVisibility(View.VISIBLE);
        }
    }
}

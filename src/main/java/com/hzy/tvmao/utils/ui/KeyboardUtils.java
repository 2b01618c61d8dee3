/*
 * Static helpers that hide or toggle the soft keyboard through InputMethodManager.
 */
package com.hzy.tvmao.utils.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.utils.AppLogger;

/**
 * 处理键盘工具类
 */
public class KeyboardUtils {

    /**
     * 强制关闭输入法
     */
    public static void hideSoftInput(View v) {
        // A null view is ignored; otherwise the keyboard is hidden for the view's window, and only
        // while the input method is active.
        if (v != null) {
            InputMethodManager im = (InputMethodManager) TmApp.getApp()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (im.isActive()) {
                im.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
    }

    /**
     * 切换输入法的显示状态，使用v的Context
     */
    public static void showSoftInput(View v) {

        // toggleSoftInput flips the current state, so if the keyboard is already open this call
        // may close it.
        AppLogger.debug("显示软件盘在manager中1");
        InputMethodManager m = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 切换输入法的显示状态
     */
    public static void showSoftInput() {
        // Same toggle, made through the application context instead of the view's.
        AppLogger.debug("显示软件盘在manager中2");
        InputMethodManager m = (InputMethodManager) TmApp.getApp().getSystemService(Context.INPUT_METHOD_SERVICE);
        m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

}

/*
 * Flips a two-child ViewSwitcher between its first child (index 0) and its second (index 1).
 */
package com.hzy.tvmao.utils.ui;

import android.widget.ViewSwitcher;

/**
 * 在ViewSwitcher的两个子界面之间切换
 */
public class LoadingHelper {
    private ViewSwitcher switcher;

    public LoadingHelper(ViewSwitcher switcher) {
        this.switcher = switcher;

        //先切到第二个再切回，最终显示第一个
        this.switcher.showNext();
        this.switcher.showPrevious();
    }

    /**
     * 显示第一个界面
     */
    public void showPreviousPage() {
        // Switches only when the other child is showing, so repeated calls do nothing.
        if (switcher.getDisplayedChild() == 1)
            switcher.showPrevious();
    }

    /**
     * 显示第二个界面
     */
    public void showNextPage() {
        if (switcher.getDisplayedChild() == 0)
            switcher.showNext();
    }
}

package com.hzy.tvmao.view.activity;

import android.support.v4.view.ViewPager;

/**
 * 翻页后刷新上一组/下一组按钮和标题
 */
class TestACIRPageChangeListener implements ViewPager.OnPageChangeListener {

    final TestACIRActivity activity;

    TestACIRPageChangeListener(TestACIRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * The navigator has already moved when the page changes, so the buttons read its position.
     */
    @Override
    public void onPageSelected(int position) {
        activity.refreshButtons();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

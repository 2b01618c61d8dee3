/*
 * Mirrors page selection in the vote pager back into the title radio group, so page 0 checks the
 * hot button and page 1 the new one, after which TabCheckListener restyles the tabs; scroll
 * progress and state are ignored.
 */
package com.hzy.tvmao.view.fragment;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.seldeno.atiy.R;

class TabPageChangeListener implements OnPageChangeListener {

    final VoteFragment fragment;

    TabPageChangeListener(VoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int index) {
        switch (index) {
            case 0:
                fragment.titleGroup.check(R.id.vote_rb_hot);
                break;
            case 1:
                fragment.titleGroup.check(R.id.vote_rb_new);
                break;
        }
    }

}

/*
 * Keeps the two vote tabs in step with the title radio group: checking a button shows that tab's
 * indicator view, hides the other, bolds and recolours the checked label, resets the other label,
 * and moves the pager to the matching page.
 */
package com.hzy.tvmao.view.fragment;

import android.graphics.Typeface;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.seldeno.atiy.R;

class TabCheckListener implements OnCheckedChangeListener {

    final VoteFragment fragment;

    TabCheckListener(VoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ids map to pages as hot 0 and new 1, the order VoteFragment.onBegin adds the tab views;
        // other ids change nothing.
        switch (checkedId) {
            case R.id.vote_rb_hot:
                fragment.hotTabView.setVisibility(View.VISIBLE);
                fragment.newTabView.setVisibility(View.INVISIBLE);
                fragment.hotRadio.setTextColor(fragment.getResources().getColor(R.color.tab_title_color_checked));
                fragment.hotRadio.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                fragment.newRadio.setTextColor(fragment.getResources().getColor(R.color.tab_title_color_normal));
                fragment.newRadio.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                // TabPageChangeListener checks a button when a page is selected; the exchange ends
                // because re-selecting the shown page fires no callback.
                fragment.viewPager.setCurrentItem(0);
                break;
            case R.id.vote_rb_new:
                fragment.newTabView.setVisibility(View.VISIBLE);
                fragment.hotTabView.setVisibility(View.INVISIBLE);
                fragment.newRadio.setTextColor(fragment.getResources().getColor(R.color.tab_title_color_checked));
                fragment.newRadio.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                fragment.hotRadio.setTextColor(fragment.getResources().getColor(R.color.tab_title_color_normal));
                fragment.hotRadio.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                fragment.viewPager.setCurrentItem(1);
                break;
        }
    }

}

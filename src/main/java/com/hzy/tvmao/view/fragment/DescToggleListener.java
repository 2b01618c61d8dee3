/*
 * Switches a detail screen's introduction between the full description and a 120-character excerpt
 * on each click, and reports one analytics event per click. The state is an Integer tag on the
 * fragment's introduction TextView, with 0 for collapsed and 1 for expanded. Each branch updates
 * the text, the arrow icon and the tag together, so clicks alternate.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.Analytics;
import com.seldeno.app.data.CompetitionDetailData;
import com.seldeno.atiy.R;

class DescToggleListener implements View.OnClickListener {
    final SportsDetailFragment fragment;
    final CompetitionDetailData data;

    DescToggleListener(SportsDetailFragment fragment, CompetitionDetailData data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        Analytics.reportSimpleEvent(StatKeys.detailUnfoldIntro);
        // The tag must already hold an Integer before the first click, because it is cast and
        // unboxed here.
        int tag = ((Integer) fragment.introductionText.getTag()).intValue();
        if (tag == 0) {// 未展开
            fragment.introductionText.setText(data.desc);
            fragment.descButton.setImageResource(R.drawable.detail_desc_up);
            fragment.introductionText.setTag(1);
        } else { // 展开
            // Collapsing keeps characters 0 to 119 and appends "...", so desc needs at least 120
            // characters.
            fragment.introductionText.setText(data.desc.substring(0, 120) + "...");
            fragment.descButton.setImageResource(R.drawable.detail_desc_down);
            fragment.introductionText.setTag(0);
        }
    }
}

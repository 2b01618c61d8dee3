/*
 * Expands or collapses the drama description when its "more" area is tapped, and reports an
 * analytics event on each tap. The description view's tag holds the state, which it shares with
 * DramaDescToggleClickListener: 0 means collapsed (the first 120 characters plus "...") and 1
 * means expanded (the full text). The arrow icon is swapped to match the state.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.Analytics;
import com.seldeno.app.data.DramaDetailData;
import com.seldeno.atiy.R;

class DramaDescExpandClickListener implements View.OnClickListener {
        final DramaDetailFragment fragment;
        final DramaDetailData detail;

        DramaDescExpandClickListener(DramaDetailFragment fragment, DramaDetailData detail) {
            this.fragment = fragment;
            this.detail = detail;
        }

        @Override
        public void onClick(View v) {
                Analytics.reportSimpleEvent(StatKeys.detailUnfoldIntro);
            // bindDetail sets the tag to 0 before attaching this listener, so the cast always
            // finds an Integer.
            if (((Integer) fragment.descText.getTag()).intValue() == 0) {
                fragment.descText.setText(detail.desc);
                fragment.descButton
                        .setImageResource(R.drawable.detail_desc_up);
                fragment.descText.setTag(Integer.valueOf(1));
            } else {
                // Cutting at 120 is within range because bindDetail attaches this listener only
                // when the description is longer than 120 characters.
                fragment.descText
                        .setText(detail.desc.substring(0,
                                120)
                                + "...");

                fragment.descButton
                        .setImageResource(R.drawable.detail_desc_down);
                fragment.descText.setTag(Integer.valueOf(0));
            }
        }
    }

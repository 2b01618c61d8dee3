/*
 * Flips the drama description between expanded and collapsed when the whole description layout is
 * tapped, and reports the same analytics event as the "more" area. It uses the same tag protocol
 * on the description view as DramaDescExpandClickListener (0 collapsed, 1 expanded), so a tap on
 * either area continues from the current state.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.Analytics;
import com.seldeno.app.data.DramaDetailData;
import com.seldeno.atiy.R;

class DramaDescToggleClickListener implements View.OnClickListener {
        final DramaDetailFragment fragment;
        final DramaDetailData detail;

        DramaDescToggleClickListener(DramaDetailFragment fragment, DramaDetailData detail) {
            this.fragment = fragment;
            this.detail = detail;
        }

        @Override
        public void onClick(View v) {
            Analytics.reportSimpleEvent(StatKeys.detailUnfoldIntro);
            if (((Integer) fragment.descText.getTag()).intValue() == 0) {
                fragment.descText.setText(detail.desc);
                fragment.descButton.setImageResource(R.drawable.detail_desc_up);
                fragment.descText.setTag(Integer.valueOf(1));
            } else {
                // bindDetail installs this listener only for descriptions longer than 120
                // characters, so this substring never runs past the end.
                fragment.descText.setText(detail.desc
                        .substring(0, 120)
                        + "...");

                fragment.descButton
                        .setImageResource(R.drawable.detail_desc_down);
                fragment.descText.setTag(Integer.valueOf(0));
            }
        }
    }

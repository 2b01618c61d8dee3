/*
 * Click handler with the same toggle as DescExpandClickListener, attached to the whole description
 * layout instead of the "more" layout. It flips between the full description and its first 120
 * characters plus "...", sets the matching up or down arrow, and stores the new state in the
 * introduction view's Integer tag (0 collapsed, 1 expanded). Because both listeners read and write
 * that one tag, clicks on either area stay consistent.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.Analytics;
import com.seldeno.app.data.MovieDetailData;
import com.seldeno.atiy.R;

class DescToggleClickListener implements View.OnClickListener {
    final MovieDetailFragment fragment;
    final MovieDetailData data;

    DescToggleClickListener(MovieDetailFragment fragment, MovieDetailData data){
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void onClick(View v) {

        Analytics.reportSimpleEvent(StatKeys.detailUnfoldIntro);
        // Relies on bindMovieDetail having set the tag to 0; a missing tag would fail on the
        // Integer cast.
        int index = ((Integer) fragment.introduction.getTag()).intValue();

        if (index == 0) {
            fragment.introduction.setText(this.data.desc);
            fragment.descButton.setImageResource(R.drawable.detail_desc_up);
            fragment.introduction.setTag(1);
        } else {
            // Reached only after bindMovieDetail saw more than 120 characters, so cutting at 120
            // cannot go past the end.
            fragment.introduction.setText(this.data.desc.substring(0, 120) + "...");
            fragment.descButton.setImageResource(R.drawable.detail_desc_down);
            fragment.introduction.setTag(0);
        }
    }

}

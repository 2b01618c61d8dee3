/*
 * Click handler that switches the movie description between its full text and a 120-character
 * excerpt ending in "...", and swaps the arrow image to match. It keeps no state of its own: the
 * introduction view's Integer tag holds it, 0 for collapsed and 1 for expanded. Each click reports
 * an unfold analytics event, reads the tag, and writes the opposite text, image and tag.
 * DescToggleClickListener uses the same tag, so either listener can flip the state.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.Analytics;
import com.seldeno.app.data.MovieDetailData;
import com.seldeno.atiy.R;

class DescExpandClickListener implements View.OnClickListener {
    final MovieDetailFragment fragment;
    final MovieDetailData data;

    DescExpandClickListener(MovieDetailFragment fragment, MovieDetailData data){
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void onClick(View v) {

        Analytics.reportSimpleEvent(StatKeys.detailUnfoldIntro);
        // The tag must already hold an Integer; bindMovieDetail sets it to 0 before attaching this
        // listener, and a null tag would make the unboxing throw.
        int index = ((Integer) fragment.introduction.getTag()).intValue();

        if (index == 0) {
            fragment.introduction.setText(this.data.desc);
            fragment.descButton.setImageResource(R.drawable.detail_desc_up);
            fragment.introduction.setTag(1);
        } else {
            // bindMovieDetail attaches this listener only when desc is longer than 120 characters,
            // so substring(0, 120) stays in range.
            fragment.introduction.setText(this.data.desc.substring(0, 120) + "...");
            fragment.descButton.setImageResource(R.drawable.detail_desc_down);
            fragment.introduction.setTag(0);
        }
    }

}

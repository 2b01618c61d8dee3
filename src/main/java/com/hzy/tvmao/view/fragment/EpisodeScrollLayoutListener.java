/*
 * Scrolls the episode strip once after layout so that the checked range button sits near the
 * middle of the strip. The listener removes itself after its first call, whether or not a button
 * is checked.
 */
package com.hzy.tvmao.view.fragment;

import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;

class EpisodeScrollLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        final DramaDetailFragment fragment;

        EpisodeScrollLayoutListener(DramaDetailFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onGlobalLayout() {
            RadioButton checked = (RadioButton) fragment.episodeGroup.findViewById(fragment.episodeGroup
                    .getCheckedRadioButtonId());
            if (checked != null) {
                int dest = checked.getLeft();
                // Assumes the RadioGroup's direct parent is a HorizontalScrollView.
                HorizontalScrollView parent = (HorizontalScrollView) fragment.episodeGroup
                        .getParent();
                // The button's left edge is brought to the middle, with the value held at 0 or
                // more. For example, left 600 and width 400 give a scroll of 400, and left 100
                // gives 0.
                parent.scrollTo(Math.max(0, dest - parent.getWidth() / 2), 0);
            }
            fragment.episodeGroup.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }

/*
 * Opens the episode plot screen when an episode-range button in the detail page's RadioGroup is
 * checked. It passes the range's first episode number from the button's tag, the total episode
 * count and the program id, then reports an analytics event. It clears the check straight away so
 * the group keeps no selection.
 */
package com.hzy.tvmao.view.fragment;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.utils.manager.AppManager;
import com.hzy.tvmao.view.activity.DramaEpiContainerActivity;
import com.seldeno.app.data.ObjectCounter;

/**
     * 点击“分集”RadioGroup的事件监听，其中tag是第一集的集号
     */
    class EpisodeCheckedChangeListener implements
            RadioGroup.OnCheckedChangeListener {
        final DramaDetailFragment fragment;
        final ObjectCounter counter;

        EpisodeCheckedChangeListener(DramaDetailFragment fragment, ObjectCounter counter) {
            this.fragment = fragment;
            this.counter = counter;
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            RadioButton selected = (RadioButton) fragment.episodeGroup.findViewById(checkedId);
            // clearCheck below calls back here with id -1, which matches no button; this null
            // check makes that second call do nothing.
            if (selected != null) {
                int i = ((Integer) selected.getTag()).intValue();

                // 清除掉已经选中的RadioButton
                fragment.episodeGroup.clearCheck();

                Bundle bundle = new Bundle();
                bundle.putInt("BUNDLE_DRAMA_EPI_NUM",
                        i);
                bundle.putInt("BUNDLE_DRAMA_EPI_COUNT",
                        counter.iactl);
                bundle.putString(
                        "BUNDLE_DETAIL_PROGRAM_RESID",
                        fragment.programResId);
                AppManager.getInstance().startActivityWithBundle(fragment.getActivity(),
                        DramaEpiContainerActivity.class, bundle);
                Analytics.reportSimpleEvent(StatKeys.detailPlot);
            }

        }

    }

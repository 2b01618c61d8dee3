/*
 * Opens the full-screen stills viewer when a still in the detail page's strip is tapped. It passes
 * the tapped position and the whole StillsData, which is the same object the strip's adapter
 * reads, so the viewer can start on the matching still. It also reports an analytics event.
 */
package com.hzy.tvmao.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.utils.manager.AppManager;
import com.hzy.tvmao.view.activity.StillsActivity;
import com.seldeno.app.data.StillsData;

/**
     * 当点击剧照的时候
     */
    class StillsItemClickListener implements AdapterView.OnItemClickListener {
        final DramaDetailFragment fragment;
        final StillsData stills;

        StillsItemClickListener(DramaDetailFragment fragment, StillsData stills) {
            this.fragment = fragment;
            this.stills = stills;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                int position, long id) {
            Analytics.reportSimpleEvent(StatKeys.detailStill);
            Bundle bundle = new Bundle();
            // The position is an index into stills.list, because the adapter maps positions
            // one-to-one onto that list.
            bundle.putInt("BUNDLE_DETAIL_STILL_POSITION", position);
            bundle.putSerializable("BUNDLE_DETAIL_SITLLDATA",
                    stills);
            AppManager.getInstance().startActivityWithBundle(fragment.getActivity(),
                    StillsActivity.class, bundle);
        }

    }

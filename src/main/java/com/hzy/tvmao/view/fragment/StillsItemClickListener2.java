/*
 * Opens the stills viewer when an item in a detail screen's stills grid is tapped, after logging
 * an analytics event. A Bundle carries the tapped position and the whole StillsData to
 * StillsActivity.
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

class StillsItemClickListener2 implements AdapterView.OnItemClickListener {
    final SportsDetailFragment fragment;
    final StillsData stills;

    StillsItemClickListener2(SportsDetailFragment fragment, StillsData stills) {
        this.fragment = fragment;
        this.stills = stills;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Analytics.reportSimpleEvent(StatKeys.detailStill);
        Bundle bundle = new Bundle();
        // The key strings must match the ones StillsActivity reads exactly, or the values will not
        // be found.
        bundle.putInt("BUNDLE_DETAIL_STILL_POSITION", position);
        // putSerializable needs StillsData to be Serializable, so the whole set can travel with
        // the Intent.
        bundle.putSerializable("BUNDLE_DETAIL_SITLLDATA", stills);
        AppManager.getInstance().startActivityWithBundle(fragment.getActivity(),
                StillsActivity.class, bundle);
    }
}

/*
 * Item-click handler for the stills strip. It reports a still analytics event and opens
 * StillsActivity, passing the clicked position and the whole StillsData as Bundle extras. The
 * fragment is used only for its activity, which is needed to start the new screen.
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

class StillItemClickListener implements AdapterView.OnItemClickListener {
    final MovieDetailFragment fragment;
    final StillsData data;

    StillItemClickListener(MovieDetailFragment fragment, StillsData data){
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Analytics.reportSimpleEvent(StatKeys.detailStill);
        Bundle bundle = new Bundle();
        // The position indexes into data.list, because StillsAdapter serves that same list.
        bundle.putInt("BUNDLE_DETAIL_STILL_POSITION", position);
        bundle.putSerializable("BUNDLE_DETAIL_SITLLDATA", this.data);
        // getActivity must return an activity here, since the fragment's activity is what starts
        // StillsActivity.
        AppManager.getInstance().startActivityWithBundle(this.fragment.getActivity(), StillsActivity.class, bundle);
    }

}

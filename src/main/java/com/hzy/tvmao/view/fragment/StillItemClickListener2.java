/*
 * Item click handler for the stills strip: it reports a stills event and opens the stills
 * activity. The Bundle carries the tapped position and the whole stills data set, so the viewer
 * can start at that image.
 */
package com.hzy.tvmao.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.manager.AppManager;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.view.activity.StillsActivity;
import com.seldeno.app.data.StillsData;

class StillItemClickListener2 implements AdapterView.OnItemClickListener{
	final TvShowDetailFragment owner;
	final StillsData data;
	StillItemClickListener2(TvShowDetailFragment ownr, StillsData data){
		owner = ownr;
		this.data= data;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		Analytics.reportSimpleEvent(StatKeys.detailStill);
		Bundle args = new Bundle();
		// The position matches the index in data.list, because the stills adapter maps each
		// position straight to that list.
		args.putInt("BUNDLE_DETAIL_STILL_POSITION", position);
		args.putSerializable("BUNDLE_DETAIL_SITLLDATA", data);
		AppManager.getInstance().startActivityWithBundle(owner.getActivity(), StillsActivity.class,args );
	}
}

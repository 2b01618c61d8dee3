package com.hzy.tvmao.view.activity;

import com.baidu.location.BDLocation;
import com.hzy.tvmao.control.RegionController;
import com.hzy.tvmao.utils.LocationHelper;

/**
 * Sends the located province, city and district to the region controller.
 */
class LearnIrLocationCallback implements LocationHelper.LocationCallback{
	final LearnIRActivity activity;
	LearnIrLocationCallback(LearnIRActivity activity){
		this.activity=activity;
	}
	@Override
	public void onLocation(BDLocation l) {
		// The activity is updated only after the region call responds.
		RegionController.getInstance().setRegion(l.getProvince(), l.getCity(), l.getDistrict(), new LocationResponseCallback(this));
	}
}

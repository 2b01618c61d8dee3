package com.hzy.tvmao.view.activity;

import com.baidu.location.BDLocation;
import com.hzy.tvmao.control.ChannelDao;
import com.hzy.tvmao.utils.LocationHelper;

/**
 * Sends the located province, city and district to ChannelDao, which loads and saves the lineup
 * of that address for the new set-top box.
 */
class LearnIrLocationCallback implements LocationHelper.LocationCallback{
	final LearnIRActivity activity;
	LearnIrLocationCallback(LearnIRActivity activity){
		this.activity=activity;
	}
	@Override
	public void onLocation(BDLocation l) {
		// The activity is updated only after the region call responds.
		ChannelDao.getInstance().loadLineupByAddressAndSave(l.getProvince(), l.getCity(), l.getDistrict(), new LocationResponseCallback(this));
	}
}

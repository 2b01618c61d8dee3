/*
 * Looks up a lineup by three address names and, when one comes back with rows, stores it for the
 * current device type. It then points the panel at it and rebuilds ChannelDao's cache. It also
 * stores the returned area and sp ids in preferences under keys suffixed with the device type,
 * which UploadLineupTask reads later.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.AsyncLoader.ResultCallback;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.keys.PrefKeys;
import com.hzy.tvmao.model.db.dao.LineupManager;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.model.legacy.api.LegacyApi;
import com.hzy.tvmao.utils.PrefStore;
import com.seldeno.app.data.LearnData;

class LearnDataTask extends AsyncLoader.ListResultTask {
	final ChannelDao owner;
	final String addressPart1;
	final String addressPart2;
	final String addressPart3;

	LearnDataTask(ChannelDao dao, ResultCallback callback, String key, String addressPart1, String addressPart2, String addressPart3) {
		super(callback, key);
		owner = dao;
		this.addressPart1 = addressPart1;
		this.addressPart2 = addressPart2;
		this.addressPart3 = addressPart3;
	}

	@Override
	protected ResponseBean execute() {
		ApiResponse response = LegacyApi.fetchLearnData(addressPart1, addressPart2, addressPart3);
		// Rows are saved only when the payload has a non-empty list. An empty list still falls
		// through to the preference writes below.
		if (response.data!=null && !((LearnData) response.data).list.isEmpty()) {
			// The rows are stored under the lid that came with the learned data, not under a
			// lineup id the caller chose.
			LineupManager.getInstance().saveLineup(IrDeviceManager.getInstance().getCurrentDevice().getType(), ((LearnData) response.data).lid, ((LearnData) response.data).list);
			int devId = IrDeviceManager.getInstance().getCurrentDevice().getType();
			IrDeviceManager.getInstance().changePannelId(devId, ((LearnData) response.data).lid);

			ChannelDao.getInstance().reloadLineupCache(devId);
		}
		
		// save area id and sp id into pref
		int areaId = 0;
		// Both ids stay 0 when there is no payload. The writes below then overwrite any earlier
		// values with 0.
		int spId = 0;
		if (response!=null && response.data!=null) {
			areaId = ((LearnData)response.data).areaId;
			spId = ((LearnData)response.data).spId;
		}
		// The key is the base key followed by the device type; for type 2 it is opAreaIdKey + "2".
		PrefStore.getInstance().putInt(PrefKeys.opAreaIdKey+IrDeviceManager.getInstance().getCurrentDevice().getType(), areaId);
		PrefStore.getInstance().putInt(PrefKeys.opSpIdKey+IrDeviceManager.getInstance().getCurrentDevice().getType(), spId);
		
		// Always reports code 1.
		return new ResponseBean<LearnData>(1);
	}
}

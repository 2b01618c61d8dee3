/*
 * Bridges the location request and the final save for type 1 remotes. locateAndSave creates it
 * with every argument saveAndExit needs. When a location arrives, it asks for the channel lineup
 * of that province, city and district and passes a CityResultCallback, which then completes the
 * save. The fields exist to carry those arguments across the two asynchronous steps.
 */
package com.hzy.tvmao.view.dialog;

import com.baidu.location.BDLocation;
import com.hzy.tvmao.control.ChannelDao;
import com.hzy.tvmao.utils.LocationHelper;
import com.seldeno.app.data.IrData;

/**
 * Holds the save arguments until a location arrives.
 */
class LocationCallback
        implements LocationHelper.LocationCallback {
    final SaveRemoteDialog dialog;
    final int deviceId;
    final IrData irData;
    final String remoteName;
    final String brandName;
    final String modelName;
    final int type;
    final int brandId;

    LocationCallback(SaveRemoteDialog dialog, int deviceId, IrData irData, String remoteName, String brandName, String modelName, int type, int brandId) {
        this.dialog = dialog;
        this.deviceId = deviceId;
        this.irData = irData;
        this.remoteName = remoteName;
        this.brandName = brandName;
        this.modelName = modelName;
        this.type = type;
        this.brandId = brandId;
    }

    @Override
    public void onLocation(final BDLocation location) {
        ChannelDao.getInstance().loadLineupByAddressAndSave(location.getProvince(), location.getCity(), location.getDistrict(), new CityResultCallback(this, location));
    }
}

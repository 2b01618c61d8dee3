package com.hzy.tvmao.view.dialog;

import com.baidu.location.BDLocation;
import com.hzy.tvmao.control.ChannelDao;
import com.hzy.tvmao.utils.LocationHelper;
import com.seldeno.app.data.IrData;

/**
 * Holds the save arguments until a location arrives. The names are shifted against the values
 * passed in: deviceType holds the device id, brandId holds the type, and typeId holds the brand
 * id.
 */
class LocationCallback
        implements LocationHelper.LocationCallback {
    final SaveRemoteDialog dialog;
    final int deviceType;
    final IrData irData;
    final String remoteName;
    final String brandName;
    final String modelName;
    final int brandId;
    final int typeId;

    LocationCallback(SaveRemoteDialog dialog, int deviceType, IrData irData, String remoteName, String brandName, String modelName, int brandId, int typeId) {
        this.dialog = dialog;
        this.deviceType = deviceType;
        this.irData = irData;
        this.remoteName = remoteName;
        this.brandName = brandName;
        this.modelName = modelName;
        this.brandId = brandId;
        this.typeId = typeId;
    }

    @Override
    public void onLocation(final BDLocation location) {
        // Looks up the area before saving; the save itself happens in CityResultCallback.
        ChannelDao.getInstance().loadLineupByAddressAndSave(location.getProvince(), location.getCity(), location.getDistrict(), new CityResultCallback(this, location));
    }
}

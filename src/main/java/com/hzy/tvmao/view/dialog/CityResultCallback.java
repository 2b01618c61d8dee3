/*
 * Final step of the location path. Once the lineup lookup for the located address answers, it
 * passes the arguments held by its LocationCallback, plus the location, to saveAndExit.
 */
package com.hzy.tvmao.view.dialog;

import com.baidu.location.BDLocation;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.control.AsyncLoader.ResultCallback;

class CityResultCallback
        implements ResultCallback {

    private final LocationCallback owner;
    final BDLocation location;

    CityResultCallback(LocationCallback owner, BDLocation location) {
        this.owner = owner;
        this.location = location;
    }

    @Override
    public void onResult(ResponseBean resp) {
        // The response is not inspected, so the save goes ahead whatever the lookup returned.
        owner.dialog.saveAndExit(owner.deviceId, location, owner.irData, owner.remoteName,
                owner.brandName, owner.modelName, owner.type, owner.brandId);
    }
}

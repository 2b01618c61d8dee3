/*
 * Receives the result from LocationHelper. A null location or an empty province shows the retry
 * row and closes the progress dialog. A usable location is stored on the fragment, shown as
 * province+city+district and passed to queryOperatorsByLocation, which shows the dialog again, and
 * the bottom tools become visible.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.baidu.location.BDLocation;
import com.hzy.tvmao.utils.LocationHelper;
import com.hzy.tvmao.utils.StringUtils;
import com.hzy.tvmao.utils.ui.DialogUtils;

class LocationFetchListener implements LocationHelper.LocationCallback {

    final ChooseStbFragment outer;

    LocationFetchListener(ChooseStbFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onLocation(BDLocation location) {
        if (location == null || StringUtils.isNullOrEmpty(location.getProvince())) {
            outer.locationLayout.setVisibility(View.VISIBLE);
            DialogUtils.dismissProgressDialog(outer.progressDialog);
        } else {
            outer.location = location;
            String locStr = location.getProvince() + location.getCity() + location.getDistrict();
            outer.locationText.setText(locStr);
            outer.queryOperatorsByLocation(location);
            outer.bottomTools.setVisibility(View.VISIBLE);
        }
    }
}

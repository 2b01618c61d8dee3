/*
 * Fills the brand spinner once the brand list loads: the loaded brands go first, then one extra
 * entry named from the other_brand string, and only then is the adapter attached to the brand
 * input.
 */
package com.hzy.tvmao.view.activity;

import com.hzy.tvmao.control.AsyncLoader;
import com.seldeno.app.data.BrandList;
import com.seldeno.atiy.R;

/**
 * view.activity.ChooseLearnDeviceTypeActivity
 */

class LearnDeviceBrandCallback extends AsyncLoader.LoadCallback<BrandList> {
    final ChooseLearnDeviceTypeActivity activity;

    LearnDeviceBrandCallback(ChooseLearnDeviceTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(BrandList data) {
        activity.brandAdapter.addAll(data.brandList);
        // The extra brand gets only a name; all its other fields keep their default values.
        BrandList.Brand brand = new BrandList.Brand();
        brand.cname = activity.getString(R.string.other_brand);
        activity.brandAdapter.add(brand);
        activity.brandInput.setSpinnerAdapter(activity.brandAdapter);
    }
}

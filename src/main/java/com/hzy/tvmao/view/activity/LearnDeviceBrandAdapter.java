/*
 * Spinner item adapter that shows each brand by its cname field, which is also how the added
 * other-brand entry gets its label.
 */
package com.hzy.tvmao.view.activity;

import com.hzy.tvmao.view.adapter.spinner.ItemAdapter;
import com.seldeno.app.data.BrandList;

/**
 * view.activity.ChooseLearnDeviceTypeActivity
 */

class LearnDeviceBrandAdapter extends ItemAdapter<BrandList.Brand> {
    final ChooseLearnDeviceTypeActivity activity;

    LearnDeviceBrandAdapter(ChooseLearnDeviceTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String getLabel(BrandList.Brand obj) {
        return obj.cname;
    }
}

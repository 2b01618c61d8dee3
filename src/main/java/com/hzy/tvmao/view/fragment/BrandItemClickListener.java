/*
 * Handles a tap in the brand list by loading remotes for the tapped brand. Position 0 is the
 * header and is ignored; any other position maps to brand_data.get(position - 1). Type 5 goes
 * through loadRemotesByName with the brand id and logo, and every other type goes through
 * loadRemotes, which keeps the position for handleRemoteResult.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.hzy.tvmao.control.ReportManager;
import com.hzy.tvmao.utils.Analytics;

class BrandItemClickListener implements AdapterView.OnItemClickListener {
    final BrandChooseFragment fragment;

    BrandItemClickListener(final BrandChooseFragment brandChooseFragment) {
        super();
        this.fragment = brandChooseFragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        if (position > 0) {
            Analytics.reportDeviceAction(this.fragment.brand.type);
            if (this.fragment.brand.type == 5) {
                ReportManager.getInstance().reportUserAction("ac_br_choose");
                // This path passes no position, so isg plays no part in its result.
                this.fragment.loadRemotesByName(this.fragment.brand_data.get(position - 1).channelId, this.fragment.brand_data.get(position - 1).logo);
            }
            else {
                if (this.fragment.brand.type == 2) {
                    ReportManager.getInstance().reportUserAction("tv_br_choose");
                }
                this.fragment.loadRemotes(this.fragment.brand.type, this.fragment.brand_data.get(position - 1).channelId, position);
            }
        }
    }
}

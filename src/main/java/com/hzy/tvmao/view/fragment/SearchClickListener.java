/*
 * Opens SearchStbActivity for a manual operator search after reporting the event. The area string
 * passed along uses the same city:province+city+district form that other screens receive.
 */
package com.hzy.tvmao.view.fragment;

import android.os.Bundle;
import android.view.View;

import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.control.ReportManager;
import com.hzy.tvmao.control.bean.CurrentRemote;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.utils.manager.AppManager;
import com.hzy.tvmao.view.activity.SearchStbActivity;

class SearchClickListener implements View.OnClickListener {

    final ChooseStbFragment outer;

    SearchClickListener(ChooseStbFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        Analytics.reportSimpleEvent(StatKeys.tvOptionSearch);
        ReportManager.getInstance().reportUserAction("stb_op_search");
        Bundle bundle = new Bundle();
        // Needs outer.location to be set, which happens only after a successful location fix or a
        // picker confirmation.
        bundle.putString("area", outer.location.getCity() + ":" + outer.location.getProvince() + outer.location.getCity()
                + outer.location.getDistrict());
        // The area id is stored on CurrentRemote through setSpId, which is where the search screen
        // reads it.
        CurrentRemote.getInstance().setSpId(outer.areaId);
        AppManager.getInstance().startActivityWithBundle(outer.getActivity(), SearchStbActivity.class, bundle);
    }
}

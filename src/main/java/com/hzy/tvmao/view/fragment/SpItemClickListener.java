/*
 * Routes a tap on an operator row by the row's type. Type 0 loads that operator's remote list,
 * type 1 opens the IPTV chooser with area, operator and location extras, and type -1, the row
 * createDvbsItem adds, runs searchDvbs. Any other type does nothing beyond the reports at the top.
 */
package com.hzy.tvmao.view.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.control.ReportManager;
import com.hzy.tvmao.control.bean.CurrentRemote;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.view.activity.ChooseIPTVSTBActivity;
import com.seldeno.app.data.SpList;

class SpItemClickListener implements AdapterView.OnItemClickListener {

    final ChooseStbFragment outer;

    SpItemClickListener(ChooseStbFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Analytics.reportSimpleEvent(StatKeys.chooseTvOption);
        // CurrentRemote is released before any branch runs, so state from an earlier selection
        // does not carry into this one.
        CurrentRemote.getInstance().release();
        ReportManager.getInstance().reportUserAction("stb_op_choose");
        if (outer.spList.get(position).type == 0) {
            //标准的机顶盒选择
            outer.loadRemoteList(1, outer.spList.get(position).spId, outer.areaId, outer.spList.get(position).spName);
        } else if (outer.spList.get(position).type == 1) {
            Intent goIptv = new Intent(outer.getActivity(), ChooseIPTVSTBActivity.class);
            goIptv.putExtra("AreaId", outer.areaId);
            goIptv.putExtra("SpId", outer.spList.get(position).spId);
            goIptv.putExtra("SpName", outer.spList.get(position).spName);
            // Builds the same city:province+city+district string as the other screens, so it needs
            // a non-null location.
            goIptv.putExtra("area", outer.location.getCity() + ":" + outer.location.getProvince() + outer
                    .location.getCity() + outer.location.getDistrict());
            outer.startActivity(goIptv);
        } else if (outer.spList.get(position).type == -1) {
            ReportManager.getInstance().reportUserAction("stb_op_dvbs");
            outer.searchDvbs();
        }
    }
}

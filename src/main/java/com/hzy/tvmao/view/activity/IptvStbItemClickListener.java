/*
 * Handles a tap on one set-top box in the IPTV list. It reports the brand choice, copies the box's
 * remote ids into a RemoteList, sets up the shared CurrentRemote with the operator, IPTV name and
 * box id, and opens TestDeviceIRActivityV2 with a match label.
 */
package com.hzy.tvmao.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.hzy.tvmao.control.bean.CurrentRemote;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.utils.manager.AppManager;
import com.seldeno.app.data.RemoteList;
import com.seldeno.app.data.StbList;

import java.util.List;

/**
 * view.activity.ChooseIPTVSTBActivity
 */

class IptvStbItemClickListener implements AdapterView.OnItemClickListener {
    final ChooseIPTVSTBActivity activity;

    IptvStbItemClickListener(ChooseIPTVSTBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The reported label joins operator and brand with "_"; for operator "A" and brand "B" it
        // is "A_B", and an empty list gives "A_".
        Analytics.reportDeviceBrand(activity, 1, activity.operatorName + "_" + (activity.stbList.size() > 0 ? activity.stbList.get(position).bname : ""), false);
        List<StbList.Remote> remoteList = activity.stbList.get(position).remotes;
        RemoteList remoteList2 = new RemoteList();
        for (StbList.Remote remote : remoteList) {
            // Ids are added in the same order as the box's remotes list.
            remoteList2.rids.add(remote.rid);
        }
        // index is set after initRemote, so it holds the chosen bid when the test screen opens.
        CurrentRemote.getInstance().initRemote(1, activity.operatorName, activity.operatorType, activity.iptvName, activity.stbList.get(position).bid, remoteList2);
        // 当前选中的bid
        CurrentRemote.getInstance().index = activity.stbList.get(position).bid;
        // 机顶盒
        Bundle bundle = new Bundle();
        // The match_area value joins area, operator, brand and IPTV name, e.g.
        // "Area:Op-Brand:Iptv".
        bundle.putString("match_area", activity.areaName + ":" + activity.operatorName + "-" + (activity.stbList.size() > 0 ? activity.stbList.get(position).bname : "") + ":" + activity.iptvName);
        AppManager.getInstance().startActivityWithBundle(activity, TestDeviceIRActivityV2.class, bundle);
    }
}

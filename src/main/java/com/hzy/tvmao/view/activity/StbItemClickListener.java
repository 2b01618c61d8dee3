/*
 * Handles picking an entry from the brand search results. The entry's remote ids are gathered into
 * a RemoteList, and CurrentRemote is re-initialised with that brand and the existing spId.
 * TestDeviceIRActivityV2 is then started with a "match_area" extra made of the area and the brand
 * name, e.g. area A and brand B give "A:B".
 */
package com.hzy.tvmao.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.hzy.tvmao.control.bean.CurrentRemote;
import com.hzy.tvmao.utils.Analytics;
import com.seldeno.app.data.RemoteList;
import com.seldeno.app.data.StbList;

import java.util.List;

final class StbItemClickListener implements AdapterView.OnItemClickListener {
    final SearchStbActivity activity;

    StbItemClickListener(SearchStbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        StbList.Stb data = activity.stbs.get(position);
        Analytics.reportDeviceBrand(activity, 1, data.bname, true);

        final List<StbList.Remote> list = data.remotes;
        RemoteList remotes = new RemoteList();
        // Each remote's rid is copied in the order of data.remotes.
        for (StbList.Remote remote : list) {
            remotes.rids.add(remote.rid);
        }
        // spId is read before initRemote so the current value carries over into the new remote.
        int spId = CurrentRemote.getInstance().spId;
        CurrentRemote.getInstance().initRemote(1, data.bname, 0, spId, data.bid, remotes);

        Bundle bundle = new Bundle();
        bundle.putString("match_area", this.activity.area + ":" + data.bname);
        Intent intent = new Intent(this.activity, TestDeviceIRActivityV2.class);
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing TestDeviceIRActivityV2 forward and closes the
        // activities above it, instead of stacking another one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);
        this.activity.startActivity(intent);
    }
}

/*
 * Receives the downloaded lineup list. The progress indicator is hidden first. Only when the
 * result data is a LineupList are its lineups handed to populateLineups; any other data leads to
 * nothing further.
 */
package com.hzy.tvmao.view.activity;

import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.seldeno.app.data.LineupList;

import java.util.List;

final class LineupLoadCallback implements AsyncLoader.ResultCallback {
    final LineupSettingActivity activity;

    LineupLoadCallback(LineupSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ResponseBean result) {
        activity.dismissProgress();
        if (result.getData() instanceof LineupList) {
            final List<LineupList.Lineup> lineupList = ((LineupList) result.getData()).lineupList;
            activity.populateLineups(lineupList);
            return;
        }
    }
}

/*
 * Handles the reply after a lineup change request, always hiding the progress first. On success,
 * the lineup stored as the tag of the view with viewId becomes the current device's pannel id, the
 * HD and pay filters are applied, and the screen closes. On failure a toast is shown and the
 * screen also closes.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.seldeno.app.data.LineupList;
import com.seldeno.atiy.R;

final class LineupChangeCallback implements AsyncLoader.ResultCallback {
    final LineupSettingActivity activity;
    final int viewId;

    LineupChangeCallback(LineupSettingActivity activity, int viewId) {
        this.activity = activity;
        this.viewId = viewId;
    }

    @Override
    public void onResult(ResponseBean result) {
        activity.dismissProgress();
        if (result.isSuccess()) {
            // viewId picks the chosen option inside lineupGroup. A tag that is not a Lineup skips
            // the id change, but the filters are still applied.
            final View box = activity.lineupGroup.findViewById(viewId);
            if (box.getTag() instanceof LineupList.Lineup) {
                final LineupList.Lineup lineup = (LineupList.Lineup) box.getTag();
                IrDeviceManager.getInstance().changePannelId(activity.currentDevice.getType(), lineup.lid);
            }
            activity.applyLineupFilters(activity.hdCheckBox.isChecked(), activity.payCheckBox.isChecked());
            activity.finish();

        } else {
            DialogUtils.showShortToast(TmApp.getInstance().getResources().getString(R.string.text_lineupset_change_fail));
            activity.finish();
        }
    }
}

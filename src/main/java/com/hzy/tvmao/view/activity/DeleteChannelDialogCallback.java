/*
 * Runs when the delete confirmation is accepted. It removes the channel from the editor's list,
 * shifts the numbers if asked, redraws, marks the lineup edited and sets modifyState to 2. It then
 * dismisses the dialog and reports analytics (op "3") and the "ch_edt_del" user action.
 */
package com.hzy.tvmao.view.activity;

import android.app.Dialog;

import java.util.HashMap;
import java.util.Map;

import com.hzy.tvmao.control.ChannelDao;
import com.hzy.tvmao.control.ReportManager;
import com.hzy.tvmao.keys.PrefKeys;
import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.model.db.entity2.LineupChannel;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.utils.PrefStore;
import com.hzy.tvmao.view.dialog.BaseDialog;
import com.hzy.tvmao.view.dialog.ConfirmDialog;

class DeleteChannelDialogCallback implements BaseDialog.ConfirmListener<ConfirmDialog.ConfirmResult> {
    final LineupChannel channel;
    final ChannelListEditorActivityV2 activity;

    DeleteChannelDialogCallback(ChannelListEditorActivityV2 a, LineupChannel info) {
        activity = a;
        channel = info;
    }

    @Override
    public void onResult(Dialog dialog, ConfirmDialog.ConfirmResult ret) {
        Analytics.reportSimpleEvent(StatKeys.chdelOk);
        // List.remove matches by equals. If the channel is not in the list, nothing is removed,
        // but every later step still runs.
        activity.channelList.remove(channel);
        //如果勾选了自动删除，则缺号后面的频道号需要顺延
        if (ret.checked) {
            // This happens only when the dialog's checkbox was ticked. The removed channel is
            // passed to shiftChannelNumbers as the reference point for the remaining channels.
            activity.shiftChannelNumbers(activity.channelList, channel);
        }
        //刷新列表显示
        activity.adapter.notifyDataSetChanged();
        // 设置数据修改标记为已更新
        PrefStore.getInstance().putBoolean(PrefKeys.lineupEditedKey + ChannelDao.getInstance().getLineupId(), true);
        //数据已经有修改
        activity.modifyState = 2;
        //消除dialog
        dialog.dismiss();
        // 上报
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("op", "3");
        Analytics.reportEventWithParams(StatKeys.tvEth, params);

        //上报
        ReportManager.getInstance().reportUserAction("ch_edt_del");
    }
}

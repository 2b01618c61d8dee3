/*
 * Confirms an edit in the channel editor. The edited channel replaces the entry at the adapter's
 * editPosition, the list is redrawn, the lineup is marked edited, analytics and the "ch_edt_ok"
 * user action are reported, and modifyState becomes 2.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.control.ChannelDao;
import com.hzy.tvmao.control.ReportManager;
import com.hzy.tvmao.keys.PrefKeys;
import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.model.db.entity2.LineupChannel;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.utils.PrefStore;

class ChannelEditConfirmClickListener implements View.OnClickListener {
    final LineupChannel channel;
    final ChannelListEditorActivityV2 activity;

    ChannelEditConfirmClickListener(ChannelListEditorActivityV2 a, LineupChannel info) {
        activity = a;
        channel = info;
    }

    @Override
    public void onClick(View v) {
        LineupChannel source = activity.adapter.channels.get(activity.adapter.editPosition);
        // The replaced entry's number is copied onto the new channel, so the list's numbering and
        // order do not change. editPosition must still be a valid index;
        // ChooseChannelClickListener is where it gets set.
        channel.channelNum = source.channelNum;
        activity.adapter.channels.set(activity.adapter.editPosition, channel);
        activity.adapter.notifyDataSetChanged();
        // 设置数据修改标记为已更新
        PrefStore.getInstance().putBoolean(PrefKeys.lineupEditedKey + ChannelDao.getInstance().getLineupId(), true);
        Analytics.reportSimpleEvent(StatKeys.chedOk);

        //上报
        ReportManager.getInstance().reportUserAction("ch_edt_ok");
        // 数据已经有过修改
        activity.modifyState = 2;
    }
}

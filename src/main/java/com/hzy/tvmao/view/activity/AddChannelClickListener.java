/*
 * Inserts a pending channel into the editor's channel list at its numeric place and, if requested,
 * bumps the numbers of the channels after it. It then saves the whole list through ChannelDao,
 * redraws the adapter, sets modifyState to 2 and marks the lineup as edited.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.control.ChannelDao;
import com.hzy.tvmao.keys.PrefKeys;
import com.hzy.tvmao.model.db.entity2.LineupChannel;
import com.hzy.tvmao.utils.PrefStore;

import java.util.List;

class AddChannelClickListener implements View.OnClickListener {
    final ChannelListEditorActivityV2 activity;
    final AddChannelActivity.ChannelSelection pending;
    AddChannelClickListener(ChannelListEditorActivityV2 a, AddChannelActivity.ChannelSelection b) {
        activity = a;
        pending = b;
    }

    @Override
    public void onClick(View v) {
        List<LineupChannel> mChannelList = activity.adapter.channels;
        int index = -1;
        int size = mChannelList.size();
        // The new channel goes before the first channel numbered at least as high, so a list that
        // was in ascending order stays in ascending order. On equal numbers the new channel lands
        // first: for [1,3,5] with a new 3, index is 1.
        for (int i = 0; i < size; i++) {
            if (mChannelList.get(i).channelNum >= pending.channel.channelNum) {
                index = i;
                break;
            }
        }
        // No channel has an equal or higher number, so the new channel is appended at the end.
        if (-1 == index) {
            mChannelList.add(pending.channel);
        } else {
            mChannelList.add(index, pending.channel);
        }
        //如果有顺延则更新其他频道的频道号
        if (pending.autoIncrease && -1 != index) {
            // size was taken before the insert, so size + 1 covers the new last element; an
            // appended channel (index -1) shifts nothing.
            for (int i = index + 1; i < size + 1; i++) {
                // With autoIncrease set, [1,3,5] plus a new 3 becomes [1,3,3,5] and then
                // [1,3,4,6], because each channel after the inserted one is bumped by one.
                LineupChannel b = mChannelList.get(i);
                b.channelNum++;
            }
        }
        //数据已经有修改
        activity.modifyState = 2;
        // 保存频道列表
        ChannelDao.getInstance().saveLocalLineups(mChannelList);
        // 刷新数据
        activity.adapter.notifyDataSetChanged();
        // 设置数据修改标记为已更新
        PrefStore.getInstance().putBoolean(PrefKeys.lineupEditedKey + ChannelDao.getInstance().getLineupId(), true);
    }
}

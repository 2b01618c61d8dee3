/*
 * Wraps another click listener so that deleting happens in a fixed order. First, every channel in
 * the given list gets status -1 and the editor list is redrawn. Then the delegate runs, if there
 * is one. Finally, every channel with status -1 is removed from the activity's channelList and the
 * list is redrawn again.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import java.util.Iterator;
import java.util.List;

import com.hzy.tvmao.model.db.entity2.LineupChannel;

/*
* 删除频道后需要刷新列表
 */
class ChannelDeleteWrapperClickListener implements View.OnClickListener {
    final List channels;
    final View.OnClickListener delegate;
    final ChannelListEditorActivityV2 activity;
    ChannelDeleteWrapperClickListener(ChannelListEditorActivityV2 a, List arr, View.OnClickListener d) {
        activity = a;
        channels = arr;
        delegate = d;
    }

    @Override
    public void onClick(View v) {
        //准备删除的频道的flag置为删除
        Iterator iter = channels.iterator();
        while (iter.hasNext()) {
            LineupChannel info = (LineupChannel) iter.next();
            info.status = -1;
        }
        //刷新最终列表
        activity.adapter.notifyDataSetChanged();
        //执行删除
        if (null != delegate) {
            delegate.onClick(v);
        }
        //删除完除去删除标记的频道
        iter = activity.channelList.iterator();
        // The iterator's remove is used so that entries can be dropped while walking the list.
        // Flagged channels that are not in channelList are never reached, and their status stays
        // at -1.
        while (iter.hasNext()) {
            LineupChannel info = (LineupChannel) iter.next();
            if (info.status == -1) {
                iter.remove();
            }
        }
        //再次刷新列表
        activity.adapter.notifyDataSetChanged();
    }
}

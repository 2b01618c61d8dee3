/*
 * Opens or closes a row's edit panel in the channel editor. Closing clears the adapter's
 * selectedChannel; opening selects this row's channel. The footer visibility and the edit icon
 * follow the panel state, and the adapter is redrawn afterwards.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;
import android.widget.ImageView;

import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.model.db.entity2.LineupChannel;
import com.hzy.tvmao.utils.Analytics;
import com.seldeno.atiy.R;

class ChannelEditToggleClickListener implements View.OnClickListener {
    final ChannelListEditorActivityV2.ChannelListAdapter adapter;
    final View panel;
    final View footer;
    final ImageView icon;
    final LineupChannel channel;
    final int index;

    ChannelEditToggleClickListener(ChannelListEditorActivityV2.ChannelListAdapter listAdapter, View v1, View v2, ImageView img, LineupChannel info, int idx) {
        adapter = listAdapter;
        panel = v1;
        footer = v2;
        icon = img;
        channel = info;
        index = idx;
    }
    @Override
    public void onClick(View v) {
        Analytics.reportSimpleEvent(StatKeys.editChtbOp);
        // Each toggle clears any search highlight before the redraw.
        adapter.highlightPosition = -1;
        // The panel's current visibility is the toggle state, and both GONE and INVISIBLE count as
        // closed.
        if (panel.getVisibility() == View.VISIBLE) {
            adapter.selectedChannel = null;
            panel.setVisibility(View.GONE);
            footer.setVisibility(View.INVISIBLE);
            icon.setImageResource(R.drawable.channeleidt_eidt_normal);
        } else {
            adapter.selectedChannel = channel;
            panel.setVisibility(View.VISIBLE);
            footer.setVisibility(View.VISIBLE);
            icon.setImageResource(R.drawable.channeleidt_eidt_presseed);
        }
        adapter.notifyDataSetChanged();
        //最后一行需要滑到全屏内
        if (index == adapter.getCount()-1) {
            // Only for the last row (index equal to getCount()-1): selecting it scrolls the list
            // so that the row with its panel can come into view.
            adapter.activity.listView.setSelection(index);
        }
    }
}

/*
 * Lists default channels by name and marks at most one row as chosen, by position.
 * setSelectedIndex stores the position and redraws the whole list. bindView shows the check icon
 * only on the row whose position equals it; every other row gets a transparent image, so a
 * recycled row drops an old check.
 */
package com.hzy.tvmao.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.hzy.tvmao.view.adapter.base.ItemAdapterBase;
import com.hzy.tvmao.view.adapter.base.ItemViewHolder;
import com.seldeno.app.data.DefaultChannelList;
import com.seldeno.atiy.R;

public class ChannelSelectAdapter extends ItemAdapterBase<DefaultChannelList.DefaultChannel> {

    /**
     * -1 means nothing is chosen, since no row position equals it.
     */
    int selectedIndex = -1;

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_choose_channel;
    }

    @Override
    public void bindView(ViewGroup parent, View view, DefaultChannelList.DefaultChannel item, ItemViewHolder h, int pos) {
        h.findTextView(R.id.tv).setText(item.name);
        h.findImageView(R.id.iv_checked).setImageResource(selectedIndex == pos ? R.drawable.eidt_select_chanel_icon : android.R.color.transparent);
    }
}

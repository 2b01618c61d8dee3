/*
 * Lists built-in DefaultChannel entries grouped by their fl letter, showing a letter header and
 * divider only on the first row of each group. setChannels also remembers the index of the first
 * entry whose fl is "C", and getSelectedPosition exposes it. Tapping a name converts the entry
 * with toChannelRecord and opens an add-number dialog through DefaultChannelClickListener. After a
 * number is added, the activity behind the context is told that the channels changed.
 * requestColorChange arms a one-shot flag that paints the next group header drawn in red.
 */
package com.hzy.tvmao.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hzy.tvmao.model.db.entity2.LineupChannel;
import com.hzy.tvmao.utils.AppLogger;
import com.seldeno.app.data.DefaultChannelList.DefaultChannel;
import com.seldeno.atiy.R;

import java.util.List;

/**
 * 默认频道适配器
 *
 */
public class DefaultChannelAdapter extends BaseAdapter {
    List<DefaultChannel> channels;
    Context context;
    /**
     * One-shot flag set by requestColorChange and cleared by the first header row that consumes it
     * in getView.
     */
    private boolean colorChangePending = false;
    /**
     * Index of the first row whose fl equals "C"; it keeps its previous value (0 at first) when no
     * row matches.
     */
    private int selectedPosition;

    public DefaultChannelAdapter(Context context) {
        this.context = context;
    }

    public void setChannels(List<DefaultChannel> channels) {
        this.channels = channels;
        // A null list is accepted, gives zero iterations and leaves selectedPosition unchanged;
        // the loop stops at the first match.
        int size = channels == null ? 0 : channels.size();
        for (int i = 0; i < size; i++) {
            if (TextUtils.equals(channels.get(i).fl, "C")) {
                selectedPosition = i;
                AppLogger.debug(">>>>>>>>  " + selectedPosition);
                break;
            }
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (channels != null && channels.size() > 0) {
            return channels.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DefaultChannel channel = channels.get(position);
        DefaultChannelViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new DefaultChannelViewHolder();
            convertView = View.inflate(context,
                    R.layout.adapter_createnewchannel_list_nothave, null);
            viewHolder.container = (LinearLayout) convertView
                    .findViewById(R.id.have_add);
            viewHolder.titleView = (TextView) convertView
                    .findViewById(R.id.title);
            viewHolder.contentView = (TextView) convertView
                    .findViewById(R.id.content);
            viewHolder.dividerView = convertView.findViewById(R.id.devider_title);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DefaultChannelViewHolder) convertView.getTag();
        }

        // 设置频道名称
        viewHolder.contentView.setText(channel.name);

        // -1 means fl is empty; such rows hide the header.
        int firstLetter = getFirstLetter(position);
        // A header shows only on the first row of its letter group: with fl values A, A, B the
        // header appears on rows 0 and 2, because findPositionForLetter returns 0 for 'A' and 2
        // for 'B'.
        if (firstLetter != -1) {
            // 如果是该首字母的第一个位置，就显示首字母
            if (position == findPositionForLetter(firstLetter)) {
                viewHolder.titleView.setVisibility(View.VISIBLE);
                viewHolder.dividerView.setVisibility(View.VISIBLE);
                // Reset to black first, because a recycled header may still be red from an earlier
                // bind; only the first header bound after requestColorChange turns red, and then
                // the flag clears.
                viewHolder.titleView.setTextColor(Color.BLACK);
                if (colorChangePending) {
                    AppLogger.debug("\u6539\u53d8\u989c\u8272");
                    viewHolder.titleView.setTextColor(Color.RED);
                    colorChangePending = false;
                }
                viewHolder.titleView.setText(channel.fl);
            } else {
                // 设置隐藏
                viewHolder.titleView.setVisibility(View.GONE);
                viewHolder.dividerView.setVisibility(View.GONE);
            }
        } else {
            // Rows with an empty fl never show a header or divider.
            viewHolder.titleView.setVisibility(View.GONE);
            viewHolder.dividerView.setVisibility(View.GONE);
        }
        // A new listener is made on every bind so a recycled row carries its current channel.
        viewHolder.contentView.setOnClickListener(new DefaultChannelClickListener(this, channel));
        return convertView;
    }

    /**
     * Returns the char code of fl's first character, with case unchanged, or -1 when fl is null or
     * empty; fl "B" gives 66.
     */
    public int getFirstLetter(int position) {
        int letter = -1;
        if (!TextUtils.isEmpty(channels.get(position).fl)) {
            letter = (int) channels.get(position).fl.charAt(0);
        }
        return letter;
    }

    /**
     * Scans from the top and returns the first index whose fl, uppercased, starts with the given
     * char code, or -1 if there is none; getView calls it for each row with a header letter, so
     * each bind costs time in proportion to the list length.
     */
    public int findPositionForLetter(int letter) {
        int position = -1;
        for (int i = 0; i < getCount(); i++) {
            String ch = channels.get(i).fl;
            if (!TextUtils.isEmpty(ch)) {
                if (ch.toUpperCase().charAt(0) == letter) {
                    position = i;
                    return position;
                }
            }
        }
        return position;
    }

    /**
     * Builds a LineupChannel for adding; number and isHd are not copied and keep their LineupChannel
     * defaults.
     */
    public LineupChannel toChannelRecord(DefaultChannel channel) {
        LineupChannel r = new LineupChannel();
        r.channelId = channel.cid;
        r.countryId = channel.ctrid;
        // fee and type are narrowed to short by cast, so any value outside the short range would
        // wrap.
        r.fee = (short) channel.fee;
        r.logo = channel.logo;
        r.channelName = channel.name;
        r.type = (short) channel.type;
        return r;
    }

    /**
     * Nothing is redrawn here; the flag is read the next time getView binds a header row.
     */
    public void requestColorChange() {
        this.colorChangePending = true;
    }

    static class DefaultChannelViewHolder {
        View dividerView;
        LinearLayout container;
        TextView titleView;
        TextView contentView;
    }
}

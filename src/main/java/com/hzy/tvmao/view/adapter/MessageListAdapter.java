/*
 * Shows a list of message records. Each row holds the sender's picture, name, content, time and a
 * source text. getView inflates a row once, caches its views in a MessageViewHolder kept as the
 * row's tag, then bindRow fills it. The current holder is held in a field shared by getView and
 * bindRow, so bindRow must run straight after getView sets it.
 */
package com.hzy.tvmao.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzy.tvmao.model.db.entity.MessageRecord.MessageItem;
import com.hzy.tvmao.model.legacy.api.TimeUtils;
import com.hzy.tvmao.utils.ImageLoaderHelper;
import com.hzy.tvmao.utils.ui.ImageUrlHelper;
import com.seldeno.atiy.R;

import java.util.List;

/**
 * 综合消息列表 adapter
 *
 */
public class MessageListAdapter extends BaseAdapter {

    private List<MessageItem> items;
    /**
     * Set by every getView call to the current row's holder; bindRow reads it instead of taking it
     * as a parameter.
     */
    private MessageViewHolder holder = null;
    private Context context;

    public MessageListAdapter(Context context) {
        this.context = context;
    }

    public void setItems(final List<MessageItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.items != null ? this.items.size() : 0;
    }

    public Object getItem(int position) {
        // Returns the position itself, not the record; the record is only reachable through items.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // items is indexed directly; when items is null getCount reports zero, so no row is
        // requested.
        MessageItem item = this.items.get(position);
        if (null == convertView) {
            // Inflated with a null parent, so the row root's layout parameters from XML are not
            // applied.
            convertView = View.inflate(this.context, R.layout.cn_message_list_item_layout, null);
            holder = new MessageViewHolder();
            // 头像
            holder.icon = (ImageView) convertView.findViewById(R.id.message_list_item_image);

            // 被喜欢/回复的人的名字
            holder.nameView = (TextView) convertView.findViewById(R.id.message_list_item_name);

            // 被喜欢或者被点击回复的信息
            holder.contentView = (TextView) convertView.findViewById(R.id.message_list_item_content);

            // 回复的时间
            holder.timeView = (TextView) convertView.findViewById(R.id.message_list_item_time);

            // 是自己发的信息
            holder.myMessageView = (TextView) convertView.findViewById(R.id.message_list_item_mymessage);
            convertView.setTag(holder);
        } else {
            // A recycled view already carries its holder, so the findViewById lookups run once per
            // inflated row.
            holder = (MessageViewHolder) convertView.getTag();
        }

        bindRow(item);
        return convertView;
    }

    private void bindRow(MessageItem item) {
        // The image loads only when there is an address; otherwise the default picture is shown.
        if (!TextUtils.isEmpty(item.userThumb))
            ImageLoaderHelper.getInstance().display(holder.icon, ImageUrlHelper.buildImageUrl(item.userThumb), R.drawable.default_user);
        else
            holder.icon.setImageResource(R.drawable.default_user);
        holder.nameView.setText(item.userName);
        holder.contentView.setText(item.content);
        // Only a positive time is formatted; a row with time 0 gets an empty time text.
        if (item.time > 0) {
            holder.timeView.setText(TimeUtils.formatTime(TimeUtils.toDate(item.time)));
        } else {
            holder.timeView.setText("");
        }
        //回复自己的信息 (item.myMessage)
        holder.myMessageView.setText(item.sourceContent);

    }

    /**
     * One per inflated row, stored as that row's tag, holding the view lookups done at inflate
     * time.
     */
    static class MessageViewHolder {
        // 头像
        private ImageView icon;

        // 被喜欢/回复的人的名字
        private TextView nameView;

        // 被喜欢或者被点击回复的信息
        private TextView contentView;

        // 回复的时间
        private TextView timeView;

        // 是自己发的信息
        private TextView myMessageView;
    }

}

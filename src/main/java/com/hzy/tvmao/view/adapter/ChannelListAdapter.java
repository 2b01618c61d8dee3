/*
 * Backs the user's list of LineupChannel rows, showing each channel's number, its name and a pay
 * or HD badge. Each bound row gets two listeners that carry its index. A tap opens showEditDialog,
 * whose save goes through EditSaveListener. A long press asks for confirmation, then deleteChannel
 * removes the record from LineupDao and from the in-memory list. The context must be a
 * ChannelListCreateActivity, because deleteChannel and EditSaveListener cast it to call back into
 * that activity.
 */
package com.hzy.tvmao.view.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.model.db.dao.LineupDao;
import com.hzy.tvmao.model.db.entity2.LineupChannel;
import com.hzy.tvmao.utils.ui.UiUtils;
import com.hzy.tvmao.view.activity.ChannelListCreateActivity;
import com.seldeno.atiy.R;

import java.util.List;

public class ChannelListAdapter extends BaseAdapter {
    /**
     * Read directly by the listeners in this package; null until setChannels is called.
     */
    List<LineupChannel> channels;
    int selectedIndex = 0;
    int lastIndex = 0;
    /**
     * Used to inflate rows and dialogs, and cast to ChannelListCreateActivity for callbacks.
     */
    Context context;
    public ChannelListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list object itself, so removals in deleteChannel and clearChannels change
     * that same list; a null list shows no rows.
     */
    public void setChannels(List<LineupChannel> channels) {
        this.channels = channels;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView asks for no rows before setChannels.
        if (channels != null && channels.size() > 0) {
            return channels.size();
        }
        return 0;
    }

    /**
     * Returns the position itself, not the LineupChannel; callers read adapter.channels directly
     * instead.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled: a view is inflated and its children cached in a ChannelViewHolder
        // only when convertView is null; otherwise the holder is read back from the tag.
        final LineupChannel channel = channels.get(position);
        ChannelViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ChannelViewHolder();
            convertView = View.inflate(context,
                    R.layout.adapter_createnewchannel_list_have, null);
            viewHolder.addLayout = (RelativeLayout) convertView
                    .findViewById(R.id.have_add);
            viewHolder.numberView = (TextView) convertView
                    .findViewById(R.id.create_new_channellist_number);
            viewHolder.nameView = (TextView) convertView
                    .findViewById(R.id.create_new_channellist_name);
            viewHolder.feeIcon = (ImageView)convertView.findViewById(R.id.show_fee);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChannelViewHolder) convertView.getTag();
        }

        viewHolder.numberView.setText(channel.channelNum + "");
        viewHolder.nameView.setText(channel.channelName);

        // Reset the badge first, because a recycled row may still show the previous channel's
        // icon; INVISIBLE keeps the icon's space in the layout.
        viewHolder.feeIcon.setVisibility(View.INVISIBLE);

        // Pay wins over HD: a channel with fee 1 and hd 1 shows only the pay icon, and one with
        // fee 0 and hd 0 shows none.
        if(channel.fee == 1){//风格  : 1标准付费，0免费
            viewHolder.feeIcon.setVisibility(View.VISIBLE);
            viewHolder.feeIcon.setBackgroundResource(R.drawable.tvwall_pay);
        }else{
            if(channel.hd ==1){ //分辨率 ：1 高清，0 标清
                viewHolder.feeIcon.setVisibility(View.VISIBLE);
                viewHolder.feeIcon.setBackgroundResource(R.drawable.tvwall_hd);
            }
        }

        // New listeners are attached on every bind so that a recycled row carries its current
        // position, not the one it was created for.
        viewHolder.addLayout.setOnClickListener(new ChannelItemClickListener(this, position));
        viewHolder.addLayout
                .setOnLongClickListener(new ChannelLongClickListener(this, position));
        return convertView;
    }

    static class ChannelViewHolder {
        ImageView feeIcon;
        TextView extraView;
        TextView nameView;
        TextView numberView;
        RelativeLayout addLayout;
    }

    /**
     * Deletes the database record first, then removes the same index from the in-memory list, then
     * has the activity mark the list modified and reload before this adapter refreshes; the
     * position is the one captured at long-press time.
     */
    void deleteChannel(int position) {
        LineupDao.getInstance().deleteChannel(channels.get(position));
        channels.remove(position);
        ((ChannelListCreateActivity) context).markModifiedAndReload(false);
        notifyDataSetChanged();
    }

    public void clearChannels() {
        channels.clear();
        notifyDataSetChanged();
    }

    /**
     * Builds a transparent dialog prefilled with the channel's current number and a label made of
     * a string resource plus the channel name; EditSaveListener later writes the new number into
     * this same LineupChannel object.
     */
    void showEditDialog(final LineupChannel channel) {
        final Dialog dialog = new Dialog(context,
                R.style.dialog_common_transparent);
        final View dialogView = UiUtils.inflateLayoutFromContext(R.layout.dialog_channellist_editorv2_edit,
                context);
        final EditText numberInput = (EditText) dialogView
                .findViewById(R.id.channeledit_channelnum);
        TextView nameView = (TextView) dialogView
                .findViewById(R.id.channeledit_channelname);
        Button saveButton = (Button) dialogView
                .findViewById(R.id.channeledit_save);
        nameView.setText(TmApp.getInstance().getResources()
                .getString(R.string.text_lneupedit_channel) + channel.channelName);
        numberInput.setText(String.valueOf(channel.channelNum));
        saveButton.setOnClickListener(new EditSaveListener(this, numberInput, channel, dialog));
        dialog.setContentView(dialogView);
        WindowManager windowManager = (WindowManager) TmApp.getInstance()
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The dialog is 80% of the display width, truncated by the int cast: a 1080 px wide
        // display gives 864 px.
        lp.width = (int) (display.getWidth() * 0.8);
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }
}

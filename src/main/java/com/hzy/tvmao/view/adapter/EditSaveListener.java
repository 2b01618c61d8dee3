/*
 * Save handler for the channel-number edit dialog. It trims the typed text; if that is empty, it
 * shows a toast and keeps the dialog open. Otherwise it writes the parsed number into the channel,
 * updates the record through LineupDao, tells the activity the channels changed and closes the
 * dialog.
 */
package com.hzy.tvmao.view.adapter;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.model.db.dao.LineupDao;
import com.hzy.tvmao.model.db.entity2.LineupChannel;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.utils.StringUtils;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.view.activity.ChannelListCreateActivity;
import com.seldeno.atiy.R;

class EditSaveListener implements View.OnClickListener {
    final ChannelListAdapter adapter;
    final EditText numberInput;
    final LineupChannel channel;
    final Dialog dialog;

    EditSaveListener(ChannelListAdapter adapter, EditText numberInput, LineupChannel channel, Dialog dialog) {
        this.adapter = adapter;
        this.numberInput = numberInput;
        this.channel = channel;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Analytics.reportSimpleEvent(StatKeys.newChedSave);
        String number = numberInput.getText().toString().trim();
        if (TextUtils.isEmpty(number)) {
            DialogUtils.showToastRes(R.string.text_lineupedit_plz_input_num);
        } else {
            // This channel is the same object as in the adapter's list, so the in-memory row
            // changes before the database update runs.
            channel.channelNum = StringUtils.parseIntOrZero(number);
            LineupDao.getInstance().updateChannel(channel);
            ((ChannelListCreateActivity) adapter.context).onChannelsChanged();
            dialog.dismiss();
        }
    }
}

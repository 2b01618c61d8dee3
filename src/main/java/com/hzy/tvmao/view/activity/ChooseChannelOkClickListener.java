/*
 * Sends the chosen channel back to the caller. The adapter's selected item becomes a LineupChannel
 * and is put into the result intent under "channelInfo". The activity then finishes with
 * RESULT_OK.
 */
package com.hzy.tvmao.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.hzy.tvmao.model.db.entity2.LineupChannel;
import com.seldeno.app.data.DefaultChannelList;
import com.seldeno.atiy.R;

class ChooseChannelOkClickListener implements View.OnClickListener {
    final ChooseChannelActivity activity;
    ChooseChannelOkClickListener(ChooseChannelActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        DefaultChannelList.DefaultChannel chn = activity.adapter.getItemAt(activity.adapter.getSelectedIndex());
        LineupChannel info = activity.toChannelInfo(chn);
        //分辨率
        info.hd = (short)(activity.definitionGroup.getCheckedRadioButtonId() == R.id.rb_channel_gaoqing ? 1 : 0);
        intent.putExtra("channelInfo", info);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}

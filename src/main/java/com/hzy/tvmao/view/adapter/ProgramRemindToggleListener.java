/*
 * Click handler for the action icon of a favourite-programme row; what it does depends on whether
 * the airing has started. For a future airing it toggles a reminder through the adapter's reminder
 * methods and changes the icon at once. For an airing already under way it sends the channel
 * number through the current IR panel.
 */
package com.hzy.tvmao.view.adapter;

import android.view.View;
import android.widget.ImageView;

import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.control.objects.IRPannel;
import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.model.db.entity2.AlarmEntity;
import com.hzy.tvmao.model.db.entity2.LineupChannel;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.utils.ui.UiUtils;
import com.seldeno.app.data.TvWallFavList.TvWallFavProgram;
import com.seldeno.app.data.TvWallFavList.TvWallFavProgram.ChannelPlaying;
import com.seldeno.atiy.R;

import java.util.Date;

class ProgramRemindToggleListener implements View.OnClickListener {
    final TvWallFavAdapter owner;
    final ChannelPlaying playing;
    final TvWallFavProgram program;
    final LineupChannel info;
    final ImageView icon;

    ProgramRemindToggleListener(final TvWallFavAdapter owner,
                                final ChannelPlaying programTime,
                                final TvWallFavProgram favProgram,
                                final LineupChannel ch, final ImageView icon) {
        this.owner = owner;
        this.playing = programTime;
        this.program = favProgram;
        this.info = ch;
        this.icon = icon;
    }

    @Override
    public void onClick(View v) {
        // The time is checked at click time, so a row bound before the start keeps its reminder
        // icon but tunes the TV once the start has passed.
        if (playing.bdate.after(new Date())) {
            final AlarmEntity alarm = owner.findReminder(program, info, playing);
            if (alarm == null) {
                owner.addReminder(program, info, playing);
                icon.setImageResource(R.drawable.tvwall_remind_pressed);
            } else {
                icon.setImageResource(R.drawable.tvwall_remind_normal);
                owner.removeReminder(alarm);
            }
        } else {
            // twSendIr is reported only after a panel was found, whereas the channel-row tune
            // handler reports before looking for one.
            if (UiUtils.tryAcquireTap()) {
                // 频道
                IRPannel pannel = IrDeviceManager.getInstance().getCurrentPannel();
                if (pannel != null) {
                    pannel.sendChannelNumber(info.channelNum);
                    Analytics.reportSimpleEvent(StatKeys.twSendIr);
                }
            }
        }
    }
}

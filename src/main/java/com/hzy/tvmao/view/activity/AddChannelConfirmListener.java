/*
 * Returns the channel details typed on the add-channel screen to the activity that started it. It
 * reuses the channel selected from a list when there is one, or builds a new channel from the
 * typed name. It then sets the number, the HD flag and the auto-increase choice as the result
 * extras and closes the screen.
 */
package com.hzy.tvmao.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.hzy.tvmao.model.db.entity2.LineupChannel;

/**
 * 确认频道信息并返回
 */
class AddChannelConfirmListener implements View.OnClickListener {

  final AddChannelActivity activity;

  AddChannelConfirmListener(AddChannelActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {

    // parseInt throws NumberFormatException for empty or non-numeric text. That happens before any
    // result is set or the screen finishes.
    int channelNumber = Integer.parseInt(activity.numberInput.getText().toString());
    Intent intent = new Intent();
    // When a listed channel was picked, its own name is kept and the name field is ignored.
    if (activity.selectedChannel == null) {
      activity.selectedChannel = new LineupChannel();
      activity.selectedChannel.channelName = activity.channelInput.getText().toString();
    }
    // The HD box is stored as a short, 1 or 0.
    activity.selectedChannel.hd = (short) (activity.hdCheckBox.isChecked() ? 1 : 0);
    activity.selectedChannel.channelNum = channelNumber;
    // The caller must read these exact extra keys, "choosen channel" and "auto increase".
    intent.putExtra("choosen channel", activity.selectedChannel);
    intent.putExtra("auto increase", activity.autoIncreaseCheckBox.isChecked());
    // The result is set before finish(), so RESULT_OK with these extras reaches the caller.
    activity.setResult(Activity.RESULT_OK, intent);
    activity.finish();
  }
}

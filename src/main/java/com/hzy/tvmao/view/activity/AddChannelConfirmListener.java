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

  /**
   * Throws NumberFormatException when the number field is empty or not an integer.
   */
  @Override public void onClick(View view) {

    int channelNumber = Integer.parseInt(activity.channelNumberEdit.getText().toString());
    Intent intent = new Intent();
    // The name is only taken from the field for a new channel; an existing channel keeps its name.
    if (activity.channel == null) {
      activity.channel = new LineupChannel();
      activity.channel.name = activity.channelNameEdit.getText().toString();
    }
    // Enabled is stored as a short, 1 or 0.
    activity.channel.enabled = (short) (activity.enabledBox.isChecked() ? 1 : 0);
    activity.channel.channelNumber = channelNumber;
    intent.putExtra("choosen channel", activity.channel);
    intent.putExtra("auto increase", activity.autoIncreaseBox.isChecked());
    activity.setResult(Activity.RESULT_OK, intent);
    activity.finish();
  }
}

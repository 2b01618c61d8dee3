/*
 * Save handler for the channel editor. It validates the name and number fields, copies the
 * selected search result into the editor's channelInfo, and broadcasts a CHANNEL_EDITED event
 * before closing the editor. The save goes through only when a channel has been picked
 * (owner.channel) and the name field still equals that channel's name exactly. Otherwise a toast
 * is shown and nothing changes. Listeners receive the edited channel, the auto-increase choice and
 * the number the channel had before the edit.
 */
package com.hzy.tvmao.view.activity;

import android.text.TextUtils;
import android.view.View;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.core.notification.EventDispatcher;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.utils.DeviceUtils;
import com.hzy.tvmao.utils.StringUtils;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.seldeno.atiy.R;

import java.util.HashMap;
import java.util.Map;

class ChannelInfoSaveListener implements View.OnClickListener {

    final ChannelInfoEditorActivityV2 owner;

    ChannelInfoSaveListener(ChannelInfoEditorActivityV2 o) {
        this.owner =  o;
    }

    @Override
    public void onClick(View v) {
        Analytics.reportSimpleEvent(StatKeys.chaddSave);
        String channelName = owner.channelNameEdit.getText().toString().trim();
        String channelNumberStr = owner.channelNumEdit.getText().toString().trim();
        // The HD flag is stored as a short, 1 when checked and 0 otherwise, to match the
        // short-typed channelInfo.hd.
        short isHd = (owner.hdCheckBox.isChecked()) ? (short) 1 : (short) 0;

        // Both fields are trimmed first, so input made only of spaces counts as empty and ends
        // here with a toast.
        if (TextUtils.isEmpty(channelName) || TextUtils.isEmpty(channelNumberStr))

        {
            DialogUtils.showShortToast(TmApp.getInstance().getResources().getString(R.string.text_c_edit_trxx));
        }
        else if (owner.channel != null && StringUtils.equalsSafe(channelName, owner.channel.name)) {
            HashMap<String, String> attributes = new HashMap<String, String>();
            attributes.put("op", "1");
            Analytics.reportEventWithParams(StatKeys.tvEth, attributes);
            // This is captured before channelInfo is overwritten below, so the event can carry the
            // number from before this edit.
            int oldChannelNumber = owner.channelInfo.channelNum;

            // 更新channelInfo
            owner.channelInfo.channelId = owner.channel.id;
            owner.channelInfo.channelName = owner.channel.name;
            // The status is reset to 0 on every save, whatever its previous value was.
            owner.channelInfo.status = 0;
            owner.channelInfo.countryId = owner.channel.ctyId;
            owner.channelInfo.logo = owner.channel.logo;
            owner.channelInfo.type = (short) owner.channel.type;
            owner.channelInfo.channelNum = StringUtils.parseIntOrZero(channelNumberStr);
            // 是否高清
            owner.channelInfo.hd = isHd;
            // 是否有收费
            owner.channelInfo.fee = (short) owner.channel.fee;

            Map<String, Object> eventsArgs = new HashMap<String, Object>();
            // 更新channelInfo
            eventsArgs.put("LineupChannel", owner.channelInfo);
            // 是否自增
            eventsArgs.put("channeledit_isIncrease", owner.increaseCheckBox.isChecked());
            // old number
            eventsArgs.put("previousNum", oldChannelNumber);
            // Listeners read the keys LineupChannel, channeledit_isIncrease and previousNum;
            // renaming them breaks the receivers.
            EventDispatcher.Event event = new EventDispatcher.Event(NotificationType.CHANNEL_EDITED,
                    eventsArgs);
            EventDispatcher.getInstance()
                    .dispatch(event);

            DeviceUtils.hideSoftInput(owner,
                    owner.getWindow().getDecorView());
            owner.finish();

        }
        else {
            DialogUtils.showShortToast(TmApp.getInstance().getResources().getString(R.string.text_c_edit_sypd));
        }

    }


}

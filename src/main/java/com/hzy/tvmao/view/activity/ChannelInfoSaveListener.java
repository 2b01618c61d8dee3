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

/**
 * Validates the editor fields and sends a CHANNEL_EDITED event with the updated channel.
 */
class ChannelInfoSaveListener implements View.OnClickListener {

    final ChannelInfoEditorActivityV2 owner;

    ChannelInfoSaveListener(ChannelInfoEditorActivityV2 o) {
        this.owner =  o;
    }

    @Override
    public void onClick(View v) {
        Analytics.reportSimpleEvent(StatKeys.chaddSave);
        String channelName = owner.nameEdit.getText().toString().trim();
        String channelNumberStr = owner.numberEdit.getText().toString().trim();
        // Stored as a short flag: 1 is HD, 0 is not.
        short isHd = (owner.hdCheck.isChecked()) ? (short) 1 : (short) 0;

        // Both name and number are required.
        if (TextUtils.isEmpty(channelName) || TextUtils.isEmpty(channelNumberStr))

        {
            DialogUtils.showShortToast(TmApp.getInstance().getResources().getString(R.string.text_c_edit_trxx));
        }
        else if (owner.selectedChannel != null && StringUtils.equalsSafe(channelName, owner.selectedChannel.name)) {
            HashMap<String, String> attributes = new HashMap<String, String>();
            attributes.put("op", "1");
            Analytics.reportEventWithParams(StatKeys.tvEth, attributes);
            // Kept before number is overwritten so listeners can renumber from the old slot.
            int oldChannelNumber = owner.channelInfo.channelNum;

            // 更新channelInfo
            owner.channelInfo.channelId = owner.selectedChannel.id;
            owner.channelInfo.channelName = owner.selectedChannel.name;
            owner.channelInfo.status = 0;
            owner.channelInfo.countryId = owner.selectedChannel.ctyId;
            owner.channelInfo.logo = owner.selectedChannel.logo;
            owner.channelInfo.type = owner.selectedChannel.type;
            // An unparsable number becomes 0 rather than failing.
            owner.channelInfo.channelNum = StringUtils.parseIntOrZero(channelNumberStr);
            // 是否高清
            owner.channelInfo.hd = isHd;
            // 是否有收费
            owner.channelInfo.fee = owner.selectedChannel.fee;

            Map<String, Object> eventsArgs = new HashMap<String, Object>();
            // 更新channelInfo
            eventsArgs.put("LineupChannel", owner.channelInfo);
            // 是否自增
            eventsArgs.put("channeledit_isIncrease", owner.increaseCheck.isChecked());
            // old number
            eventsArgs.put("previousNum", oldChannelNumber);
            // Listeners read the keys LineupChannel, channeledit_isIncrease and previousNum;
            // renaming them breaks the receivers.
            EventDispatcher.Event event = new EventDispatcher.Event(NotificationType.CHANNEL_EDITED,
                    eventsArgs);
            EventDispatcher.getInstance()
                    .dispatch(event);

            // Keyboard hidden before finish so it does not linger over the previous screen.
            DeviceUtils.hideSoftInput(owner,
                    owner.getWindow().getDecorView());
            owner.finish();

        }
        else {
            DialogUtils.showShortToast(TmApp.getInstance().getResources().getString(R.string.text_c_edit_sypd));
        }

    }


}

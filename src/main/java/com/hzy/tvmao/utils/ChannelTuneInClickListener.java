/*
 * Handles the click that tunes to a channel. It reads the number typed into the field and hides
 * the keyboard. It updates the channel for the current device and saves it through LineupDao. It
 * then announces the change through EventDispatcher and reports the user action.
 */
package com.hzy.tvmao.utils;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.hzy.tvmao.control.ReportManager;
import com.hzy.tvmao.core.notification.EventDispatcher;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.model.db.dao.LineupDao;
import com.hzy.tvmao.model.db.entity2.LineupChannel;
import com.hzy.tvmao.utils.ui.KeyboardUtils;

class ChannelTuneInClickListener implements android.view.View.OnClickListener {

    final EditText editText;
    final LineupChannel item;
    final ImageView ivInputMethod;
    final DialogManager dialogManager;

    ChannelTuneInClickListener(
            DialogManager dialogmanager,
            ImageView imageview,
            EditText edittext,
            LineupChannel channelinfo) {
        this.dialogManager = dialogmanager;
        this.ivInputMethod = imageview;
        this.editText = edittext;
        this.item = channelinfo;
    }

    /**
     * The field text must be a valid integer. Empty or non-numeric text makes Integer.valueOf
     * throw before anything is saved or dispatched. A current device must also be selected.
     */
    @Override
    public void onClick(View view) {
        Analytics.reportSimpleEvent(StatKeys.newChannelConnect);
        KeyboardUtils.hideSoftInput(this.ivInputMethod);
        // Hiding the keyboard and clearing focus happen before the text is read. Neither step
        // changes the text.
        this.editText.clearFocus();
        this.item.channelNum = Integer.valueOf(this.editText.getText().toString());
        this.item.status = 0;
        this.item.deviceType = IrDeviceManager.getInstance().getCurrentDevice().getType();
        // The channel is saved before any of the three notifications goes out.
        LineupDao.getInstance().saveChannel(this.item);
        EventDispatcher.getInstance().dispatchType(NotificationType.CHANNEL_LIST_CHANGED);
        EventDispatcher.getInstance().dispatchType(NotificationType.CHANNEL_CHANGED);
        // Only CHANNEL_TUNED carries a payload, the tuned channel number. The two earlier
        // notifications are type-only.
        EventDispatcher.Event event = new EventDispatcher.Event(NotificationType.CHANNEL_TUNED,
                Integer.valueOf(this.item.channelNum));
        EventDispatcher.getInstance().dispatch(event);
        ReportManager.getInstance().reportUserAction("ch_tunein");
    }
}

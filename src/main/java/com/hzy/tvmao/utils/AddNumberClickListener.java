/*
 * Saves the channel number typed in the add-number dialog. It parses the text, stamps the channel
 * with status 0 and the current device type, stores it, notifies the listener and closes the
 * dialog. It also remembers the number per device type, so the next dialog can suggest the one
 * after it.
 */
package com.hzy.tvmao.utils;

import android.view.View;
import android.widget.EditText;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.control.ReportManager;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.keys.PrefKeys;
import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.model.db.dao.LineupDao;
import com.hzy.tvmao.model.db.entity2.LineupChannel;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.seldeno.atiy.R;

class AddNumberClickListener implements android.view.View.OnClickListener {
    final LineupChannel channel;
    final EditText editText;
    final int lastNumber;
    final DialogManager.OnNumberAddedListener listener;
    final DialogManager outer;

    AddNumberClickListener(DialogManager manager, EditText paramEditText, LineupChannel paramChannelInfo, DialogManager.OnNumberAddedListener paramOnNumberAddedListener, int paramInt) {
        this.outer = manager;
        this.editText = paramEditText;
        this.channel = paramChannelInfo;
        this.listener = paramOnNumberAddedListener;
        this.lastNumber = paramInt;
    }

    @Override
    public void onClick(View paramView) {
        try {
            Analytics.reportSimpleEvent(StatKeys.newChannelAdd);
            Analytics.reportSimpleEvent(StatKeys.newChaddSave);
            ReportManager.getInstance().reportUserAction("newch_add");

            String inputNumber = editText.getText().toString();
            // Parsing comes before any write, so empty or non-numeric input throws here and
            // nothing is saved. The analytics events above are still sent.
            channel.channelNum = Integer.valueOf(inputNumber);
            channel.status = 0;
            channel.deviceId = IrDeviceManager.getInstance().getCurrentDevice().getType();

            LineupDao.getInstance().saveChannel(channel);
            listener.onNumberAdded();
            outer.dialog.dismiss();
            //如果输入信息不是数字则抛出异常
            PrefStore.getInstance().putInt(PrefKeys.autoAddNumberKey + IrDeviceManager.getInstance().getCurrentDevice().getType(), Integer.valueOf(inputNumber));

        } catch (Exception e) {
            // Any exception in the block lands here, not only a bad number. The field is reset to
            // the stored number plus one, for example 13 after 12, unless the stored value is -1.
            DialogUtils.showToastNow(TmApp.getContext().getResources().getString(R.string.text_showdialog_thzs));
            if (lastNumber != -1) {
                editText.setText(String.valueOf(lastNumber + 1));
            }
        }
    }
}

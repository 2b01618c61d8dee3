/*
 * Watches the number field of the add-channel screen and, during typing, warns when the number is
 * already taken and offers to shift existing channels up. It reads the owner's parallel lists
 * channelNums and channelNames and toggles the repeat hint and both checkboxes. It then lets the
 * owner recompute the confirm button.
 */
package com.hzy.tvmao.view.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.seldeno.atiy.R;

class ChannelNumberWatcher implements TextWatcher {

    final AddChannelActivity owner;

    ChannelNumberWatcher(AddChannelActivity o) {
        this.owner =  o;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(s)) {
            // The whole field text is parsed; an empty field skips this block and leaves the hint
            // and checkboxes as they were.
            int number = Integer.parseInt(s.toString());
            int index = -1;
            if (owner.channelNums.contains(number)) {
                owner.repeatHint.setText(String.format(owner.getString(R.string.add_channel_already_has), s));

                // Finds the first entry at or above the typed number; for example, channelNums [1,
                // 3, 5] and input 3 give index 1, and channelNames[1] labels the auto-increase
                // box.
                for (int i = 0; i < owner.channelNums.size(); i++) {
                    if (owner.channelNums.get(i) >= number) {
                        index = i;
                        break;
                    }
                }
                owner.repeatHint.setVisibility(View.VISIBLE);

                owner.repeatCheckBox.setVisibility(View.VISIBLE);
            }
            else {
                owner.repeatHint.setVisibility(View.GONE);
                owner.repeatCheckBox.setVisibility(View.GONE);
                index = -1;
            }

            if (-1 != index) {
                owner.autoIncreaseCheckBox.setVisibility(View.VISIBLE);
                owner.autoIncreaseCheckBox.setText(String.format(owner.getString(R.string.add_channel_auto_increase),
                        owner.channelNames.get(index)));
            }
            else {
                owner.autoIncreaseCheckBox.setVisibility(View.GONE);
            }
        }
        // This runs on every change, including when the field is empty.
        owner.updateConfirmButton();
    }


}

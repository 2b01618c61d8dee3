/*
 * Text watcher on the channel editor's name field that starts a network channel search once at
 * least two characters are present, and resets the number field for shorter input.
 */
package com.hzy.tvmao.view.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.utils.AppLogger;

class SearchTextWatcher implements TextWatcher {

    final ChannelInfoEditorActivityV2 owner;

    SearchTextWatcher(ChannelInfoEditorActivityV2 o) {
        this.owner =  o;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Input of one character or none, such as "C", hides the result list, disables the number
        // field and clears it.
        if (TextUtils.isEmpty(s) || s.length() <= 1) {
            owner.channelListView.setVisibility(View.INVISIBLE);
            owner.channelNumEdit.setEnabled(false);
            owner.channelNumEdit.setText("");
        }
        else {
            Analytics.reportSimpleEvent(StatKeys.chaddName);
            // A null tag, set when focus left the field or while a search result fills it in,
            // skips the search; the analytics event above is still reported.
            if (owner.channelNameEdit.getTag() != null) {
                AppLogger.debug("Will search : " + s);
                String matchWord = s.toString();
                owner.channelController.searchChannelsFromNet(matchWord, owner);
            }
        }
    }


}

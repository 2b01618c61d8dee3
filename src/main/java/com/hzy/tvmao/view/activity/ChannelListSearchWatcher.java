/*
 * Watches the channel search box: text of two or more characters logs a search event and asks the
 * channel controller for matches from the network, with results delivered to a
 * ChannelDataLoadCallback. Shorter or empty text puts back the default channels and turns sorting
 * on again.
 */
package com.hzy.tvmao.view.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.Analytics;

class ChannelListSearchWatcher implements TextWatcher {
    final ChannelListCreateActivity activity;

    ChannelListSearchWatcher(ChannelListCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // One character is not enough to search: "a" restores the defaults, while "ab" starts a
        // network search.
        if (!TextUtils.isEmpty(s) && s.length() > 1) {
            Analytics.reportSimpleEvent(StatKeys.newChtbSearch);
            String name = s.toString();
            activity.channelController.searchChannelsFromNet(name, new ChannelDataLoadCallback(this));
        } else {
            activity.sortEnabled = true;
            activity.notAddedAdapter.setChannels(activity.defaultChannels);
        }
    }

}

/*
 * Filters the channel list as the search text changes: each edit rebuilds the activity's
 * visibleChannels from its full channels list and tells the adapter to redraw. Empty text restores
 * every channel and hides the clear button; other text lists number matches first, then name
 * matches, each channel at most once.
 */
package com.hzy.tvmao.view.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.model.db.entity2.LineupChannel;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.utils.ShortNameConverter;

import java.util.Locale;

class ChannelSearchWatcher2 implements TextWatcher {
    ChannelSearchWatcher2(ChannelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        // Cleared first so every branch rebuilds the list instead of adding to the last result.
        activity.visibleChannels.clear();

        if (!TextUtils.isEmpty(text)) {
            Analytics.reportSimpleEvent(StatKeys.chtbSearch);
            activity.clearButton.setVisibility(View.VISIBLE);
            // Channels whose number contains the text come first
            for (LineupChannel info : activity.channels) {
                String channelNumber = info.channelNum + "";
                // Matches on the raw text; e.g. "12" matches channels 12, 112 and 120.
                if (channelNumber.contains(text)) {
                    activity.visibleChannels.add(info);
                }
            }

            // Then channels whose short name starts with, or whose name contains, the text
            for (LineupChannel info : activity.channels) {

                String name = info.channelName;
                if (!TextUtils.isEmpty(name)) {
                    String shotName = ShortNameConverter.getInstance().toShortName(name);
                    // Lower-casing happens after the number pass, so only name matching ignores
                    // case; repeating it per channel changes nothing after the first time.
                    text = text.toLowerCase(Locale.ENGLISH);
                    name = name.toLowerCase(Locale.ENGLISH);

                    // The short name must start with the text, while the full name need only
                    // contain it.
                    if (shotName.startsWith(text) || name.contains(text)) {
                        // Skips channels the number pass already added.
                        if (!activity.visibleChannels.contains(info)) {
                            activity.visibleChannels.add(info);
                        }
                    }
                    continue;
                }
                // A channel with an empty name is skipped, so the remaining channels are still
                // matched and the adapter refresh below still runs for this change.
                continue;
            }
        } else {
            activity.clearButton.setVisibility(View.INVISIBLE);
            activity.visibleChannels.addAll(activity.channels);
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    final ChannelListActivity activity;
}

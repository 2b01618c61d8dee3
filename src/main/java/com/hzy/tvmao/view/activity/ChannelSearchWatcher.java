/*
 * Watches the channel editor's search box and, after each edit, jumps to the first matching
 * channel. Non-empty text shows the clear button and is checked first against channel numbers as a
 * substring. It is then checked against channel names, as a pinyin prefix or a plain substring.
 * The first hit is scrolled to and highlighted. Empty text only hides the clear button.
 */
package com.hzy.tvmao.view.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.model.db.entity2.LineupChannel;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.utils.PinyinUtils;

import java.util.Locale;

class ChannelSearchWatcher implements TextWatcher {
    final ChannelListEditorActivityV2 activity;

    ChannelSearchWatcher(ChannelListEditorActivityV2 a) {
        activity = a;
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
        String stringFilter = s.toString();
        if (!TextUtils.isEmpty(stringFilter)) {
            Analytics.reportSimpleEvent(StatKeys.editChtbSearch);
            activity.clearButton.setVisibility(View.VISIBLE);
            //数字
            for (int i = 0; i < activity.channelList.size(); i++) {
                LineupChannel info = activity.channelList.get(i);
                String numStr = "" + info.channelNum;
                if (numStr.contains(stringFilter)) {
                    activity.listView.setSelection(i);
                    activity.adapter.setHighlightPosition(i);
                    return;
                }
            }
            for (int i = 0; i < activity.channelList.size(); i++) {
                String code = activity.channelList.get(i).channelName;
                // A channel with an empty name is skipped, so later names are still
                // checked.
                if (TextUtils.isEmpty(code))
                    continue;
                String s0 = PinyinUtils.getInstance().toPinyin(code);
                // Only the name pass lowercases the text, so typed capitals are compared in lower
                // case against both the pinyin string and the raw name.
                stringFilter = stringFilter.toLowerCase(Locale.ENGLISH); // 转小写
                // If nothing matches in either pass, the current selection and highlight stay as
                // they were.
                if (s0.startsWith(stringFilter) || code.contains(stringFilter)) {
                    activity.listView.setSelection(i);
                    activity.adapter.setHighlightPosition(i);
                    return;
                }
            }
        } else {
            activity.clearButton.setVisibility(View.INVISIBLE);
        }
    }
}

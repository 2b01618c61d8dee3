/*
 * Focus listener that tags the channel name field with "search" while it has focus and clears the
 * tag when focus leaves; SearchTextWatcher searches only while this tag is set.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

class SearchFocusListener implements View.OnFocusChangeListener {

    final ChannelInfoEditorActivityV2 owner;

    SearchFocusListener(ChannelInfoEditorActivityV2 o) {
        this.owner =  o;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            owner.channelNameEdit.setTag("search");
        }
        else {
            owner.channelNameEdit.setTag(null);
        }
    }


}

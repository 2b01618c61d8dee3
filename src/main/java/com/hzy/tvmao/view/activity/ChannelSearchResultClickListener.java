/*
 * Click handler for one channel search result that makes it the editor's selected channel and
 * fills in the name and number fields from it.
 */
package com.hzy.tvmao.view.activity;

import android.text.InputType;
import android.view.View;

import com.seldeno.app.data.ChannelData;

class ChannelSearchResultClickListener implements View.OnClickListener {

    final ChannelInfoEditorActivityV2.ChannelSearchHolder owner;
    final ChannelData.Channel channel;

    ChannelSearchResultClickListener(ChannelInfoEditorActivityV2.ChannelSearchHolder o, ChannelData.Channel channel) {
        this.owner =  o;
        this.channel = channel;
    }

    @Override
    public void onClick(View arg0) {
        // The tag is cleared before setText, so SearchTextWatcher, which searches only while the
        // tag is non-null, does not search again for this filled-in text; the tag is restored
        // below.
        owner.editor.channelNameEdit.setTag(null);
        owner.editor.channel = this.channel;
        owner.editor.channelNumEdit.setEnabled(true);
        owner.editor.channelNumEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The addition runs before the string join, so a channelNum of 12 fills in "13".
        owner.editor.channelNumEdit.setText(owner.editor.channelInfo.channelNum + 1 + "");
        owner.editor.channelNameEdit.setText(owner.editor.channel.name);
        owner.editor.channelNameEdit.setTag("search");
        owner.editor.channelNameEdit.setSelection(owner.editor.channelNameEdit.length());
        owner.editor.channelListView.setVisibility(View.INVISIBLE);
    }


}

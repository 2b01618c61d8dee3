package com.hzy.tvmao.view.activity;

import android.text.InputType;
import android.view.View;

import com.seldeno.app.data.ChannelData;

/**
 * Applies a chosen search result to the editor fields.
 */
class ChannelSearchResultClickListener implements View.OnClickListener {

    final ChannelInfoEditorActivityV2.ChannelSearchHolder owner;
    final ChannelData.Channel channel;

    ChannelSearchResultClickListener(ChannelInfoEditorActivityV2.ChannelSearchHolder o, ChannelData.Channel channel) {
        this.owner =  o;
        this.channel = channel;
    }

    @Override
    public void onClick(View arg0) {
        // Tag cleared before setText so SearchTextWatcher does not search again for the new name.
        owner.editor.nameEdit.setTag(null);
        owner.editor.selectedChannel = this.channel;
        owner.editor.numberEdit.setEnabled(true);
        owner.editor.numberEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Proposes the next number, e.g. 12 becomes 13.
        owner.editor.numberEdit.setText(owner.editor.channelInfo.number + 1 + "");
        owner.editor.nameEdit.setText(owner.editor.selectedChannel.name);
        // Restored after the text change so later typing searches again.
        owner.editor.nameEdit.setTag("search");
        owner.editor.nameEdit.setSelection(owner.editor.nameEdit.length());
        owner.editor.searchResultView.setVisibility(View.INVISIBLE);
    }


}

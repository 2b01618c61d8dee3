/*
 * Dialog button handler that opens ChannelListEditorActivityV2 and finishes the create screen, so
 * going back from the editor does not return to it.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.utils.manager.AppManager;

class ChannelListEditorOpenListener implements View.OnClickListener {
	final ChannelListOptionsClickListener owner;

	ChannelListEditorOpenListener(ChannelListOptionsClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		AppManager.getInstance().startActivityOfClass(owner.activity,
				ChannelListEditorActivityV2.class);
		owner.activity.finish();
	}

}

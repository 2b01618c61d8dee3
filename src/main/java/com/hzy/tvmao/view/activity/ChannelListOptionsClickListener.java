/*
 * Click handler in the channel list create screen that logs an analytics event, then shows a
 * dialog offering to clear the list or to go to the editor. The two button listeners it builds
 * reach the screen only through this object's activity field.
 */
package com.hzy.tvmao.view.activity;

import android.app.Dialog;
import android.view.View;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.seldeno.atiy.R;

class ChannelListOptionsClickListener implements View.OnClickListener {
	final ChannelListCreateActivity activity;

	ChannelListOptionsClickListener(ChannelListCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Analytics.reportSimpleEvent(StatKeys.newChtbClear);
		String ok = TmApp.getInstance().getString(R.string.is_positive);
		String cancel = TmApp.getInstance().getString(R.string.is_negative);
		String clearText = TmApp.getInstance().getString(R.string.text_lineupedit_clear);
		String gotoEdit = TmApp.getInstance().getString(
				R.string.text_lineupedit_goto_edit);
		// The title is empty and fresh listener objects are built on every click; each holds this
		// object rather than the activity itself.
		Dialog dialog = DialogUtils.showDialogWithButtons(activity, "",
				clearText, cancel, gotoEdit, ok, null,
				new ChannelListEditorOpenListener(this),
				new ChannelListClearListener(this));
		dialog.setOnCancelListener(null);
	}

}

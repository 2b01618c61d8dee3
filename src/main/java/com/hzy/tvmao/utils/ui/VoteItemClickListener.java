/*
 * Row click handler: it flips the item's checkbox, then always calls the listener with the item,
 * so the listener sees the new checked state.
 */
package com.hzy.tvmao.utils.ui;

import android.view.View;

class VoteItemClickListener implements View.OnClickListener {

	final VoteChoiceItem choiceItem;
	final VoteChoiceItem.VoteItemListener listener;

	VoteItemClickListener(VoteChoiceItem choiceItem, VoteChoiceItem.VoteItemListener listener) {
		this.choiceItem = choiceItem;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		if (choiceItem.isChecked()) {
			choiceItem.checkBox.setChecked(false);
		} else {
			choiceItem.checkBox.setChecked(true);
		}

		listener.onItemClick(choiceItem);
	}
}

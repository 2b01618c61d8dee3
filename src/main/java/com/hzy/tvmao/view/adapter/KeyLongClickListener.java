/*
 * Opens a confirmation dialog on a long press of a key row, quoting the key's name. The listener
 * passes itself to DeleteConfirmListener so the confirm button can reach the adapter, key and row
 * position captured at bind time.
 */
package com.hzy.tvmao.view.adapter;

import android.view.View;

import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.utils.ui.RemoteKey;
import com.seldeno.atiy.R;

/**
 * LearnKeysAdapter中使用的按键长按事件处理类
 */
class KeyLongClickListener implements View.OnLongClickListener {
	final LearnKeysAdapter owner;
	final RemoteKey key;
	final int position;

	KeyLongClickListener(LearnKeysAdapter owner, RemoteKey key, int position) {
		this.owner = owner;
		this.key = key;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View v) {
		DialogUtils.DialogBuilder builder = new DialogUtils.DialogBuilder(v.getContext());
		builder.setMessage(owner.getString(R.string.tips_if_delete)
				+ "\"" + key.getName() + "?\"");
		builder.setPositiveListener(new DeleteConfirmListener(this));
		builder.showDialog();

		// Returning false leaves the long press unconsumed, so the view may still deliver a normal
		// click when the press is released.
		return false;
	}
}

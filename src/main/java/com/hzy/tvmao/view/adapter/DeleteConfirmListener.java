/*
 * Handles the confirm button of the delete dialog raised by a long press. A key listed in
 * RemoteKeyMaps for the owner's device is refused with a toast. Any other key is removed by its
 * captured position, the owner's onReset hook runs, and the adapter is marked dirty so callers can
 * tell there are unsaved changes.
 */
package com.hzy.tvmao.view.adapter;

import android.view.View;

import com.hzy.tvmao.utils.RemoteKeyMaps;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.seldeno.atiy.R;

/**
 * KeyLongClickListener所使用的删除对话框的事件处理类
 */
class DeleteConfirmListener implements View.OnClickListener {
	final KeyLongClickListener parent;

	DeleteConfirmListener(KeyLongClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		if (RemoteKeyMaps.hasKey(parent.owner.deviceId, parent.key.getKeyName())) {
			DialogUtils.showToastRes(R.string.can_not_delete_base_key);
		} else {
			// 删除
			parent.owner.removeItem(parent.position);
			parent.owner.onReset();

			parent.owner.dirty = true;
		}
	}
}

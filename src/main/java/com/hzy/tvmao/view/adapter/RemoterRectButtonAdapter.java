/*
 * Shows rows of rectangular remote-control buttons, one per IrKey, and sends the key's command
 * through the current IR panel when a button is tapped. ItemAdapterBase holds the item list and
 * calls getLayoutId and bindView for each row.
 */
package com.hzy.tvmao.view.adapter;

import java.util.List;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.control.objects.IRPannel;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.view.activity.MainActivity;
import com.hzy.tvmao.view.adapter.base.ItemAdapterBase;
import com.hzy.tvmao.view.adapter.base.ItemViewHolder;
import com.seldeno.app.data.IrData.IrKey;
import com.seldeno.atiy.R;

public class RemoterRectButtonAdapter extends ItemAdapterBase<IrKey> {

	/** Replaces the listed keys. */
	public void setKeys(List<IrKey> keys) {
		// The old keys are cleared first, so a null list leaves no buttons rather than the old
		// ones.
		getItems().clear();
		if (keys != null) {
			getItems().addAll(keys);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getLayoutId() {

		return R.layout.layout_remoter_rect_btn;
	}

	@Override
	public void bindView(ViewGroup parent,View v, final IrKey bean,
			ItemViewHolder holder,final int i) {

		//按钮文字
		holder.findTextView(R.id.remoter_common_rectbtn).setText(bean.fname);

		holder.findView(R.id.remoter_common_rectbtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The panel is looked up at tap time. With no panel, or with an empty fkey,
				// nothing is sent and MainActivity is not notified.
				IRPannel pannel = IrDeviceManager.getInstance().getCurrentPannel();
				String cmdStr = bean.fkey;
				if (pannel != null && !TextUtils.isEmpty(cmdStr)) {
					int status = pannel.sendKey(cmdStr);
					// A status of 2 only adds a toast. The MainActivity callback below runs for
					// any status.
					if (status == 2) {
						DialogUtils.showToastRes(R.string.the_key_add_but_not_learn);
					}

					if (getContext() instanceof MainActivity) {
						((MainActivity) getContext()).onMenuReady();
					}
				}
			}
		});
	}
}

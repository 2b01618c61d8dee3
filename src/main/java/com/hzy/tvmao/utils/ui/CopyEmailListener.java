/*
 * Click handler that copies the customer service address string resource to the system clipboard
 * as plain text with no label, then shows a short toast with the copy_success string through
 * DialogUtils.
 */
package com.hzy.tvmao.utils.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.hzy.tvmao.TmApp;
import com.seldeno.atiy.R;

final class CopyEmailListener implements View.OnClickListener {

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		ClipboardManager clipboard = (ClipboardManager) TmApp.getInstance()
				.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = ClipData.newPlainText(null, TmApp.getInstance()
				.getResources()
				.getString(R.string.customer_service_emailadd));
		clipboard.setPrimaryClip(clip);
		DialogUtils.showShortToast(TmApp.getInstance().getResources()
				.getString(R.string.copy_success));
	}
}

/*
 * Key listener that dismisses a dialog on back key down and returns false, so the key event is not
 * consumed.
 */
package com.hzy.tvmao.utils.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class DismissOnBackKeyListener implements DialogInterface.OnKeyListener {

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			dialog.dismiss();
		}
		return false;
	}

	
}

/*
 * Handles each countdown tick on the thread that built it. It sends the "p_key" key when the IR
 * data holds one, then lowers the shot count stored in countText's tag.
 */
package com.hzy.tvmao.view.fragment;

import android.os.Handler;
import android.os.Message;

import com.seldeno.app.data.IrData;

class CountdownHandler extends Handler {
	
	final StartClickListener startClick;
	
	CountdownHandler(StartClickListener startClick) {
		this.startClick = startClick;
	}

	@Override
	public void handleMessage(Message msg) {
		for(IrData.IrKey key : startClick.fragment.irData.keys) {
			if(key.fkey.equals("p_key"))
			{
				startClick.fragment.recordRemoteKey(key.fkey);
				break;
			}
		}
		
		// A tag of 3 becomes 2. An unset count of 0 is clamped to 0, so the sequence fires once
		// and then stops.
		int count = (int) startClick.fragment.countText.getTag() - 1;
		if (count <= 0) {
			count = 0;
		}
		startClick.fragment.countText.setText(count + "");
		startClick.fragment.countText.setTag(count);
		if (count <= 0) {
			startClick.fragment.stopTimer(startClick.fragment.countdownTimer);
		}

	}
}

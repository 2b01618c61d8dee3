/*
 * Last task of a ChannelNumLayer sequence: it hides the overlay, clears the text so the next
 * sequence starts empty, then calls the optional callback.
 */
package com.hzy.tvmao.utils.ui;

import android.view.View;

class HideLayerTask implements Runnable {

	final ChannelNumLayer owner;
	final ChannelNumLayer.ChannelNumCallback callback;

	HideLayerTask(ChannelNumLayer owner, ChannelNumLayer.ChannelNumCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void run() {
		owner.layer.setVisibility(View.INVISIBLE);
		owner.numberText.setText("");
		if (callback != null) {
			callback.onFinished();
		}
	}
}

/*
 * First digit task: it replaces the layer text with a space and the hundreds digit, dropping any
 * earlier text.
 */
package com.hzy.tvmao.utils.ui;

class SetHundredsTask implements Runnable {

	final ChannelNumLayer owner;
	final int hundreds;

	SetHundredsTask(ChannelNumLayer owner, int hundreds) {
		this.owner = owner;
		this.hundreds = hundreds;
	}

	@Override
	public void run() {
		owner.numberText.setText(" " + hundreds);
	}
}

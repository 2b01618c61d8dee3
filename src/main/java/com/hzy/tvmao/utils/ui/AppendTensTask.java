/*
 * Posted runnable that appends a space and the tens digit to the owning layer's number text.
 */
package com.hzy.tvmao.utils.ui;

class AppendTensTask implements Runnable {

	final ChannelNumLayer owner;
	final int tens;

	AppendTensTask(ChannelNumLayer owner, int tens) {
		this.owner = owner;
		this.tens = tens;
	}

	@Override
	public void run() {
		owner.numberText.append(" " + String.valueOf(tens));
	}
}

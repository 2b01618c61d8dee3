/*
 * Posted runnable that appends a space and the ones digit to the owning layer's number text.
 */
package com.hzy.tvmao.utils.ui;

class AppendOnesTask implements Runnable {

	final ChannelNumLayer owner;
	final int ones;

	AppendOnesTask(ChannelNumLayer owner, int ones) {
		this.owner = owner;
		this.ones = ones;
	}

	@Override
	public void run() {
		owner.numberText.append(" " + String.valueOf(ones));
	}
}

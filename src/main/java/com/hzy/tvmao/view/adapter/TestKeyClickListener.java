/*
 * Sends the key's stored IR signal, its frequency and pulse pattern, through IrSender when the
 * test button is clicked. LearnKeysAdapter shows that button only for keys with a code and only
 * while no key is being learned.
 */
package com.hzy.tvmao.view.adapter;

import android.view.View;

import com.hzy.tvmao.ir.IrSender;
import com.hzy.tvmao.utils.ui.RemoteKey;

/**LearnKeysAdapter使用的发送按键
 */
class TestKeyClickListener implements View.OnClickListener {
	final LearnKeysAdapter owner;
	final RemoteKey key;

	TestKeyClickListener(LearnKeysAdapter owner, RemoteKey key) {
		this.owner = owner;
		this.key = key;
	}

	@Override
	public void onClick(View v) {
		IrSender.getInstance()
				.send(key.getFrequency(), key.getPattern());
	}
}

/*
 * Cancel button on the row being learned: asks the adapter to stop learning, and shows a wait
 * toast if the IR sender cannot stop yet.
 */
package com.hzy.tvmao.view.adapter;

import android.view.View;

/**
 * LearnKeysAdapter中用到的取消学习的事件响应类
 */
class LearnCancelListener implements View.OnClickListener {
	final LearnKeysAdapter owner;

	LearnCancelListener(LearnKeysAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.checkLearnDone(true);
	}
}

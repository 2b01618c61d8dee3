/*
 * Timer callback that copies each tick into the adapter's blinkPhase and redraws while learning
 * runs. Once learning has ended, it redraws once more so the row loses its blink look, and returns
 * true, the only case in which it does so.
 */
package com.hzy.tvmao.view.adapter;

import com.hzy.tvmao.utils.TimerUtils;

/**LearnKeysAdapter使用的学习进度监听器
 */
class LearnProgressListener implements TimerUtils.TimerCallback {
	final LearnKeysAdapter owner;

	LearnProgressListener(LearnKeysAdapter owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTick(int tick) {
		if (owner.isLearning()) {
			owner.blinkPhase = tick;
			owner.notifyDataSetChanged();
		} else {
			owner.notifyDataSetChanged();
			return true;
		}
		return false;
	}
}

/*
 * Receives the outcome of one IR learning run started by LearnKeysAdapter.startLearn for a given
 * key. On success it stores the result in the key, marks the adapter dirty, reports success by
 * toast and, when hosted in LearnDeviceActivity, on screen, then clears the learning row. On
 * failure it clears the row first and reports failure the same two ways.
 */
package com.hzy.tvmao.view.adapter;

import com.hzy.tvmao.ir.device.IrModel;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.utils.ui.RemoteKey;
import com.hzy.tvmao.view.activity.LearnDeviceActivity;
import com.seldeno.atiy.R;

/**LearnKeysAdapter使用的学习结果监听器
 */
class LearnResultListener implements IrModel.LearnCallback {
	final LearnKeysAdapter owner;
	final RemoteKey key;

	LearnResultListener(LearnKeysAdapter owner, RemoteKey key) {
		this.owner = owner;
		this.key = key;
	}

	@Override
	public void onLearned(IrModel.LearnResult res) {
		// Marked dirty before anything else so the new code counts as an unsaved change even if a
		// later step throws.
		owner.dirty = true;
		key.setLearnResult(res);
		DialogUtils.showToastRes(R.string.text_learnir_success);
		if (owner.getContext() instanceof LearnDeviceActivity) {
			((LearnDeviceActivity) owner.getContext()).showResult(R.string.learn_success);
		}
		owner.cancelLearning();
	}

	@Override
	public void onLearnFailed(String reason) {
		owner.cancelLearning();
		DialogUtils.showToastRes(R.string.text_learnir_failed);
		if (owner.getContext() instanceof LearnDeviceActivity) {
			((LearnDeviceActivity) owner.getContext())
					.showResult(R.string.text_learnir_failed);
		}
	}
}

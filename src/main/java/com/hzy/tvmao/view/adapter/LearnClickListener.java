/*
 * Starts IR learning for one key when its learn button is clicked; if another key is already being
 * learned, it only shows a toast. startLearn can refuse on hardware without learning support, so
 * isLearning is checked again afterwards. The prompt text fills the key's name into a resource
 * format string.
 */
package com.hzy.tvmao.view.adapter;

import android.view.View;
import android.widget.TextView;

import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.utils.ui.RemoteKey;
import com.hzy.tvmao.view.activity.LearnDeviceActivity;
import com.seldeno.atiy.R;

/**LearnKeysAdapter使用的学习按键
 */
class LearnClickListener implements View.OnClickListener {
	final LearnKeysAdapter owner;
	final RemoteKey key;
	final int position;
	final TextView nameView;

	LearnClickListener(LearnKeysAdapter owner, RemoteKey key, int position,
			TextView tvKey) {
		this.owner = owner;
		this.key = key;
		this.position = position;
		this.nameView = tvKey;

	}

	@Override
	public void onClick(View v) {
		if (!owner.isLearning()) {
			owner.startLearn(key, position);
			// The prompt is shown only when learning actually started and the row lives inside
			// LearnDeviceActivity; startLearn has already run either way.
			if (owner.isLearning() && v.getContext() instanceof LearnDeviceActivity) {
				LearnDeviceActivity activity = (LearnDeviceActivity) v.getContext();
				// The name is read from the row's name view at click time, using the view captured
				// when the row was bound.
				String keyName = nameView.getText().toString();
				activity.showPrompt(String
						.format(owner.getResources().getString(
								R.string.please_point_at_learn_device),
								keyName));
			}
		} else {
			DialogUtils.showShortToast("另一个学习过程正在进行");
		}
	}
}

/*
 * Backs the screen for learning a device's IR keys. bindView builds each row from its key and from
 * the adapter's learning state. learningIndex marks the single row in progress: its learn button
 * becomes cancel and its icon blinks with blinkPhase as LearnProgressListener ticks. startLearn
 * sets learningIndex and starts both the timer and IrSender learning; LearnResultListener or
 * checkLearnDone later reset it through cancelLearning. dirty records unsaved changes from
 * learning or deletion.
 */
package com.hzy.tvmao.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.ir.IrSender;
import com.hzy.tvmao.utils.ListFilter;
import com.hzy.tvmao.utils.RemoteKeyMaps;
import com.hzy.tvmao.utils.RemoteKeyMaps.KeyIcon;
import com.hzy.tvmao.utils.TimerUtils;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.utils.ui.RemoteKey;
import com.hzy.tvmao.view.adapter.base.ItemAdapterBase;
import com.hzy.tvmao.view.adapter.base.ItemViewHolder;
import com.seldeno.atiy.R;

import java.util.HashMap;
import java.util.List;

public class LearnKeysAdapter extends ItemAdapterBase<RemoteKey> {

	/**
	 * Device whose base keys DeleteConfirmListener refuses to delete.
	 */
	int deviceId;

	public LearnKeysAdapter(int deviceId) {
		this.deviceId = deviceId;
	}

	@Override
	public int getLayoutId() {
		return R.layout.adapter_learn_device_keys;
	}

	/**
	 * Looked up by key id; a key without an entry is drawn as text instead of an image.
	 */
	HashMap<String, KeyIcon> iconMap = RemoteKeyMaps.getKeyIcons();

	/**
	 * Hook run after a row is deleted; empty here, so subclasses can react.
	 */
	protected void onReset() {
	}

	@Override
	public void bindView(ViewGroup parent, View view, final RemoteKey key,
			ItemViewHolder holder, final int pos) {
		// New listeners are made on each bind so they capture this row's current key and position;
		// a recycled view gets replacements rather than keeping stale ones.
		view.setOnLongClickListener(new KeyLongClickListener(this, key, pos));

		holder.findView(R.id.ll_key_info);

		KeyIcon icon = iconMap.get(key.getKeyId());

		ImageView ivIcon = holder.findImageView(R.id.iv_key_icon);
		final TextView tvIcon = holder.findTextView(R.id.tv_key_icon);
		final TextView tvLearn = holder.findTextView(R.id.tv_learn);
		final TextView tvKey = holder.findTextView(R.id.tv_key_name);

		if (pos == learningIndex) {
			tvLearn.setText(R.string.learn_device_cancel_learn);
			tvLearn.setOnClickListener(new LearnCancelListener(this));
		} else {
			tvLearn.setText(R.string.learn_device_learn);
			tvLearn.setOnClickListener(new LearnClickListener(this, key, pos,
					tvKey));
		}

		if (icon != null) {
			tvIcon.setVisibility(View.GONE);
			ivIcon.setVisibility(View.VISIBLE);

			// The normal icon means the key holds a code; the disabled icon means it has none yet.
			ivIcon.setImageResource(key.hasPulse() ? icon.normalIcon
					: icon.disabledIcon);
		} else {
			tvIcon.setVisibility(View.VISIBLE);
			ivIcon.setVisibility(View.GONE);

			tvIcon.setText(key.getName());
			tvIcon.setTextColor(key.hasPulse() ? getColor(R.color.selector_text_color_blue_white)
					: getColor(R.color.text_color_grey));
		}

		// Overrides the look just set for the row being learned: an even phase shows the no-code
		// look and an odd phase shows the has-code look. For example, ticks 4, 5 and 6 give grey,
		// blue, grey, so the row blinks.
		if (pos == learningIndex) {

			if (icon == null) {
				tvIcon.setTextColor(getColor(blinkPhase % 2 == 0 ? R.color.text_color_grey
						: R.color.selector_text_color_blue_white));
			} else {
				ivIcon.setImageResource(blinkPhase % 2 == 0 ? icon.disabledIcon
						: icon.normalIcon);
			}
		}

		holder.findTextView(R.id.tv_key_name).setText(key.getName());
		// Test is hidden on every row while any key is being learned, and on keys with no code.
		holder.findTextView(R.id.tv_test).setVisibility(
				key.hasPulse() && !isLearning() ? View.VISIBLE : View.INVISIBLE);
		holder.findTextView(R.id.tv_test).setOnClickListener(
				new TestKeyClickListener(this, key));
	}

	// internal states

	boolean dirty;

	public void setDirty(boolean b) {
		dirty = b;
	}

	public boolean isDirty() {
		return dirty;
	}

	// learning

	private int learningIndex = -1;
	/**
	 * Last tick number copied in by LearnProgressListener; only whether it is even or odd matters.
	 */
	int blinkPhase;

	/**
	 * Without learning support this returns before learningIndex changes, which is why
	 * LearnClickListener checks isLearning again afterwards.
	 */
	void startLearn(RemoteKey key, int pos) {
		if (!IrSender.getInstance().isLearnSupported()) {
			DialogUtils.showShortToast(TmApp.getInstance().getResources().getString(R.string.text_learnir_sorry));
			return;
		}
		learningIndex = pos;
		// The list is redrawn before IR learning starts so the row shows its cancel button at
		// once.
		notifyDataSetChanged();
		// The timer callback drives the blink and redraws one last time after learning ends.
		TimerUtils.schedule(0, 300, new LearnProgressListener(this));
		IrSender.getInstance().startLearning(new LearnResultListener(this, key));
	}

	public boolean isLearning() {
		return learningIndex >= 0;
	}

	/**
	 * Only resets the row state and redraws; it does not stop IrSender, which checkLearnDone asks
	 * first.
	 */
	final void cancelLearning() {
		learningIndex = -1;
		notifyDataSetChanged();
	}

	public int countLearnedKeys() {
		// Uses the same enabled-key filter as getKeys, so this count equals getKeys().size().
		return ListFilter.count(getItems(), new KeyEnabledFilter(this));
	}

	/**
	 * The keys that have a code (learnt or loaded), in list order; these are what a save keeps.
	 */
	public List<RemoteKey> getKeys() {
		return ListFilter.filter(getItems(), new KeyEnabledFilter(this));
	}

	/**
	 * Asks IrSender to stop and clears the row state only when it reports done. promptDone decides
	 * whether a not-done result shows a toast. The return value tells the caller whether learning
	 * ended.
	 */
	public boolean checkLearnDone(boolean promptDone) {
		boolean done = IrSender.getInstance().stopLearning();
		if (done) {
			cancelLearning();
		} else if (promptDone) {
			DialogUtils.showShortToast("请等待学习完成");
		}

		return done;
	}
}

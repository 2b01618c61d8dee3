/*
 * Keeps two check boxes in opposite states: when the watched button changes, the activity's repeat
 * box is set to the other value and the confirm button is refreshed.
 */
package com.hzy.tvmao.view.activity;

import android.widget.CompoundButton;

class AddChannelCheckListener implements CompoundButton.OnCheckedChangeListener{
	
	final AddChannelActivity activity;
	
	AddChannelCheckListener(AddChannelActivity activity){
		this.activity=activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The repeat box's own listener is detached first, so the setChecked below cannot fire
		// repeatListener and loop back into this code.
		activity.repeatCheckBox.setOnCheckedChangeListener(null);
		// The box is flipped only when it matches. For example, isChecked true with the repeat box
		// also true sets the repeat box to false.
		if (isChecked == activity.repeatCheckBox.isChecked()) {
			activity.repeatCheckBox.setChecked(!isChecked);
		}
		activity.repeatCheckBox.setOnCheckedChangeListener(activity.repeatListener);
		// Runs after both boxes hold their final states, so the button is judged on consistent
		// input.
		activity.updateConfirmButton();
	}

}

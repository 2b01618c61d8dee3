/*
 * Moves the episode pager when an episode tab is checked. It highlights the tab and reads the page
 * index from the button's tag.
 */
package com.hzy.tvmao.view.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;

class EpisodeTabCheckListener implements RadioGroup.OnCheckedChangeListener{
	
	final DramaEpiContainerActivity activity;

	EpisodeTabCheckListener(DramaEpiContainerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		RadioButton checkView = (RadioButton) group.findViewById(checkedId);
		// findViewById can return null, for example for an id outside this group. In that case
		// nothing happens.
		if(checkView!=null){
			activity.highlightEpisode(checkedId);
			// The tag must hold an Integer. A null tag fails on unboxing and any other type fails
			// the cast.
			int index=(Integer) checkView.getTag();
			activity.pager.setCurrentItem(index);
		}
	}

}

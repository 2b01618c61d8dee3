/*
 * Completes a schedule request made by StbRemoteFragment.fetchSchedule for one time value. Every
 * page is bound first, whatever the outcome. On success a progress display is posted, and the
 * title becomes the device name, with the parsed time and date appended unless the time is "0".
 * Last, when FavoriteManager advances its guide step and the visible page is a LegacyTvWallPage,
 * that page schedules a load.
 */
package com.hzy.tvmao.view.fragment;

import java.text.ParseException;
import java.util.Date;

import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.model.legacy.api.TimeUtils;
import com.hzy.tvmao.utils.StringUtils;
import com.hzy.tvmao.utils.ui.FavoriteManager;
import com.hzy.tvmao.view.remote.LegacyTvWallPage;

class ScheduleCallback implements AsyncLoader.ResultCallback {

	final StbRemoteFragment fragment;
	final String time;

	ScheduleCallback(StbRemoteFragment fragment, String time) {
		this.fragment = fragment;
		this.time = time;
	}

	@Override
	public void onResult(ResponseBean response) {

		// Runs before the success check, so pages are bound even when the request failed.
		for (int i = 0; i < fragment.pages.size(); i++) {
			fragment.pages.get(i).onBind();
		}

		if (response.isSuccess()) {
			fragment.showProgress();

			// equalsSafe compares "0" with time; "0" is the value fetchSchedule receives for the
			// current schedule.
			if (StringUtils.equalsSafe("0", time)) {
				fragment.setTitle(fragment.device.getName());
			} else {
				// A time that timeChoiceFormat can't parse only prints the stack trace, and the
				// title keeps its previous text.
				try {
					Date date = TimeUtils.timeChoiceFormat.get().parse(time);
					fragment.setTitle(fragment.device.getName() + " " + TimeUtils.formatTime(date)
							+ " " + TimeUtils.formatDate(date));
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		}

		// The guide step is advanced on every result, failed ones included; only a legacy page can
		// react to it.
		if (FavoriteManager.getInstance().advanceGuideStep()) {
            com.hzy.tvmao.view.remote.RemotePanel page = fragment.pages.get(fragment.viewPager.getCurrentItem());
			if (page instanceof LegacyTvWallPage) {
				((LegacyTvWallPage) page).scheduleLoad();
			}
		}
	}

}

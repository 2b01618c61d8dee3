/*
 * Handles the end of a lineup load for the current device. The response object itself is not
 * inspected; the choice rests on the lineups ChannelDao now holds. When there are none, the
 * program layer shows an add-channel fragment. Otherwise the layer is hidden and the schedule for
 * the current time is requested.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.ChannelDao;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.utils.manager.FragmentHelper;
import com.hzy.tvmao.view.activity.AddChannelFragment;
import com.seldeno.atiy.R;

class ProgramLoadCallback implements AsyncLoader.ResultCallback {

	final StbRemoteFragment fragment;

	ProgramLoadCallback(StbRemoteFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(ResponseBean response) {

		View programLayer = fragment.getActivity().findViewById(R.id.tvwall_program_content_layer);

		// A null list and an empty list are treated alike, so both lead to the add-channel screen.
		if (ChannelDao.getInstance().getLineupList() == null
				|| ChannelDao.getInstance().getLineupList().isEmpty()) {

			// 显示频道添加页面
			FragmentHelper.getInstance().replaceFragmentSimple(fragment.getActivity(),
					R.id.tvwall_program_content_layer, AddChannelFragment.class);

			programLayer.setVisibility(View.VISIBLE);
		} else {
			programLayer.setVisibility(View.GONE);
			// "0" asks for the current schedule, and ScheduleCallback then titles the screen with
			// the plain device name.
			fragment.fetchSchedule("0");
		}
	}

}

/*
 * Handles taps on rows of the sliding menu's device list. The footer row starts the add-device
 * activity. A device row asks the host to show its content and posts an OpenDeviceRunnable 300 ms
 * later to open that device's remote.
 */
package com.hzy.tvmao.view.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.hzy.tvmao.TaskExecutor;
import com.hzy.tvmao.view.activity.ChooseDeviceV2Activity;
import com.hzy.tvmao.view.activity.MainActivity;

class RemoteItemClickListener implements AdapterView.OnItemClickListener {

    final SlidingMenuRemoteFragment fragment;

    RemoteItemClickListener(SlidingMenuRemoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The footer row after the last device opens the add-device screen
        if (position == fragment.devices.size()) {
            Intent intent = new Intent(
                    fragment.getActivity(), ChooseDeviceV2Activity.class);
            fragment.startActivity(intent);
            return;
        }

        ((MainActivity) fragment.getActivity()).showMenuContent();
        TaskExecutor.postDelayed(new OpenDeviceRunnable(this, position), 300L);
    }
}

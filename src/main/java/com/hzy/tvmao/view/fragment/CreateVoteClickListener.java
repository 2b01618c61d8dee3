/*
 * Reports a statistics action when the create-vote control is tapped, then opens the vote creation
 * screen with the fragment's program in a bundle, so the new vote is tied to that program.
 */
package com.hzy.tvmao.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.utils.manager.AppManager;
import com.hzy.tvmao.view.activity.VoteAddNewActivity;
import com.hzy.tvmao.view.launcher.ProgramDetailLauncher;

class CreateVoteClickListener implements OnClickListener {

    final VoteFragment fragment;

    CreateVoteClickListener(VoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        Analytics.reportDeviceActionAlt(StatKeys.votePoll);
        Bundle bundle = new Bundle();
        // The program is read at click time, so it is whatever the fragment last took from its
        // arguments, and may be null.
        bundle.putSerializable(ProgramDetailLauncher.programDataKey, fragment.program);
        AppManager.getInstance().startActivityWithBundle(fragment.getActivity(),
                VoteAddNewActivity.class, bundle);
    }

}

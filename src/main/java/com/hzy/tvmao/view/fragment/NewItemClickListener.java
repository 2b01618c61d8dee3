/*
 * Handles taps on rows of the newest votes list in the same way as the hot list: it logs a
 * list-click statistic and opens the vote detail screen with the tapped SimpleVote and the
 * fragment's program.
 */
package com.hzy.tvmao.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.utils.manager.AppManager;
import com.hzy.tvmao.view.activity.VoteDetailActivity;
import com.hzy.tvmao.view.launcher.ProgramDetailLauncher;
import com.seldeno.app.data.ObjectVoteList.SimpleVote;

class NewItemClickListener implements OnItemClickListener {

    final VoteFragment fragment;

    NewItemClickListener(VoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Analytics.reportDeviceActionAlt(StatKeys.voteListClick);
        // The cast assumes every item the list's adapter returns at this position is a SimpleVote.
        SimpleVote vote = (SimpleVote) parent.getAdapter().getItem(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DATA_KEY_VOTE", vote);
        // The program may be null if the fragment's arguments carried none; it is passed on as it
        // is.
        bundle.putSerializable(ProgramDetailLauncher.programDataKey, fragment.program);
        AppManager.getInstance().startActivityWithBundle(fragment.getActivity(),
                VoteDetailActivity.class, bundle);
    }

}

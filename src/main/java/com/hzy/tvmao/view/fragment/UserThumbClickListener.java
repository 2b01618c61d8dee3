/*
 * Click handler for one watcher thumbnail; it holds the UserInfo given by addUserThumb and opens
 * that user's center using the fragment's activity and the user's id.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.view.launcher.CenterLauncher;
import com.seldeno.app.data.RecentWatchUserData;

class UserThumbClickListener implements View.OnClickListener {

    final CommentsFragment    fragment;
    final RecentWatchUserData.UserInfo userInfo;

    UserThumbClickListener(CommentsFragment commentsfragment, RecentWatchUserData.UserInfo userinfo) {
        super();
        this.fragment = commentsfragment;
        this.userInfo = userinfo;
    }

    @Override
    public void onClick(View v) {

        CenterLauncher.openUserCenter(fragment.getActivity(), userInfo.userId);
    }

}

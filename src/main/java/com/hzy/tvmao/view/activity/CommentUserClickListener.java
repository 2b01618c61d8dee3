/*
 * Click handler that opens the profile of the comment's author by putting the author uid, as a
 * string, under USER_ID_EXTRA in the bundle for OtherUserCenterActivity.
 */
package com.hzy.tvmao.view.activity;

import android.os.Bundle;
import android.view.View;

import com.hzy.tvmao.utils.manager.AppManager;

/**
 * view.activity.CommentsDetialActivity
 */

class CommentUserClickListener implements View.OnClickListener {

    final CommentsDetialActivity activity;

    CommentUserClickListener(CommentsDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Does nothing while the activity has no comment set.
        if (activity.comment != null) {
            Bundle bundle = new Bundle();
            bundle.putString(OtherUserCenterActivity.USER_ID_EXTRA, String.valueOf(activity.comment.uid));
            AppManager.getInstance().startActivityWithBundle(activity, OtherUserCenterActivity.class, bundle);
        }
    }
}

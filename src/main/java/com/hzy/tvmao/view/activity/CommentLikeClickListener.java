/*
 * Click handler for liking one comment: it plays a pulse animation on the activity's like icon,
 * then asks the activity to like the comment item this listener holds.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.seldeno.app.data.CommentListData;

/**
 * view.activity.CommentsDetialActivity
 */

class CommentLikeClickListener implements View.OnClickListener {

    final CommentListData.CommentItemData data;
    final CommentsDetialActivity activity;

    CommentLikeClickListener(CommentsDetialActivity activity, CommentListData.CommentItemData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        // Grows from 100% to 130% on both axes around the icon's centre (pivot 0.5 of its own
        // size); with no fill-after set, the icon returns to normal size when the one-second run
        // ends.
        ScaleAnimation scale = new ScaleAnimation(1f, 1.3f, 1f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(1000);
        activity.likeIcon.startAnimation(scale);
        activity.likeComment(data);
    }
}

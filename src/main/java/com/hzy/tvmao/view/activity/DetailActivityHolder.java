/*
 * Timer task that asks the activity's controller to refresh the comment count for the shown
 * program's typeId and resId, with a CommentCountCallback built on this task.
 */
package com.hzy.tvmao.view.activity;

import java.util.TimerTask;

/**
 * view.activity.DetailsContainerActivity
 */

class DetailActivityHolder extends TimerTask {
    final DetailsContainerActivity activity;

    DetailActivityHolder(DetailsContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 获取最新评论
        activity.controller.refreshCommentsCount(activity.program.typeId, activity.program.resId,
                new CommentCountCallback(this));
    }
}

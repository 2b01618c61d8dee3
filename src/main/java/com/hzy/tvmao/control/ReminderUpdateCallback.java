/*
 * Receives the thumbnail result requested by ReminderManager.addReminder. When the result carries
 * the thumbnail key and succeeds, the returned string becomes the alarm's thumb and is saved to
 * the database only if it is not empty.
 */
package com.hzy.tvmao.control;

import android.text.TextUtils;

import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.model.db.dao.AlarmDao;
import com.hzy.tvmao.model.db.entity2.AlarmEntity;

class ReminderUpdateCallback implements AsyncLoader.ResultCallback {
    final AlarmEntity reminder;

    /**
     * The ReminderManager argument is not kept.
     */
    ReminderUpdateCallback(ReminderManager toObserve, AlarmEntity reminder) {
        this.reminder = reminder;
    }

    @Override
    public void onResult(ResponseBean response) {
        if (response.getTaskKey() == ThumbnailControl.thumbnailKey
                && response.isSuccess()) {
            reminder.thumb = (String) response.getData();
            // An empty result still overwrites the in-memory thumb but is not written to the
            // database.
            if (!TextUtils.isEmpty(reminder.thumb)) {
                AlarmDao.getInstance().updateThumb(reminder);
            }
        }
    }
}

package com.hzy.tvmao.view.activity;

import android.view.View;

import com.seldeno.app.data.FavObjectData;

/**
 * The confirm action of the remove dialog: deletes the favourite program by its type and
 * resource id.
 */
class UserFavEpgPlayClickListener implements View.OnClickListener {

    final UserFavEpgActivity activity;
    final FavObjectData.FavObject favObject;

    UserFavEpgPlayClickListener(UserFavEpgActivity activity, FavObjectData.FavObject favObject) {
        this.activity = activity;
        this.favObject = favObject;
    }

    @Override
    public void onClick(View v) {
        activity.programController.delete(favObject.typeId, favObject.resId,
                null, false, null, activity);
    }
}

package com.hzy.tvmao.view.activity;

import android.view.View;

import com.seldeno.app.data.FavObjectData;

/**
 * Plays a favourite program using only its type and resource id.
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

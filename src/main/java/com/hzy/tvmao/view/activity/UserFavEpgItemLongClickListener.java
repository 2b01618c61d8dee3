/*
 * A long press on a favourite program row asks the activity to confirm deleting that favourite.
 * Row 0 and null entries are skipped.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;
import android.widget.AdapterView;

import com.seldeno.app.data.FavObjectData;

class UserFavEpgItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final UserFavEpgActivity activity;

    UserFavEpgItemLongClickListener(UserFavEpgActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            return true;
        } else {
            // Rows are offset by one, so position 1 is the favourite at index 0.
            FavObjectData.FavObject fav
                    = activity.adapter.getFavorites().get(position - 1);

            if (fav != null) {
                activity.confirmDelete(fav);
            }
        }

        // true is returned in every case, so the long press is consumed and no ordinary item click
        // follows it.
        return true;
    }
}

/*
 * Opens the program detail page for a tapped favourite program. It copies the favourite's type id
 * and resource id, its name as sn and its picture as thumb into a new PairProgram, then launches
 * the detail page with PAGE_THIRD.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;
import android.widget.AdapterView;

import com.hzy.tvmao.view.launcher.ProgramDetailLauncher;
import com.seldeno.app.data.FavObjectData;
import com.seldeno.app.data.ProgramData;

class UserFavEpgItemClickListener implements AdapterView.OnItemClickListener {

    final UserFavEpgActivity activity;

    UserFavEpgItemClickListener(UserFavEpgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 has no favourite and is ignored. Other rows map to index position - 1, so position
        // 3 opens the favourite at index 2.
        if (position == 0) {
            return;
        } else {
            FavObjectData.FavObject fav
                    = activity.adapter.getFavorites().get(position - 1);

            // A null entry at that index opens nothing.
            if (fav != null) {
                ProgramData.PairProgram program = new ProgramData.PairProgram();
                program.typeId = fav.typeId;
                program.resId = fav.resId;
                program.sn = fav.name;
                program.thumb = fav.pic;

                ProgramDetailLauncher.launchDetail(program, activity, ProgramDetailLauncher.PAGE_THIRD);
            }
        }
    }
}

/*
 * Save handler for the second profile editor. It does nothing when userData is null and shows a
 * short toast when the cleaned name is empty. It saves when the name or the selected sex differs
 * from the stored values, and just finishes when nothing changed.
 */
package com.hzy.tvmao.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.seldeno.atiy.R;

class UpdateUserInfoV2SaveClickListener implements View.OnClickListener {

    final UpdateUserInfoV2Activity activity;

    UpdateUserInfoV2SaveClickListener(UpdateUserInfoV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.userData != null) {
            // trim followed by removing every space means a name made only of spaces becomes empty
            // and leads to the toast.
            String name = activity.nameView.getText().toString().trim().replaceAll(" ", "");
            if (TextUtils.isEmpty(name)) {
                // The screen stays open after the toast, so the name can be corrected.
                DialogUtils.showToastAsync(activity,
                        TmApp.getContext().getResources().getString(R.string.text_updateuser_nicknamee_notnull),
                        Toast.LENGTH_SHORT);
            } else {
                if (activity.isUserInfoChanged(name, activity.getSelectedSex())) {
                    activity.saveUserInfo();
                } else {
                    activity.finish();
                }
            }
        }
    }
}

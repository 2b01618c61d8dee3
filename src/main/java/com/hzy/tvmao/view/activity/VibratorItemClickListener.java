/*
 * Sets the vibration level from a list choice, stores it as the activity's originalLevel, then
 * vibrates once so the setting can be felt.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;
import android.widget.AdapterView;

import com.hzy.tvmao.utils.VibrateHelper;

final class VibratorItemClickListener implements AdapterView.OnItemClickListener {
    final SetVibratorLevelActivity activity;

    VibratorItemClickListener(SetVibratorLevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int position,
                            long id) {
        // Positions run opposite to levels: 0→4, 1→3, 2→2, 3→1, so the first row holds the highest
        // level number. Any other position changes nothing but still vibrates.
        switch (position) {
            case 0:
                VibrateHelper.getInstance().setVibrationLevel(4);
                activity.originalLevel = 4;
                break;
            case 1:
                VibrateHelper.getInstance().setVibrationLevel(3);
                activity.originalLevel = 3;
                break;
            case 2:
                VibrateHelper.getInstance().setVibrationLevel(2);
                activity.originalLevel = 2;
                break;
            case 3:
                VibrateHelper.getInstance().setVibrationLevel(1);
                activity.originalLevel = 1;
                break;
            default:
                break;
        }
        VibrateHelper.getInstance().vibrateDefault();
    }
}

/*
 * Launches the replacement test screen for the key under repair. It copies the key's name, key,
 * custom position, rid and candidate id list into the extras TestReplaceBrokenKeyActivity reads in
 * initViews, then finishes this screen.
 */
package com.hzy.tvmao.view.activity.badkey;

import android.content.Intent;
import android.view.View;

import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.Analytics;

class ReplaceKeyClickListener implements View.OnClickListener {
    final ReplaceBrokenKeyActivity activity;

    ReplaceKeyClickListener(ReplaceBrokenKeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Analytics.reportSimpleEvent(StatKeys.keyRepairTestStart);
        Intent intent = new Intent(v.getContext(), TestReplaceBrokenKeyActivity.class);
        intent.putExtra("key_name", activity.name);
        intent.putExtra("key_key", activity.key);
        intent.putExtra("key_custom_key_position", activity.customKeyPosition);
        intent.putExtra("key_rid", activity.rid);
        intent.putExtra("key_replace_rid_list", activity.replaceRids);
        activity.startActivity(intent);
        // Finishing removes this screen from the back stack, so returning from the test lands on
        // the screen before it.
        activity.finish();
    }
}

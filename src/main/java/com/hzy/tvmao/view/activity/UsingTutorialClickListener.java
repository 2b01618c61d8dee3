/*
 * Click handler on the tutorial screen that calls ActivityLauncher.launch with the owner activity
 * and the code 4.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.ActivityLauncher;

class UsingTutorialClickListener implements View.OnClickListener {

    final UsingTutorialActivity owner;

    UsingTutorialClickListener(UsingTutorialActivity o) {
        this.owner =  o;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.launch(owner, 4);
    }


}

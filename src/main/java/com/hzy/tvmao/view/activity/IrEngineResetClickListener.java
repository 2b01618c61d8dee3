/*
 * Click handler that clears the chosen IR engine by passing null to
 * IrTypeRegistry.setTypeAndRefresh, then redraws the activity's engine view.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.utils.IrTypeRegistry;

/**
 * view.activity.ChooseIREngineActivity
 */
class IrEngineResetClickListener implements View.OnClickListener {
    final ChooseIREngineActivity activity;

    IrEngineResetClickListener(ChooseIREngineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        IrTypeRegistry.setTypeAndRefresh((String) null);
        activity.refreshEngineView();
    }
}

/*
 * Click handler that asks the activity to open its IR engine selection dialog.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

/**
 * view.activity.ChooseIREngineActivity
 */
class IrEngineClickListener2 implements View.OnClickListener {
    final ChooseIREngineActivity activity;

    IrEngineClickListener2(ChooseIREngineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showEngineDialog();
    }
}

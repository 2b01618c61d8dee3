/*
 * Ties one IR key to a view in the water-heater key adapter. A click passes that key to testKey on
 * the adapter's activity.
 */
package com.hzy.tvmao.view.activity.badkey;

import android.view.View;

import com.seldeno.app.data.IrData;

class WaterHeaterKeyClickListener implements View.OnClickListener {
    final ChooseWaterHeaterBrokenActivity.WaterHeaterKeyAdapter listener;
    final IrData.IrKey key;

    WaterHeaterKeyClickListener(ChooseWaterHeaterBrokenActivity.WaterHeaterKeyAdapter listener, IrData.IrKey key) {
        this.listener = listener;
        this.key = key;
    }

    @Override
    public void onClick(View v) {
        listener.activity.testKey(key);
    }
}

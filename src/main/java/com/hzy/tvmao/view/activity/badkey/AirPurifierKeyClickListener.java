/*
 * Click handler bound to one IR key from the air purifier adapter; each click passes that key to
 * the owning activity's testKey.
 */
package com.hzy.tvmao.view.activity.badkey;

import android.view.View;

import com.seldeno.app.data.IrData;

class AirPurifierKeyClickListener implements View.OnClickListener {
    final ChooseAirPurifierBrokenKeyActivity.KeyButtonAdapter parent;
    final IrData.IrKey key;

    AirPurifierKeyClickListener(ChooseAirPurifierBrokenKeyActivity.KeyButtonAdapter p, IrData.IrKey k) {
        this.parent = p;
        this.key = k;
    }

    @Override
    public void onClick(View v) {
        this.parent.activity.testKey(this.key);
    }
}

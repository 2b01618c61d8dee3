/*
 * Click handler bound to one IR key from the fan adapter; each click passes that key to the owning
 * activity's testKey.
 */
package com.hzy.tvmao.view.activity.badkey;

import android.view.View;

import com.seldeno.app.data.IrData;

class FanKeyClickListener implements View.OnClickListener {
    final ChooseFanBrokenKeyActivity.FanKeyAdapter parent;
    final IrData.IrKey key;

    FanKeyClickListener(ChooseFanBrokenKeyActivity.FanKeyAdapter p, IrData.IrKey k) {
        this.parent = p;
        this.key = k;
    }

    @Override
    public void onClick(View v) {
        this.parent.activity.testKey(this.key);
    }
}

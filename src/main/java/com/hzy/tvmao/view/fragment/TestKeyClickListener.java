/*
 * Click handler for one key button in TestIrFragment's grid. It logs the fragment's IR frequency
 * and the key's pulse data, then sends that pulse pattern at that frequency through IrSender.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.ir.IrSender;
import com.hzy.tvmao.utils.AppLogger;
import com.seldeno.app.data.IrData;

class TestKeyClickListener implements View.OnClickListener {
    final TestIrFragment.KeyAdapter owner;
    final IrData.IrKey key;

    TestKeyClickListener(TestIrFragment.KeyAdapter owner, IrData.IrKey key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public void onClick(View view) {
        AppLogger.debug("频率：+" + owner.fragment.irData.fre);
        AppLogger.debug("数据：+" + key.pulse);
        IrSender.getInstance().sendPattern(owner.fragment.irData.fre, key.pulse, 0L);
    }
}

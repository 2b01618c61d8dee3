/*
 * Click handler for one expanded air-conditioner key in AcTestFragment. It rejects the key with a
 * toast unless acManager allows it at the current power state and mode. Otherwise it toggles the
 * key's state, sends the rebuilt AC pattern over IR and refreshes the panel.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.ir.IrSender;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.seldeno.app.data.IrData;

class IrKeyClickListener2 implements View.OnClickListener {
    final AcTestFragment.ExpandKeyAdapter owner;
    final IrData.IrKey key;

    IrKeyClickListener2(AcTestFragment.ExpandKeyAdapter owner, IrData.IrKey key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public void onClick(View view) {
        if (!owner.fragment.acManager.isUsedAtCurPower(key.fid)) {
            // Which wording the power message uses depends on whether getPowerState() returns 1.
            DialogUtils.showShortToast(key.fname + "不能在" +
                    (owner.fragment.acManager.getPowerState() == 1 ? "关机" : "开机") + "下使用");
            return;
        }
        if (!owner.fragment.acManager.isUsedAcCurModel(key.fid)) {
            DialogUtils.showShortToast(key.fname + owner.describeSupportModels(key.fid));
            return;
        }
        // The state changes only after both checks pass, so a rejected press leaves acManager and
        // the panel untouched.
        owner.fragment.acManager.changeExpandKeyState(key.fid);
        int[] acirPatternIntArray = owner.fragment.acManager.getACIRPatternIntArray();
        IrSender.getInstance().sendRaw(owner.fragment.irData.fre, acirPatternIntArray, 0L);
        owner.fragment.refreshPanel();
    }
}

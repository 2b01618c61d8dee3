package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.ir.IrSender;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.seldeno.app.data.IrData;

/**
 * A tap on an expand key of the AC remote: when the power state and the mode allow the key, its
 * state steps on and the pattern of the new state is sent; otherwise a toast says why not.
 */
class ExpandKeyClickListener implements View.OnClickListener {
    final RemoteAcFragment.ExpandKeyAdapter adapter;
    final IrData.IrKey key;

    ExpandKeyClickListener(RemoteAcFragment.ExpandKeyAdapter adapter, IrData.IrKey key) {
        this.adapter = adapter;
        this.key = key;
    }

    @Override
    public void onClick(View view) {
        RemoteAcFragment fragment = adapter.fragment;
        if (fragment.irData == null) {
            return;
        }
        if (!fragment.acManager.isUsedAtCurPower(key.fid)) {
            DialogUtils.showShortToast(key.fname + "不能在" +
                    (fragment.acManager.getPowerState() == 1 ? "关机" : "开机") + "下使用");
            return;
        }
        if (!fragment.acManager.isUsedAcCurModel(key.fid)) {
            DialogUtils.showShortToast(key.fname + adapter.getSupportModelText(key.fid));
            return;
        }
        fragment.acManager.changeExpandKeyState(key.fid);
        IrSender.getInstance().sendRaw(fragment.irData.fre, fragment.acManager.getACIRPatternIntArray(), 0L);
        fragment.refreshState();
    }
}

/*
 * Result callback for CommonDeviceFragment's savePannel call. It loads the panel's key list into
 * the fragment's adapter and falls back to the empty view when no keys are shown.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.ir.control.objects.IRPannel;
import com.seldeno.app.data.IrData;
import com.seldeno.atiy.R;

class PannelLoadCallback3 implements AsyncLoader.ResultCallback {
    final CommonDeviceFragment owner;
    final IRPannel pannel;

    PannelLoadCallback3(CommonDeviceFragment owner, IRPannel pannel) {
        this.owner = owner;
        this.pannel = pannel;
    }

    @Override
    public void onDataResult(ResponseBean response) {
        IrData data = pannel.getIrData();
        if (data != null) {
            owner.keyAdapter.setKeys(data.keys);
        }
        // This checks the adapter rather than data, so a null IrData with an empty adapter also
        // shows the empty view; the grid is only ever hidden here, never shown again.
        if (owner.keyAdapter.getCount() == 0) {
            owner.findView(R.id.empty_view).setVisibility(View.VISIBLE);
            owner.keyGrid.setVisibility(View.GONE);
        }
    }
}

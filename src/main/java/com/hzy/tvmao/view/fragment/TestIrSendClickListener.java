/*
 * Send-button handler for TestIrFragment. It shows the loading dialog, takes the trimmed id text
 * and clears the current keys. It then asks irTestController to load that id, with the fragment as
 * the callback.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.utils.ui.DialogUtils;

class TestIrSendClickListener implements View.OnClickListener {
    final TestIrFragment owner;

    TestIrSendClickListener(TestIrFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        DialogUtils.showProgressDialog(owner.loadingDialog);
        String rid = owner.ridEdit.getText().toString().trim();
        owner.irKeys.clear();
        owner.irTestController.sendIrCommand(rid, owner);
    }
}

package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.utils.ui.DialogUtils;

/**
 * Starts a test load: it shows the fragment's progress dialog and fetches the IR code for the
 * trimmed id. The fragment is passed as the callback, so onDataLoaded dismisses the dialog and
 * loads the result.
 */
class TestClickListener implements View.OnClickListener {
    final AcTestFragment fragment;

    TestClickListener(AcTestFragment testactirV2Fragment) {
        fragment = testactirV2Fragment;
    }

    @Override
    public void onClick(View v) {

        DialogUtils.showProgressDialog(fragment.progressDialog);
        String inputRid = fragment.ridInput.getText().toString().trim();
        fragment.remote.fetchIrCode(inputRid, fragment);
    }
}

/*
 * Runs a search on every text change in SearchStbActivity. The current results are cleared, and
 * empty text shows the empty list. Other text has its whitespace removed and is sent with the
 * current spId to stbController, whose reply arrives in StbSearchCallback.
 */
package com.hzy.tvmao.view.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.hzy.tvmao.control.bean.CurrentRemote;
import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.utils.StringUtils;

final class StbSearchWatcher implements TextWatcher {
    final SearchStbActivity activity;

    StbSearchWatcher(SearchStbActivity activity) {
        this.activity = activity;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clearing first drops stale results even when the new search then fails.
        activity.stbs.clear();
        if (TextUtils.isEmpty(s)) {
            activity.stbAdapter.setStbList(activity.stbs);
        } else {
            Analytics.reportSimpleEvent(StatKeys.sfAz);
            String keyword = StringUtils.removeWhitespace(s.toString());
            activity.stbController.search(keyword, CurrentRemote.getInstance().spId,  new StbSearchCallback(this));
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}

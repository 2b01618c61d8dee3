/*
 * Records an AC remote key from the clicked view's tag, but only when the adapter's outer fragment
 * has hasKeys set and the tag is a non-empty String. Other clicks do nothing.
 */
package com.hzy.tvmao.view.fragment;

import android.text.TextUtils;
import android.view.View;

class TagClickListener implements View.OnClickListener {

    final AcNostateRemoteFragment.AcCommandAdapter adapter;

    TagClickListener(AcNostateRemoteFragment.AcCommandAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (adapter.outer.hasKeys) {
            String keyId = (String) view.getTag();
            if (!TextUtils.isEmpty(keyId)) {
                adapter.outer.recordRemoteKey(keyId);
            }
        }
    }
}

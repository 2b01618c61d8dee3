/*
 * Long-press handler for the volume two-key view: the pressed view's tag holds a key name, which
 * is passed to the fragment's recordRemoteKey.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.view.widget.TwoKeyView;

class LongClickForwarder implements TwoKeyView.OnTwoKeyLongClickListener {

    final RemoteStbFragment fragment;

    LongClickForwarder(RemoteStbFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTwoKeyLongClickListener(View v) {
        String key = (String) v.getTag();
        fragment.recordRemoteKey(key);
    }
}

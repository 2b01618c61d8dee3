/*
 * On a long press of the volume TwoKeyView, reads the pressed view's String tag as the key name
 * and records it through the fragment, without any analytics report.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.view.widget.TwoKeyView;

class RemoteTwoKeyLongClickListener implements TwoKeyView.OnTwoKeyLongClickListener {
    final RemoteTvFragment fragment;

    RemoteTwoKeyLongClickListener(RemoteTvFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTwoKeyLongClickListener(View view) {
        String keyName = (String) view.getTag();
        fragment.recordRemoteKey(keyName);
    }
}

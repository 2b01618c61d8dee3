/*
 * Long-press handler for the zoom TwoKeyView: it reads the key name stored in the pressed view's
 * tag and passes it to the fragment's recordRemoteKey.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.view.widget.TwoKeyView;

class ZoomKeyLongClickListener implements TwoKeyView.OnTwoKeyLongClickListener {
    final RemoteProjectorFragment fragment;

    ZoomKeyLongClickListener( final RemoteProjectorFragment fragment ) {
        this.fragment = fragment;
    }

    @Override
    public void onTwoKeyLongClickListener(View v) {
        String fkey = (String) v.getTag();
        fragment.recordRemoteKey(fkey);
    }
}

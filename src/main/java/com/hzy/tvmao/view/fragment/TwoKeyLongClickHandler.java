/*
 * On a long press of either volume-view key, records the key name held in that view's tag through
 * the fragment.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.view.widget.TwoKeyView;

class TwoKeyLongClickHandler implements TwoKeyView.OnTwoKeyLongClickListener {

    final BoxIrRemoteFragment owner;

    TwoKeyLongClickHandler(BoxIrRemoteFragment f) {
        owner = f;
    }

    @Override
    public void onTwoKeyLongClickListener(View v) {
        String tag = (String) v.getTag();
        owner.recordRemoteKey(tag);
    }

}

/*
 * Restores the fan fragment's drawer handle when the sliding drawer closes: the handle shows the
 * expand image, and passing 0 clears its background resource.
 */
package com.hzy.tvmao.view.fragment;

import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.seldeno.atiy.R;

class FanDrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {

    FanDrawerCloseListener(FanRemoteFragment fanRemoteFragment) {
        this.fragment = fanRemoteFragment;
    }

    final FanRemoteFragment fragment;

    @Override
    public void onDrawerClosed() {
        fragment.handler.setImageResource(R.drawable.remoter_sdrawer_expand);
        fragment.handler.setBackgroundResource(0);
    }
}

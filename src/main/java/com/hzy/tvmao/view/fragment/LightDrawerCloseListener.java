/*
 * Restores the light fragment's drawer handle when the sliding drawer closes: the handle shows the
 * expand image, and passing 0 clears its background resource.
 */
package com.hzy.tvmao.view.fragment;

import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.seldeno.atiy.R;

class LightDrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {

    LightDrawerCloseListener(LightRemoteFragment lightRemoteFragment) {
        this.fragment = lightRemoteFragment;
    }

    final LightRemoteFragment fragment;

    @Override
    public void onDrawerClosed() {
        fragment.handler.setImageResource(R.drawable.remoter_sdrawer_expand);
        fragment.handler.setBackgroundResource(0);

    }
}

/*
 * Restyles the fan fragment's drawer handle when the sliding drawer opens: it shows the shrink
 * image over the top-edge background, and the close listener reverses both settings.
 */
package com.hzy.tvmao.view.fragment;

import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.seldeno.atiy.R;

class FanDrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {

    FanDrawerOpenListener(FanRemoteFragment fanRemoteFragment) {
        this.fragment = fanRemoteFragment;
    }

    final FanRemoteFragment fragment;

    @Override
    public void onDrawerOpened() {
        fragment.handler.setImageResource(R.drawable.remoter_sdrawer_shrink);
        fragment.handler.setBackgroundResource(R.drawable.remoter_sldrawer_top);
    }
}

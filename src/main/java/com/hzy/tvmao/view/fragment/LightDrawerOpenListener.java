/*
 * Restyles the light fragment's drawer handle when the sliding drawer opens: it shows the shrink
 * image over the top-edge background, and the close listener reverses both settings.
 */
package com.hzy.tvmao.view.fragment;

import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.seldeno.atiy.R;

class LightDrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {

    LightDrawerOpenListener(LightRemoteFragment lightRemoteFragment) {
        this.fragment = lightRemoteFragment;
    }

    final LightRemoteFragment fragment;

    @Override
    public void onDrawerOpened() {
        fragment.handler.setImageResource(R.drawable.remoter_sdrawer_shrink);
        fragment.handler.setBackgroundResource(R.drawable.remoter_sldrawer_top);
    }
}

/*
 * Marks the air purifier drawer handle as open by showing the shrink icon with the top drawer
 * background; the close listener undoes both.
 */
package com.hzy.tvmao.view.fragment;

import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.seldeno.atiy.R;

class PurifierDrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {

    final AirPurifierRemoteFragment fragment;

    PurifierDrawerOpenListener(AirPurifierRemoteFragment frag) {
        this.fragment = frag;
    }

    @Override
    public void onDrawerOpened() {
        this.fragment.handleView.setImageResource(R.drawable.remoter_sdrawer_shrink);
        this.fragment.handleView.setBackgroundResource(R.drawable.remoter_sldrawer_top);
    }
}

/*
 * Resets the air purifier drawer handle when the drawer closes. The expand icon is shown again,
 * and background resource 0 removes the handle's background.
 */
package com.hzy.tvmao.view.fragment;

import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.seldeno.atiy.R;

class PurifierDrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {
    final AirPurifierRemoteFragment fragment;

    PurifierDrawerCloseListener(AirPurifierRemoteFragment frag) {
        this.fragment = frag;
    }

    @Override
    public void onDrawerClosed() {
        this.fragment.handleView.setImageResource(R.drawable.remoter_sdrawer_expand);
        this.fragment.handleView.setBackgroundResource(0);
    }
}

package com.hzy.tvmao.view.fragment;

import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.seldeno.atiy.R;

/**
 * The AC remote's expand-key drawer closed: the handle shows the expand icon with no background.
 */
class PanelDrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {
    final RemoteAcFragment fragment;

    PanelDrawerCloseListener(RemoteAcFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDrawerClosed() {
        fragment.drawerHandle.setImageResource(R.drawable.remoter_sdrawer_expand);
        fragment.drawerHandle.setBackgroundResource(0);
    }
}

package com.hzy.tvmao.view.fragment;

import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.seldeno.atiy.R;

/**
 * The AC remote's expand-key drawer opened: the handle shows the shrink icon on the top background.
 */
class PanelDrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {
    final RemoteAcFragment fragment;

    PanelDrawerOpenListener(RemoteAcFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDrawerOpened() {
        fragment.drawerHandle.setImageResource(R.drawable.remoter_sdrawer_shrink);
        fragment.drawerHandle.setBackgroundResource(R.drawable.remoter_sldrawer_top);
    }
}

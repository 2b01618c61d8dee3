/*
 * Updates a DrawerRemoteFragment's handle when its drawer opens, setting the shrink icon and top
 * background. hintView is hidden only while hintGuide exists and is active; without a guide the
 * hint view is left as it is.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.seldeno.atiy.R;

class RemoterDrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {

    final DrawerRemoteFragment fragment;

    RemoterDrawerOpenListener(DrawerRemoteFragment frag) {
        this.fragment = frag;
    }

    @Override
    public void onDrawerOpened() {
        this.fragment.handleView.setImageResource(R.drawable.remoter_sdrawer_shrink);
        this.fragment.handleView.setBackgroundResource(R.drawable.remoter_sldrawer_top);
        if (this.fragment.hintGuide != null && this.fragment.hintGuide.isActive()) {
            this.fragment.hintView.setVisibility(View.INVISIBLE);
        }
    }
}

/*
 * Hides the numpad toggle as soon as the drawer starts moving, whichever way it goes; only
 * DrawerCloseForwarder shows the toggle again.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.view.widget.SlidingDrawer;

class DrawerScrollForwarder implements SlidingDrawer.OnDrawerScrollListener {

    final RemoteStbFragment fragment;

    DrawerScrollForwarder(RemoteStbFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStarted() {
        fragment.numpadButton.setVisibility(View.INVISIBLE);
    }

    /**
     * No action here; the open and close listeners set the final state.
     */
    @Override
    public void onScrollEnded() {

    }

    @Override
    public void onScroll(boolean visible) {

    }

    @Override
    public void onPreScrollStarted() {

    }

}

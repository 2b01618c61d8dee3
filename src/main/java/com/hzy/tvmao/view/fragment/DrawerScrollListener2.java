/*
 * Hides the number pad button as soon as the drawer starts scrolling, so the button is never shown
 * while the drawer moves. The other three scroll callbacks do nothing.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.view.widget.SlidingDrawer;

class DrawerScrollListener2 implements SlidingDrawer.OnDrawerScrollListener {
    final RemoteTvFragment fragment;

    DrawerScrollListener2(RemoteTvFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStarted() {
        // The close listener shows the button again if the drawer comes to rest closed.
        fragment.numpadButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onScrollEnded() {
    }

    @Override
    public void onScroll(boolean xaxis) {
    }

    @Override
    public void onPreScrollStarted() {
    }
}

/*
 * Hides the numpad toggle as soon as a drawer drag starts, if a key helper with a numpad exists;
 * the close handler shows it again afterwards. The other scroll events do nothing.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.view.widget.SlidingDrawer;

class DrawerScrollHandler implements SlidingDrawer.OnDrawerScrollListener {

    final BoxIrRemoteFragment owner;

    DrawerScrollHandler(BoxIrRemoteFragment f) {
        owner = f;
    }

    @Override
    public void onScrollStarted() {
        if (owner.keyHelper != null && owner.keyHelper.hasNumpad()) {
            owner.numpadButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onScrollEnded() {
    }

    @Override
    public void onPreScrollStarted() {
    }

    @Override
    public void onScroll(boolean toOpen) {
    }
    
}

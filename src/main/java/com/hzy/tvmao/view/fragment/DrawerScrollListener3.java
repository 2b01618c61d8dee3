package com.hzy.tvmao.view.fragment;

import com.hzy.tvmao.view.widget.SlidingDrawer;

/**
 * Scrolling of the AC remote's expand-key drawer: before it moves, its height is fitted to the
 * space below the remote's screen.
 */
class DrawerScrollListener3 implements SlidingDrawer.OnDrawerScrollListener {
    final RemoteAcFragment fragment;

    DrawerScrollListener3(RemoteAcFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPreScrollStarted() {
        fragment.adjustDrawerHeight(fragment.remoterScreen);
    }

    @Override
    public void onScrollStarted() {
    }

    @Override
    public void onScroll(boolean isMoveToTop) {
    }

    @Override
    public void onScrollEnded() {
    }
}

/*
 * Posted by SportsDetailFragment.onStart when the detail activity is on page PAGE_THIRD; it binds
 * the program header.
 */
package com.hzy.tvmao.view.fragment;

class ShowHeaderRunnable implements Runnable {

    final SportsDetailFragment fragment;

    ShowHeaderRunnable(SportsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showHeader();
    }
}

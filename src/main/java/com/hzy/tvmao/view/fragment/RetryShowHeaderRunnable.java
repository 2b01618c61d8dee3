/*
 * Posted by SportsDetailFragment.onStart when no activity is attached; it calls showHeader without
 * any page check.
 */
package com.hzy.tvmao.view.fragment;

class RetryShowHeaderRunnable implements Runnable {

    final SportsDetailFragment fragment;

    RetryShowHeaderRunnable(SportsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showHeader();
    }
}

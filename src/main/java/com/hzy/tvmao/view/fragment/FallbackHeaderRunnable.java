/*
 * Runnable that calls the fragment's showHeaderView; onStart posts it when the fragment has no
 * activity.
 */
package com.hzy.tvmao.view.fragment;

class FallbackHeaderRunnable implements Runnable {
    final MovieDetailFragment fragment;

    FallbackHeaderRunnable(MovieDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showHeaderView();
    }

}

/*
 * Runnable that calls the fragment's showHeaderView; onStart posts it through TaskExecutor when
 * the host page is PAGE_THIRD.
 */
package com.hzy.tvmao.view.fragment;

class ActivityHeaderRunnable implements Runnable {
    final MovieDetailFragment fragment;

    ActivityHeaderRunnable(MovieDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showHeaderView();
    }

}

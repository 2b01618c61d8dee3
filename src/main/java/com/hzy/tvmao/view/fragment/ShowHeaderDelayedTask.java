/*
 * Runnable that onStart queues when the fragment has no activity; it only calls showHeader.
 */
package com.hzy.tvmao.view.fragment;

class ShowHeaderDelayedTask implements Runnable {

    final CommentsFragment fragment;

    ShowHeaderDelayedTask(CommentsFragment commentsfragment) {
        super();
        this.fragment = commentsfragment;
    }

    @Override
    public void run() {
        fragment.showHeader();
    }
}

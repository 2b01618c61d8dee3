/*
 * Runnable that onStart queues on the first detail page to rebind the program header.
 */
package com.hzy.tvmao.view.fragment;

class ShowHeaderTask implements Runnable {

    final CommentsFragment fragment;

    ShowHeaderTask(CommentsFragment commentsfragment) {
        super();
        this.fragment = commentsfragment;
    }

    @Override
    public void run() {
        fragment.showHeader();
    }
}

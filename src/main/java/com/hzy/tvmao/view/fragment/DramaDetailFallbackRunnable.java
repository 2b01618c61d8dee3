/*
 * Task that binds the program header by calling the fragment's loadHeader. onStart queues it when
 * the fragment has no activity.
 */
package com.hzy.tvmao.view.fragment;

class DramaDetailFallbackRunnable implements Runnable {
        final DramaDetailFragment fragment;

        DramaDetailFallbackRunnable(DramaDetailFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            fragment.loadHeader();
        }
    }

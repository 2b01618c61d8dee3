/*
 * Turns visibility hints and resume/pause calls into the onLazyLoad, onShow, onFirstHide and
 * onHide hooks. lazyLoad gates the first load, and the firstResume, firstVisible and firstHidden
 * flags keep first events apart from later ones.
 */
package com.hzy.tvmao.view.fragment;

import android.os.Bundle;

public abstract class LazyLoadFragment extends BaseRemoterFragment {
    private boolean loaded;

    private boolean firstResume = true;
    private boolean firstVisible = true;
    private boolean firstHidden = true;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lazyLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped; later resumes count as a show only while the visible hint
        // is set.
        if (firstResume) {
            firstResume = false;
        } else {
            if (getUserVisibleHint()) {
                onShow();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if(getUserVisibleHint()) {
            onHide();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (firstVisible) {
                firstVisible = false;
                lazyLoad();
            } else {
                onShow();
            }
        } else {
            if (firstHidden) {
                firstHidden = false;
                onFirstHide();
            } else {
                onHide();
            }
        }
    }

    /**
     * The first call only marks loaded and the second runs onLazyLoad. onActivityCreated and the
     * first visible hint both call it, so onLazyLoad runs once both have happened, in either
     * order.
     */
    public synchronized void lazyLoad() {
        if (loaded) {
            onLazyLoad();
        } else {
            loaded = true;
        }
    }

    public void onLazyLoad() {

    }

    public void onShow() {

    }

    public void onFirstHide() {

    }

    public void onHide() {

    }
}

/*
 * Carries the tapped list position across the asynchronous getRemotes call, so handleRemoteResult
 * can find the same row when the remote list arrives.
 */
package com.hzy.tvmao.view.fragment;

import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.ResponseBean;

class RemoteListCallback implements AsyncLoader.ResultCallback {
    final BrandChooseFragment fragment;
    final int position;

    RemoteListCallback(final BrandChooseFragment fragment, final int position) {
        super();
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onDataResult(final ResponseBean responseBean) {
        this.fragment.handleRemoteResult(responseBean, this.position);
    }
}

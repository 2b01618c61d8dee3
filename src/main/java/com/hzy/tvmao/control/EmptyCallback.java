/*
 * Result callback that ignores every response; AppInitControl passes it to the base-data load,
 * which therefore has no completion handling of its own.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.bean.ResponseBean;

class EmptyCallback implements AsyncLoader.ResultCallback {
    final AppInitControl owner;

    EmptyCallback(AppInitControl self) {
        owner = self;
    }

    @Override
    public void onResult(ResponseBean response) {
    }
}

/*
 * Background task for AppInitControl.checkUpgrade that runs initUserGuide before initIrData and
 * returns null instead of a ResponseBean.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.bean.ResponseBean;

class InitDataTask extends AsyncLoader.SingleResultTask {
    final AppInitControl owner;

    InitDataTask(AppInitControl self, AsyncLoader.ResultCallback callback, String msgKey) {
        super(callback, msgKey);
        owner = self;
    }

    @Override
    protected ResponseBean loadData() {
        owner.initUserGuide();
        owner.initIrData();
        return null;
    }
}

/*
 * Holds the operator id, area id and operator name from one loadRemoteList call, so the fragment's
 * onRemoteLoaded receives them together with the response. Note that the constructor takes spId
 * before areaIdValue.
 */
package com.hzy.tvmao.view.fragment;

import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.ResponseBean;

class RemoteMatchCallback implements AsyncLoader.ResultCallback {

    final ChooseStbFragment outer;
    final int areaIdValue;
    final String spName;
    final int spId;

    RemoteMatchCallback(ChooseStbFragment outer, int spId, int areaIdValue, String spName) {
        this.outer = outer;
        this.spId = spId;
        this.areaIdValue = areaIdValue;
        this.spName = spName;
    }

    @Override
    public void onResult(ResponseBean resBean) {
        outer.onRemoteLoaded(resBean, spId, areaIdValue, spName);
    }
}

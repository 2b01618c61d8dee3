/*
 * Handles the server reply for one code-set request made by RemoteCodeCache. On success it makes
 * the returned list the cache's current list, records the key and appends the list to the cached
 * data, unless the first returned remote is already cached. Failures go straight to the listener.
 */
package com.hzy.tvmao.view.remote;

import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.seldeno.app.data.IrData;
import com.seldeno.app.data.IrDataList;

class CodeFetchCallback implements AsyncLoader.ResultCallback {
    final RemoteCodeCache owner;
    final RemoteCodeCache.RemoteCodeCallback callback;
    final String key;

    CodeFetchCallback(RemoteCodeCache owner, RemoteCodeCache.RemoteCodeCallback listener, String key) {
        this.owner = owner;
        this.callback = listener;
        this.key = key;
    }

    @Override
    public void onResult(ResponseBean response) {
        if (response.isSuccess()) {
            IrDataList irDataList = (IrDataList) response.getData();
            owner.irDataList = irDataList.getIrDataList();
            // Only the first returned item's rid is compared; an empty reply skips this check and
            // is still recorded.
            if (owner.cachedIrData.size() > 0 && !owner.irDataList.isEmpty()) {
                for (IrData data : owner.cachedIrData) {
                    if (data.rid == owner.irDataList.get(0).rid) {
                        callback.onSuccess(RemoteCodeCache.RESULT_SUCCESS);
                        return;
                    }
                }
            }
            // The key must parse as an int, or this throws NumberFormatException.
            owner.recordCode(Integer.parseInt(key));
            owner.cachedIrData.addAll(owner.irDataList);
            callback.onSuccess(RemoteCodeCache.RESULT_SUCCESS);
        } else {
            callback.onFailure(RemoteCodeCache.RESULT_FAILED);
        }
    }
}

/*
 * Sends a key string to LegacyApi.queryByKeys and wraps the whole ApiResponse in a ResponseBean;
 * an IOException from the query propagates out of loadData.
 */
package com.hzy.tvmao.control;

import java.io.IOException;

import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.model.legacy.api.LegacyApi;

class FetchByKeyTask extends AsyncLoader.SingleResultTask {
    /**
     * Passed unchanged as the only query argument.
     */
    final String keysToFetch;

    FetchByKeyTask(final UserController controller, final AsyncLoader.ResultCallback resultLister, final String msgKey, String keysToFetch) {
        super(resultLister, msgKey);
        this.keysToFetch = keysToFetch;
    }

    @Override
    protected ResponseBean loadData() throws IOException {
        ApiResponse response;
        response = LegacyApi.queryByKeys(keysToFetch);
        return new ResponseBean(response);
    }
}

/*
 * Runs a keyword search through LegacyApi for SearchController. It returns only the response data
 * under code 1 with an empty message, so the server's own code and message are not passed on.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.model.legacy.api.LegacyApi;

class SearchTask extends AsyncLoader.SingleResultTask {
    SearchTask(SearchController owner, AsyncLoader.ResultCallback resultCallback,
               String taskName, String keyword) {
        super(resultCallback, taskName);
        this.owner = owner;
        this.keyword = keyword;
    }

    final SearchController owner;
    final String keyword;

    @Override
    protected ResponseBean execute() {
        //调用API
        ApiResponse svrResp = LegacyApi.search(keyword);

        return new ResponseBean<>(1, "",
                svrResp.data);
    }
}

/*
 * Requests one page for a query key through LegacyApi.queryPage and wraps the whole ApiResponse in
 * a ResponseBean. The key, page index and page size are fixed when the task is built.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.model.legacy.api.LegacyApi;

class QueryPageTask extends AsyncLoader.SingleResultTask {
    final String queryKey;
    final int pageIndex;
    final int pageSize;

    QueryPageTask(
            UserController controller,
            AsyncLoader.ResultCallback resultLister,
            String msgKey,
            String queryKey,
            int pageIndex,
            int pageSize) {
        super(resultLister, msgKey);
        this.queryKey = queryKey;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    @Override
    protected ResponseBean loadData() {
        // The second argument is always the string "0".
        ApiResponse response = LegacyApi.queryPage(queryKey, "0", pageIndex, pageSize);
        return new ResponseBean(response);
    }
}

/*
 * Looks up a resource by type and id through LegacyApi.queryResource, passing forceRefresh along.
 * The resulting bean carries only the code and message, never the response data. On success the
 * server message is kept; otherwise the code is kept and the message is blanked.
 */
package com.hzy.tvmao.control;

import java.util.HashMap;

import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.model.legacy.api.LegacyApi;

class QueryResourceTask extends AsyncLoader.SingleResultTask {
    /**
     * Sent as its decimal string form.
     */
    final short typeId;
    final String resourceId;
    final String countryId;
    final String isHd;
    final boolean forceRefresh;

    QueryResourceTask(
            UserController controller,
            AsyncLoader.ResultCallback resultLister,
            String msgKey,
            short typeId,
            String resourceId,
            String countryId,
            String isHd,
            boolean forceRefresh) {
        super(resultLister, msgKey);
        this.typeId = typeId;
        this.resourceId = resourceId;
        this.countryId = countryId;
        this.isHd = isHd;
        this.forceRefresh = forceRefresh;
    }

    @Override
    protected ResponseBean loadData() {
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("typeId", String.valueOf(typeId));
        params.put("resourceId", resourceId);
        // Only type 32 adds the country and HD parameters; for any other type the map holds just
        // typeId and resourceId.
        if (32 == typeId) {
            params.put("countryId", countryId);
            params.put("isHd", isHd);
        }

        ApiResponse response = LegacyApi.queryResource(params, forceRefresh);
        if (null != response && response.isSuccess()) {
            return new ResponseBean(response.code, response.message, null);
        } else {
            return new ResponseBean(response.code, "", null);
        }
    }
}

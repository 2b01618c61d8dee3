/*
 * Fetches a JSON array by category, query type and id and turns it into a string-valued
 * ResponseBean. The result has code 1 with the array's third element when the first element is 1,
 * and code 0 for a null array, a different first element or a JSONException.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.model.legacy.api.LegacyApi;

import org.json.JSONArray;
import org.json.JSONException;

class JsonArrayTask extends AsyncLoader.ResultTask {
    JsonArrayTask(DataController owner, AsyncLoader.ResultCallback resultCallback,
                  String taskName, String category, String queryType, String id) {
        super(resultCallback, taskName);
        this.owner = owner;
        this.category = category;
        this.queryType = queryType;
        this.id = id;
    }

    final DataController owner;
    final String category;
    final String queryType;
    final String id;

    @Override
    protected ResponseBean execute() {
        //调用API
        JSONArray jsonArr = LegacyApi.getJsonArray(category, queryType, id);
        ResponseBean<String> svrResp = null;
        if (jsonArr != null) {
            try {
                // For example, [1, x, "{...}"] gives code 1, a null message and the string at
                // index 2, while [0, ...] gives code 0. A missing index or a non-integer first
                // element throws JSONException, which also yields code 0.
                int type = jsonArr.getInt(0);
                if (type == 1) {
                    String json = jsonArr.getString(2);
                    svrResp = new ResponseBean<String>(1, null, json);
                } else {
                    svrResp = new ResponseBean<String>(0);
                }
            } catch (JSONException e) {
                svrResp = new ResponseBean<String>(0);
            }
        } else {
            svrResp = new ResponseBean<String>(0);
        }

        return svrResp;
    }
}

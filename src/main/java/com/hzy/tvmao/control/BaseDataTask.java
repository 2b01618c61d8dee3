package com.hzy.tvmao.control;

import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.model.db.DbUtils;

/**
 * Opens the offline IR code database (copying it out of the assets when needed); code 1 when it
 * is there.
 */
class BaseDataTask extends AsyncLoader.SingleResultTask {

    BaseDataTask(AsyncLoader.ResultCallback callback, String taskKey) {
        super(callback, taskKey);
    }

    @Override
    protected ResponseBean loadData() {
        boolean ready = DbUtils.getDatabase() != null;
        return new ResponseBean(ready ? 1 : 0, ready ? "" : "offline database missing", null);
    }
}

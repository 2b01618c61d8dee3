/*
 * Runs ChannelDao.saveLineupFromServer on the task's thread and reports only code 1.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.AsyncLoader.ResultCallback;
import com.hzy.tvmao.control.bean.ResponseBean;

class FetchDefaultLineupsTask extends AsyncLoader.ListResultTask {
            final ChannelDao owner;
            final int areaId;
            final int spId;
         

            FetchDefaultLineupsTask(ChannelDao channeldao, ResultCallback callback, String key, int areaId, int spId) {
             super(callback, key);
             owner = channeldao;
             this.areaId = areaId;
             this.spId = spId;

            }

            @Override
            protected ResponseBean execute() {
            	// The download, save, cache rebuild and panel change all happen inside this call.
            	// No lineup data is returned to the callback.
            	owner.saveLineupFromServer(areaId, spId);
                return new ResponseBean<>(1);
            }   
    }

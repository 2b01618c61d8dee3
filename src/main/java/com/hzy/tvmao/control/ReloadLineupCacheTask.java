/*
 * Rebuilds ChannelDao's cache for one device id on the task's thread. Unlike the other tasks, it
 * is created without a key and always returns a null result.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.AsyncLoader.ResultCallback;
import com.hzy.tvmao.control.bean.ResponseBean;

class ReloadLineupCacheTask extends AsyncLoader.SingleResultTask {
            final ChannelDao owner;
            final int deviceId;

            ReloadLineupCacheTask(ChannelDao dao, ResultCallback callback, int deviceId) {
             super(callback);
             owner = dao;
             this.deviceId = deviceId;

            }

            @Override
            protected ResponseBean execute() {
                    ResponseBean responseBean = null;
                    // Reads the whole map from the database, then records deviceId on the owner.
                    owner.reloadLineupCache(deviceId);
                    return responseBean;
            }   
    }

/*
 * Fetches favourite channels for the current user and one wall, starting at startIndex for count
 * entries, and wraps the API result directly in a response.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.AsyncLoader.ListResultTask;
import com.hzy.tvmao.control.AsyncLoader.ResultCallback;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.model.legacy.api.LegacyApi;

class FavChannelTask2 extends ListResultTask
{
    final FavChannelControl owner;
    final int startIndex;
    final int wallId;
    final int count;

    FavChannelTask2(FavChannelControl controller, ResultCallback resultcallback, String tag, int wallid, int startindex, int count)
    {
        super(resultcallback, tag);
        owner = controller;
        wallId = wallid;
        startIndex = startindex;
        this.count = count;
    }

    @Override
    protected ResponseBean loadData()
    {
        // The user id is read from UserController when loadData runs, not when the task is built,
        // and becomes a string by appending "".
        return new ResponseBean(LegacyApi.getFavChannels((new StringBuilder()).append(UserController.getInstance().userId).append("").toString(), wallId, startIndex, count));
    }
}

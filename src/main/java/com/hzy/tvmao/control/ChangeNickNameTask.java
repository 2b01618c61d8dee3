/*
 * Sends a nickname change through the legacy API and turns the JSON array it returns into a
 * TvInfo, with the integer at index 0 as tvId and the string at index 1 as name.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.AsyncLoader.ListResultTask;
import com.hzy.tvmao.control.AsyncLoader.ResultCallback;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.model.db.entity2.TvInfo;
import com.hzy.tvmao.model.legacy.api.LegacyApi;
import org.json.JSONArray;
import org.json.JSONException;

class ChangeNickNameTask extends ListResultTask
{
    final String nickName;
    final CommentController owner;
    
    ChangeNickNameTask(CommentController commentcontroller, ResultCallback resultcallback, String s, String s1)
    {
        super(resultcallback, s);
        owner = commentcontroller;
        nickName = s1;
    }

    @Override
    protected ResponseBean loadData()
    {
        JSONArray jsonarray = LegacyApi.changeNickName(nickName, null, null, null, null);
        TvInfo TvInfo = null;
        try
        {
            // TvInfo is created before the reads, so a JSONException, for example from an array
            // with only one element, still returns a TvInfo under code 1 with name never assigned.
            TvInfo = new TvInfo();
            TvInfo.tvId = jsonarray.getInt(0);
            TvInfo.name = jsonarray.getString(1);
        }
        catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
        return new ResponseBean(1, "", TvInfo);
    }
}

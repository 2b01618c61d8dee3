/*
 * Posts an agree for one id through the legacy API with the fixed type code 45 and maps the
 * returned JSON array to a TvInfo, index 0 as tvId and index 1 as name.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.AsyncLoader.ListResultTask;
import com.hzy.tvmao.control.AsyncLoader.ResultCallback;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.model.db.entity2.TvInfo;
import com.hzy.tvmao.model.legacy.api.LegacyApi;
import org.json.JSONArray;
import org.json.JSONException;

class PostAgreeTask extends ListResultTask
{
    final String agreeId;
    final CommentController owner;
    
    PostAgreeTask(CommentController commentcontroller, ResultCallback resultcallback, String s, String s1)
    {
        super(resultcallback, s);
        owner = commentcontroller;
        agreeId = s1;
    }

    @Override
    protected ResponseBean loadData()
    {
        JSONArray jsonarray = LegacyApi.postAgree((short) 45, agreeId);
        TvInfo TvInfo = null;
        try
        {
            // Since TvInfo exists before the reads, a JSONException still returns it under code 1
            // with only the fields read before the failure set.
            TvInfo = new TvInfo();
            TvInfo.tvId = jsonarray.getInt(0);
            TvInfo.name = jsonarray.getString(1);
        }
        catch (JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
        return new ResponseBean(1, "", TvInfo);
    }
}

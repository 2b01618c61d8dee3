/*
 * Fetches recent comment data for a typeCode and text pair, waits 500 ms after the call, and
 * returns the data as the payload; an exception from the API, or a null response at the return,
 * gives a null result.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.AsyncLoader.ListResultTask;
import com.hzy.tvmao.control.AsyncLoader.ResultCallback;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.model.legacy.api.LegacyApi;

class RecentCommentsTask extends ListResultTask
{
    final short typeCode;
    final String text;
    final CommentController owner;

    RecentCommentsTask(CommentController commentcontroller, ResultCallback resultcallback, String tag, short typecode, String text)
    {
        super(resultcallback, tag);
        owner = commentcontroller;
        typeCode = typecode;
        this.text = text;
    }

    @Override
    protected ResponseBean loadData()
    {
        ResponseBean responsebean;
        responsebean = null;
        try
        {
            com.hzy.tvmao.model.legacy.api.ApiResponse apiresponse = LegacyApi.getRecentData(typeCode, text);

            //run task 500ms more.
            try
            {
                // The pause holds the result back by 500 ms after the data is already loaded; an
                // interrupt only prints its stack trace and the result is still returned.
                Thread.sleep(500L);
            }
            catch (InterruptedException interruptedexception)
            {
                interruptedexception.printStackTrace();
            }
            return new ResponseBean(1, "", apiresponse.data);
        }
        catch (Exception e)
        {
            // do nothing
        }
        return responsebean;
    }
}

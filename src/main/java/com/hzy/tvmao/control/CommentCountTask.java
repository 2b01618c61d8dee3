/*
 * Fetches the comment count for one typeCode and text pair from the legacy API and returns its
 * data as the payload.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.AsyncLoader.ListResultTask;
import com.hzy.tvmao.control.AsyncLoader.ResultCallback;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.model.legacy.api.LegacyApi;

class CommentCountTask extends ListResultTask
{
    final CommentController owner;
    final String text;
    final short typeCode;

    CommentCountTask(CommentController commentcontroller, ResultCallback resultcallback, String s, short typecode, String text)
    {
        super(resultcallback, s);
        owner = commentcontroller;
        typeCode = typecode;
        this.text = text;
    }

    @Override
    protected ResponseBean loadData()
    {
        com.hzy.tvmao.model.legacy.api.ApiResponse apiresponse = LegacyApi.getCommentsCount(typeCode, text);
        // No catch surrounds this call, so an exception from the API leaves loadData instead of
        // returning null as the list tasks do.
        return new ResponseBean(1, "", apiresponse.data);
    }
}

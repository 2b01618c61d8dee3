/*
 * Loads one page of comments for a typeCode and text pair, runs each comment's desc through
 * TextFormatter in place, waits 500 ms, and returns the page as the payload. Any exception in
 * these steps, including one from a null response, makes loadData return null.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.AsyncLoader.ListResultTask;
import com.hzy.tvmao.control.AsyncLoader.ResultCallback;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.model.legacy.api.LegacyApi;
import com.hzy.tvmao.model.legacy.api.TextFormatter;
import com.seldeno.app.data.CommentListData;

import java.util.Iterator;

class CommentListTask extends ListResultTask
{
    final short typeCode;
    final String text;
    final CommentController owner;
    final int page;
    final int pageSize;

    CommentListTask(CommentController commentcontroller, ResultCallback resultcallback, String tag, short typecode, String text, int page, int pageSize)
    {
        super(resultcallback, tag);
        owner = commentcontroller;
        typeCode = typecode;
        this.text = text;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    protected ResponseBean loadData()
    {
        ResponseBean responsebean;
        responsebean = null;
        try
        {
            com.hzy.tvmao.model.legacy.api.ApiResponse apiresponse = LegacyApi.getComments(typeCode, text, page, pageSize);
            // Formatting is skipped when the response or its data is null; a null response then
            // fails at the return below and ends in the null result.
            if (apiresponse != null && apiresponse.data != null)
            {
                CommentListData commentlistdata = (CommentListData) apiresponse.data;
                com.seldeno.app.data.CommentListData.CommentItemData commentitemdata;
                // The loop body only fetches the next item; the update clause, which runs after
                // it, rewrites that same item's desc, so every item in list is formatted once and
                // an empty list stays untouched.
                for (Iterator iterator = commentlistdata.list.iterator(); iterator.hasNext(); commentitemdata.desc = TextFormatter.format(commentitemdata.desc))
                    commentitemdata = (com.seldeno.app.data.CommentListData.CommentItemData) iterator.next();
            }

            try
            {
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

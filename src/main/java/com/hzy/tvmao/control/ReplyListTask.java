/*
 * Loads one page of replies for a typeCode and text pair, formats each reply's desc with
 * TextFormatter in place, pauses 500 ms, and returns the page. Any exception along the way,
 * including one from a null response, makes the task return null.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.AsyncLoader.ListResultTask;
import com.hzy.tvmao.control.AsyncLoader.ResultCallback;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.model.legacy.api.LegacyApi;
import com.hzy.tvmao.model.legacy.api.TextFormatter;
import com.seldeno.app.data.ReplyItemData;
import com.seldeno.app.data.ReplyListData;

import java.util.Iterator;

class ReplyListTask extends ListResultTask {
    final short typeCode;
    final String text;
    final CommentController owner;
    final int page;
    final int pageSize;

    ReplyListTask(CommentController commentcontroller,
            ResultCallback resultcallback, String tag, short typecode,
            String text, int page, int pageSize) {
        super(resultcallback, tag);
        owner = commentcontroller;
        typeCode = typecode;
        this.text = text;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    protected ResponseBean loadData() {
        ResponseBean responsebean = null;
        try {
            com.hzy.tvmao.model.legacy.api.ApiResponse apiresponse = LegacyApi.getCommentReplies(
                            typeCode, text, page, pageSize);
            // With a null response or payload the formatting is skipped; a null response then
            // fails at the return below and ends as null.
            if (apiresponse != null && apiresponse.data != null) {
                ReplyListData replylistdata = (ReplyListData) apiresponse.data;
                ReplyItemData replyitemdata;
                // The body only takes the next item; the update clause then rewrites that item's
                // desc, so each reply in list is formatted once, and an empty list is returned
                // untouched.
                for (Iterator iterator = replylistdata.list
                        .iterator(); iterator.hasNext(); replyitemdata.desc = TextFormatter
                        .format(replyitemdata.desc))
                    replyitemdata = (ReplyItemData) iterator.next();

            }
            try {
                Thread.sleep(500L);
            } catch (InterruptedException interruptedexception) {
                interruptedexception.printStackTrace();
            }
            return new ResponseBean(1, "", apiresponse.data);

        } catch (Exception e) {
            // do nothing
        }
        return responsebean;
    }
}

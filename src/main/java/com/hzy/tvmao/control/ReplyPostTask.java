/*
 * Posts a reply to a comment, with the resource id, text, the answered comment's id and the
 * addressed user's id, and maps the returned JSON array to a TvInfo, index 0 as tvId and index 1
 * as name.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.AsyncLoader.ListResultTask;
import com.hzy.tvmao.control.AsyncLoader.ResultCallback;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.model.db.entity2.TvInfo;
import com.hzy.tvmao.model.legacy.api.LegacyApi;
import org.json.JSONArray;
import org.json.JSONException;

class ReplyPostTask extends ListResultTask {
    final short typeCode;
    final String resId;
    final String text;
    final String commentId;
    final String toUserId;
    final CommentController owner;

    ReplyPostTask(CommentController commentcontroller,
            ResultCallback resultcallback, String tag, short typecode,
            String resId, String text, String commentId, String toUserId) {
        super(resultcallback, tag);
        owner = commentcontroller;
        typeCode = typecode;
        this.resId = resId;
        this.text = text;
        this.commentId = commentId;
        this.toUserId = toUserId;
    }

    @Override
    protected ResponseBean loadData() {
        ResponseBean responsebean = null;
        try {
            // A null array makes the first read throw; the outer catch then ends the task with a
            // null result.
            JSONArray jsonarray = LegacyApi.replyComment(typeCode, resId,
                            text, commentId, toUserId);
            TvInfo TvInfo = null;
            try {
                // A JSONException from the reads is printed, and the TvInfo still goes back with
                // code 1, holding whatever was read before the failure.
                TvInfo = new TvInfo();
                TvInfo.tvId = jsonarray.getInt(0);
                TvInfo.name = jsonarray.getString(1);
            } catch (JSONException jsonexception) {
                jsonexception.printStackTrace();
            }
            return new ResponseBean(1, "", TvInfo);

        } catch (Exception e) {
        }
        return responsebean;
    }
}

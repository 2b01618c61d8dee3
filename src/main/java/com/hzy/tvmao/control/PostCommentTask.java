/*
 * Posts a comment for a typeCode and resource id, with its text and a target type and id, then
 * reads the JSON array reply into a TvInfo whose tvId comes from index 0 and name from index 1.
 * Any other exception is printed and the task returns null.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.AsyncLoader.ListResultTask;
import com.hzy.tvmao.control.AsyncLoader.ResultCallback;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.model.db.entity2.TvInfo;
import com.hzy.tvmao.model.legacy.api.LegacyApi;
import org.json.JSONArray;
import org.json.JSONException;

class PostCommentTask extends ListResultTask {
    final short typeCode;

    final String resId;
    final String text;
    final String targetType;
    final String targetId;
    final CommentController owner;

    PostCommentTask(CommentController commentcontroller,
            ResultCallback resultcallback, String tag, short typecode,
            String resId, String text, String targetType, String targetId) {
        super(resultcallback, tag);
        owner = commentcontroller;
        typeCode = typecode;
        this.resId = resId;
        this.text = text;
        this.targetType = targetType;
        this.targetId = targetId;
    }

    @Override
    protected ResponseBean loadData() {
        ResponseBean responsebean = null;
        JSONArray jsonarray = null;
        try {
            jsonarray = LegacyApi.postComment(typeCode, resId, text,
                            targetType, targetId);
            // A null reply from the API ends the task with a null response before any TvInfo is
            // built.
            if(jsonarray == null ){
                return responsebean;
            }
            TvInfo TvInfo = null;
            try {
                // An array too short to have index 1 still returns the TvInfo with code 1; only
                // tvId is set then.
                TvInfo = new TvInfo();
                TvInfo.tvId = jsonarray.getInt(0);
                TvInfo.name = jsonarray.getString(1);
            } catch (JSONException jsonexception) {
                jsonexception.printStackTrace();
            }
            return new ResponseBean(1, "", TvInfo);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return responsebean;
    }
}

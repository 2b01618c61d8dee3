package com.hzy.tvmao.control;

import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.model.legacy.api.LegacyApi;
import com.seldeno.app.data.ObjectHeadData;

/**
 * Looks up the picture URL of a program (typeId, resId) for a reminder; the answer's data is the
 * URL string, under the task key thumbnailKey.
 */
public class ThumbnailControl extends AsyncLoader {
    public static String thumbnailKey = "getThumbnail";

    /**
     * The size ("120x90") names the picture wanted; the server has one picture per program, so
     * it is not sent.
     */
    public void loadThumbnail(String typeId, String resId, String size, ResultCallback callback) {
        new ThumbnailTask(callback, Short.parseShort(typeId), resId).start();
    }

    static class ThumbnailTask extends ResultTask {
        final short typeId;
        final String resId;

        ThumbnailTask(ResultCallback callback, short typeId, String resId) {
            super(callback, thumbnailKey);
            this.typeId = typeId;
            this.resId = resId;
        }

        @Override
        protected ResponseBean execute() {
            ApiResponse<ObjectHeadData> resp = LegacyApi.getChannelTime(resId, typeId, 0);
            if (resp == null || !resp.isSuccess() || resp.data == null) {
                return new ResponseBean<String>(0);
            }
            return new ResponseBean<String>(resp.code, resp.message, resp.data.pic);
        }
    }
}

/*
 * Upload task that sends the stored params and the device's picture paths to getUrl() through
 * PicUploader. It reads the reply as a JSON array whose first element is a status code and whose
 * second is an error message. It returns both in a ResponseBean with no data. IOException and
 * JSONException pass to the caller.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.model.legacy.api.PicUploader;
import com.hzy.tvmao.model.legacy.api.data.IRDevice;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

final class UploadPicTask extends AsyncLoader.UploadTask {

    final IRDevice device;

    UploadPicTask(String taskKey, HashMap param, Object callback, IRDevice device) {
        super(taskKey, param, callback);
        this.device = device;
    }

    @Override
    public ResponseBean uploadPics() throws IOException, JSONException {
        PicUploader picUploader = new PicUploader();
        // A null picList is sent as an empty path array, so the upload still runs with the params
        // alone.
        String r = picUploader.upload(getUrl(), params,
                device.picList == null ? new String[0] : device.picList
                        .toArray(new String[device.picList.size()]));

        // A reply that is not a JSON array, or that has fewer than two elements, throws
        // JSONException out of uploadPics.
        JSONArray jsonArray = new JSONArray(r);
        int status = jsonArray.getInt(0);
        String errMessage = jsonArray.getString(1);

        return new ResponseBean(status, errMessage, null);

    }

}

/*
 * Handles the result of the replacement-code query for a broken key. It hides the loading
 * indicator, then opens the help screen when no candidate remote ids came back. Otherwise it opens
 * ReplaceBrokenKeyActivity with the key's name, key, custom position, did and rid plus the
 * candidate id list.
 */
package com.hzy.tvmao.view.activity.badkey;

import android.content.Intent;

import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.view.activity.NotFoundCodeHelpActivity;
import com.seldeno.app.data.RemoteList;

import java.util.ArrayList;

class ReplaceKeyCallback implements AsyncLoader.ResultCallback {
    final BaseChooseBrokenKeyActivity activity;
    final String keyName;
    final String keyKey;
    final String customKeyPosition;
    final int did;
    final int rid;

    ReplaceKeyCallback(BaseChooseBrokenKeyActivity activity, String keyName, String keyKey, String customKeyPosition, int did, int rid) {
        this.activity = activity;
        this.keyName = keyName;
        this.keyKey = keyKey;
        this.customKeyPosition = customKeyPosition;
        this.did = did;
        this.rid = rid;
    }

    @Override
    public void onResult(ResponseBean data) {
        activity.dismissLoading();
        RemoteList remoteList = (RemoteList) data.getData();

        // A null list, null rids and empty rids all count as no candidates.
        if (remoteList == null || remoteList.rids == null || remoteList.rids.size() == 0) {
            Intent replaceIntent = new Intent(activity, NotFoundCodeHelpActivity.class);
            activity.startActivity(replaceIntent);

        } else {
            Intent replaceIntent = new Intent(activity, ReplaceBrokenKeyActivity.class);
            replaceIntent.putExtra("key_name", keyName);
            replaceIntent.putExtra("key_key", keyKey);
            replaceIntent.putExtra("key_custom_key_position", customKeyPosition);
            replaceIntent.putExtra("key_did", did);
            replaceIntent.putExtra("key_rid", rid);
            // The cast needs rids to be an ArrayList at runtime. The key_replace_rid_list name
            // matches the extra the test screen reads with getIntegerArrayListExtra.
            replaceIntent.putIntegerArrayListExtra("key_replace_rid_list", (ArrayList<Integer>) remoteList.rids);
            activity.startActivity(replaceIntent);
        }
    }
}

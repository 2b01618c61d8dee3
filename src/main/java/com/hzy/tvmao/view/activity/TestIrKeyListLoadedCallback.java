/*
 * Receives the key list loaded for the IR test and steers the activity from it. A positive default
 * remote id short-circuits to requesting that remote's keys. An empty key list opens feedback.
 * Otherwise the list replaces the activity's remoteKeys and its remote id set, the index restarts
 * at 0, and the first key is highlighted, hinted and named in the title.
 */
package com.hzy.tvmao.view.activity;

import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.ir.control.objects.Device;
import com.hzy.tvmao.utils.AppLogger;
import com.hzy.tvmao.utils.Analytics;
import com.hzy.tvmao.utils.ViewUtils;
import com.seldeno.app.data.RcTestRemoteKey;
import com.seldeno.app.data.RcTestRemoteKeyList;
import com.seldeno.atiy.R;

import java.util.Arrays;

class TestIrKeyListLoadedCallback implements AsyncLoader.ResultCallback {

    final TestIrNextKeyClickListener owner;

    TestIrKeyListLoadedCallback(TestIrNextKeyClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onKeysLoaded(ResponseBean data) {
        RcTestRemoteKeyList keyList = (RcTestRemoteKeyList) data.getData();

        // This is checked before the list size, so a default id wins even when the key list is
        // empty.
        if (keyList.getDefaultRemoteId() > 0) {
            Analytics.reportDeviceActionAlt(owner.activity.deviceType);
            owner.activity.requestRemoteKeys(keyList.getDefaultRemoteId());
            return;
        }

        if (keyList.getRemoteKeyList().size() == 0) {
            owner.activity.openFeedback();
            return;
        }

        owner.activity.remoteKeys = (RcTestRemoteKeyList) data.getData();
        owner.activity.allRemoteIds = owner.activity.remoteKeys.getAllRemoteIds();
        // Clearing before addAll keeps ids from an earlier round out of the set. For example,
        // "3,7" adds the strings "3" and "7".
        owner.activity.remoteIds.clear();
        owner.activity.remoteIds.addAll(
                Arrays.asList(owner.activity.allRemoteIds.split(",")));

        AppLogger.debug("全点否 \u968f\u673a\u5206\u914d");

        // currentIndex is zeroed both before and after restoreKeyLabel. That way it is 0 when
        // handleRemoteList runs, whatever restoreKeyLabel does to it.
        owner.activity.currentIndex = 0;
        owner.activity.restoreKeyLabel();
        owner.activity.currentIndex = 0;

        owner.activity.handleRemoteList(owner.activity.remoteKeys);
        // The size is read again after handleRemoteList, so the first-key steps run only if a key
        // is still present.
        if (owner.activity.remoteKeys.getRemoteKeyList().size() > 0) {
            RcTestRemoteKey key = owner.activity.remoteKeys.getRemoteKeyList().get(0);
            owner.activity.onKeySelected(key.getFunctionName());

            // While a single key is pending, the floating hint is cleared instead of pointing at
            // the first key.
            if (!owner.activity.singleKeyPending) {
                owner.activity.rootLayout.setHintFkey(key.getFunctionName());
            } else {
                owner.activity.rootLayout.setHintFkey(null);
            }

            ViewUtils.traverseByTag(owner.activity.rootLayout, key.getFunctionName());
            owner.activity.setTitleText(owner.activity.getString(R.string.please_on_the_device_to_press_key,
                    Device.getTypeName(owner.activity.deviceType), key.getDisplayName()));
        }
    }
}

/*
 * Handles a reloaded list of test keys on the device test screen. It stores the new list and
 * rebuilds remoteIds from the comma-separated id string. It resets currentIndex and lets
 * handleRemoteList finish the flow if it can. Otherwise it highlights the first key and asks the
 * user to press it. The first function name from before the load is kept, and when the new list
 * starts with the same key, a skip_failed toast warns that the skip gave the same key again.
 */
package com.hzy.tvmao.view.activity;

import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.ir.control.objects.Device;
import com.hzy.tvmao.utils.ViewUtils;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.seldeno.app.data.RcTestRemoteKey;
import com.seldeno.app.data.RcTestRemoteKeyList;
import com.seldeno.atiy.R;

import java.util.Arrays;
import java.util.List;

/**
 * 遥控按键列表加载完成
 */
class RemoteKeyListCallback implements AsyncLoader.ResultCallback {

  final TestDeviceIRActivityV2 activity;

  RemoteKeyListCallback(TestDeviceIRActivityV2 activity) {
    this.activity = activity;
  }

  @Override public void onResult(ResponseBean response) {
    activity.dismissProgress();
    // This must be read before remoteKeys is overwritten, since it is the only record of the
    // previous first key.
    String fNameOld = null;
    if (activity.remoteKeys != null
        && activity.remoteKeys.getRemoteKeyList() != null
        && activity.remoteKeys.getRemoteKeyList().size() > 0) {
      fNameOld = ((RcTestRemoteKey) activity.remoteKeys.getRemoteKeyList().get(0)).getFunctionName();
    }
    RcTestRemoteKeyList loaded = (RcTestRemoteKeyList) response.getData();
    // A failed request keeps the current list, so the user can answer again.
    if (loaded == null) {
      return;
    }
    // From this point on, remoteKeys is assumed to be non-null.
    activity.remoteKeys = loaded;
    if (activity.remoteKeys != null) {
      List remoteKeyList = activity.remoteKeys.getRemoteKeyList();
      if (remoteKeyList != null
          && remoteKeyList.size() > 0) {
        // Example: the old first key "power" and a new first key "power" show skip_failed. When
        // the old list was empty, fNameOld stays null and never matches.
        if (((RcTestRemoteKey) remoteKeyList.get(0)).getFunctionName().equals(fNameOld)) {
          DialogUtils.showToastRes(R.string.skip_failed);
        }
      }
    }
    activity.allRemoteIds = activity.remoteKeys.getAllRemoteIds();
    activity.remoteIds.clear();
    // Example: "101,102,103" gives three entries. remoteIds is cleared first, so ids from the
    // previous list do not remain.
    activity.remoteIds.addAll(Arrays.asList(activity.allRemoteIds.split(",")));
    activity.restoreKeyLabel();

    // The index is reset before handleRemoteList runs, so that method sees the start of the new
    // list.
    activity.currentIndex = 0;
    // A true result means handleRemoteList dealt with the list itself, and no key is selected
    // here.
    if (activity.handleRemoteList(activity.remoteKeys)) {
      return;
    }

    if (activity.remoteKeys.getRemoteKeyList().size() > 0) {
      RcTestRemoteKey remoteKey = (RcTestRemoteKey) activity.remoteKeys.getRemoteKeyList().get(0);
      activity.onKeySelected(remoteKey.getFunctionName());
      // While a single-key answer is pending, the hint key is cleared instead of being set.
      if (!activity.singleKeyPending) {
        activity.rootLayout.setHintFkey(remoteKey.getFunctionName());
      } else {
        activity.rootLayout.setHintFkey(null);
      }
      ViewUtils.traverseByTag(activity.rootLayout, remoteKey.getFunctionName());
      activity.setTitleText(
          activity.getString(R.string.please_on_the_device_to_press_key,
              Device.getTypeName(activity.deviceType),
              remoteKey.getDisplayName()));
    }
  }
}

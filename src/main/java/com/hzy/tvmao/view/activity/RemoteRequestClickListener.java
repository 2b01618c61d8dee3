/*
 * Handles the request for more candidate remotes on the device test screen. With two or fewer
 * remote ids left, it moves to the next key locally. With more, it asks RemoteRequester for the
 * remaining remotes, and RemoteKeysLoadedCallback takes the result.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.control.RemoteRequester;
import com.hzy.tvmao.control.bean.CurrentRemote;
import com.hzy.tvmao.utils.AppLogger;
import com.hzy.tvmao.utils.ClickThrottle;
import com.hzy.tvmao.utils.Analytics;

import java.util.ArrayList;
import java.util.List;

/**
 * 请求数据监听
 */
class RemoteRequestClickListener implements View.OnClickListener {

  final TestDeviceIRActivityV2 activity;

  RemoteRequestClickListener(TestDeviceIRActivityV2 activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    // The report runs before the rapid-click check, so clicks that are throttled are still
    // reported.
    Analytics.reportDeviceModeEnabled(activity.deviceType);
    if (ClickThrottle.isRapidClick()) {
      return;
    }
    if (activity.remoteList.rids.size() <= 2) {
      activity.showNextKey();
    } else {
      RemoteRequester helper = new RemoteRequester();
      Integer rid1 = null;
      Integer rid2 = null;
      // These guards always pass in this branch, because size is above 2 here.
      if (activity.remoteList.rids.size() > 0) {
        rid1 = activity.remoteList.rids.get(0);
      }
      if (activity.remoteList.rids.size() > 1) {
        rid2 = activity.remoteList.rids.get(1);
      }
      List<Integer> rids = new ArrayList<>();
      rids.addAll(activity.remoteList.rids);
      // rid1 and rid2 are Integer, so remove(Object) removes the first equal value, not an index.
      // Example: [11, 22, 33, 44] leaves [33, 44], which is sent alongside all four ids.
      rids.remove(rid1);
      rids.remove(rid2);

      AppLogger.debug("first rid:" + rid1);
      AppLogger.debug("second rid:" + rid2);
      String ridsInString = activity.joinIds(rids);
      AppLogger.debug("first join rids:" + ridsInString);

      String allRidsInString = activity.joinIds(activity.remoteList.rids);
      AppLogger.debug("first all rids:" + allRidsInString);

      int deviceType = activity.deviceType;
      // When deviceType is 1 and deviceSubType is not -1234, type 0 is sent in place of 1. Every
      // other case sends deviceType unchanged.
      if (activity.deviceType == 1 && activity.deviceSubType != -1234) {
        deviceType = 0;
      }
      helper.requestRemote(activity.deviceSubType + "", deviceType + "", activity.extraParam,
          ridsInString, null, allRidsInString, CurrentRemote.getInstance().spId,
          CurrentRemote.getInstance().areaId,
          new RemoteKeysLoadedCallback(this));
    }
  }
}

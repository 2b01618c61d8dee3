/*
 * Handles the key list returned after RemoteRequestClickListener asks for more remotes. It stores
 * the list, rebuilds remoteIds, and marks the fragment active. It then switches the action bar to
 * a titled bar with an up arrow and selects the key to test: the current remote key if there is
 * one, or "power" otherwise. It also sets the hint, tags and title for that key.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.ir.control.objects.Device;
import com.hzy.tvmao.utils.ViewUtils;
import com.seldeno.app.data.RcTestRemoteKeyList;
import com.seldeno.atiy.R;

import java.util.Arrays;

/**
 * 遥控器码加载完成
 */
class RemoteKeysLoadedCallback implements AsyncLoader.ResultCallback {

  final RemoteRequestClickListener listener;

  RemoteKeysLoadedCallback(RemoteRequestClickListener listener) {
    this.listener = listener;
  }

  @Override public void onResult(ResponseBean response) {
    // remoteKeys is set before the null check, so a null response also clears the previous list.
    listener.activity.remoteKeys = (RcTestRemoteKeyList) response.getData();
    listener.activity.dismissProgress();
    if (listener.activity.remoteKeys == null) {
      return;
    }
    // The return value of handleRemoteList is not checked here, so the key selection below runs in
    // every case.
    listener.activity.handleRemoteList(listener.activity.remoteKeys);

    listener.activity.allRemoteIds = listener.activity.remoteKeys.getAllRemoteIds();
    listener.activity.remoteIds.clear();
    listener.activity.remoteIds.addAll(Arrays.asList(listener.activity.allRemoteIds.split(",")));
    listener.activity.fragmentActive = true;
    listener.activity.getSupportActionBar().setDisplayShowCustomEnabled(false);
    listener.activity.getSupportActionBar().setDisplayShowHomeEnabled(true);
    listener.activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    listener.activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
    // invalidateOptionsMenu makes the menu rebuild for the new fragmentActive state.
    listener.activity.invalidateOptionsMenu();

    // These defaults apply only when currentRemoteKey() returns null.
    String keyName = "power";
    String keyDisplayName = "电源";
    if (listener.activity.currentRemoteKey() != null) {
      keyName = listener.activity.currentRemoteKey().getFunctionName();
      keyDisplayName = listener.activity.currentRemoteKey().getDisplayName();
    }

    View view = listener.activity.findViewByTag(listener.activity.rootLayout, keyName);
    // selectKey is called even when no view carries the tag. Only the power tip needs a found
    // view.
    listener.activity.selectKey(view, keyName);
    if (view != null
        && "power".equals(keyName)) {
      listener.activity.showPowerTip(view);
    }
    // A pending single-key answer clears the hint instead of showing the key.
    if (!listener.activity.singleKeyPending) {
      listener.activity.rootLayout.setHintFkey(keyName);
    } else {
      listener.activity.rootLayout.setHintFkey(null);
    }
    ViewUtils.traverseByTag(listener.activity.rootLayout, keyName);

    listener.activity.setTitleText(
        listener.activity.getString(R.string.please_on_the_device_to_press_key,
            Device.getTypeName(listener.activity.deviceType),
            keyDisplayName));
  }
}

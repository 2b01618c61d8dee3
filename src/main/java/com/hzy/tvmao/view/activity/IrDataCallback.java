/*
 * Receives the IR data for a chosen remote on the device test screen. Only the first entry of the
 * returned list is used. Mode 0 saves the device and starts testing, and any other mode updates
 * the existing device.
 */
package com.hzy.tvmao.view.activity;

import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.seldeno.app.data.IrData;
import com.seldeno.app.data.IrDataList;

/**
 * Ir数据加载
 */
class IrDataCallback implements AsyncLoader.ResultCallback {

  final TestDeviceIRActivityV2 activity;

  IrDataCallback(TestDeviceIRActivityV2 activity) {
    this.activity = activity;
  }

  @Override public void onResult(ResponseBean response) {
    // Progress is dismissed first, so it also closes when the result is empty.
    activity.dismissProgress();
    IrDataList irDataList = (IrDataList) response.getData();
    // A null result, a null inner list or an empty list ends the callback with no save or update.
    if (irDataList == null || irDataList.getIrDataList() == null
        || irDataList.getIrDataList().isEmpty()) {
      return;
    }
    IrData irData = (IrData) irDataList.getIrDataList().get(0);
    // updateOrAddMode 0 means add. Any other value takes the update path.
    if (activity.updateOrAddMode == 0) {
      activity.saveDeviceAndTest(irData);
    } else {
      activity.updateDevice(irData);
    }
  }
}

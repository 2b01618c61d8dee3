/*
 * Completes a device test when its request returns. The device type, IR data, key count and index
 * are captured at construction and passed unchanged to finishTest. The response itself is never
 * read, so finishTest runs whatever the response holds.
 */
package com.hzy.tvmao.view.activity;

import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.seldeno.app.data.IrData;

/**
 * IR数据回调
 */
class IrDataFirstCallback implements AsyncLoader.ResultCallback {

  final TestDeviceIRActivityV2 activity;
  final int deviceType;
  final IrData irData;
  final int keys;
  final int currentIndex;

  IrDataFirstCallback(TestDeviceIRActivityV2 activity, int deviceType, IrData irData, int keys,
      int currentIndex) {
    this.activity = activity;
    this.deviceType = deviceType;
    this.irData = irData;
    this.keys = keys;
    this.currentIndex = currentIndex;
  }

  @Override public void onResult(ResponseBean response) {
    activity.finishTest(deviceType, irData, keys, currentIndex);
  }
}

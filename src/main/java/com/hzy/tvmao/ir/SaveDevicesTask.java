/*
 * Background task behind IrDeviceManager.saveDevices: it writes the rank order of the given device
 * list through DeviceDao.updateRanks.
 */
package com.hzy.tvmao.ir;

import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.model.db.dao.DeviceDao;

import java.util.List;

class SaveDevicesTask extends AsyncLoader.SingleResultTask {
   final IrDeviceManager manager;
   final List devices;

   SaveDevicesTask(IrDeviceManager manager, AsyncLoader.ResultCallback callback, List devices) {
      super(callback);
      this.manager = manager;
      this.devices = devices;
   }

   /**
    * Returns null, so a callback receives no response bean.
    */
   @Override
   protected ResponseBean doInBackground() {
      DeviceDao.getInstance().updateRanks(this.devices);
      return null;
   }
}

/*
 * Background task behind IrDeviceManager.savePannel: it makes the given panel load its IR data.
 */
package com.hzy.tvmao.ir;

import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.ir.control.objects.IRPannel;

class SavePannelTask extends AsyncLoader.SingleResultTask {
   final IrDeviceManager manager;
   final IRPannel pannel;

   SavePannelTask(IrDeviceManager manager, AsyncLoader.ResultCallback callback, IRPannel pannel) {
      super(callback);
      this.manager = manager;
      this.pannel = pannel;
   }

   @Override
   protected ResponseBean doInBackground() {
      if(this.pannel != null) {
         this.pannel.loadIrData();
      }

      return null;
   }
}

/*
 * Asks the IR data source for a key index from country, province and city, and returns it wrapped
 * in a ResponseBean.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.AsyncLoader.ResultCallback;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.ir.source.IrDataManager;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.utils.AppLogger;

class FetchAreaIdTask extends AsyncLoader.SingleResultTask {
        final StbController owner;
        final String country;
        final String province;
        final String city;

        FetchAreaIdTask(StbController stbController, ResultCallback callback,String key, String country, String province, String city) {
        super(callback, key);
        owner = stbController;
        this.country = country;
        this.province = province;
        this.city = city;

        }

        @Override
        protected ResponseBean execute() {
                ResponseBean responseBean = null;
                try {
                    // Any exception thrown here is dropped and responseBean stays null, so the
                    // task returns null.
                    ApiResponse s = IrDataManager.getSource().getKeyIndex(country,
                            province, city);
                    AppLogger.debug("get areaid:" + s);
                    // The ApiResponse is wrapped as a whole, not unpacked.
                    responseBean = new ResponseBean<ApiResponse>(s);
                } catch (Exception e) {
                }
                return responseBean;
        }   
}

/*
 * Loader run by AsyncLoader that fetches the country list from the IR data source and wraps it in
 * a ResponseBean.
 */
package com.hzy.tvmao.global;

import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.ir.source.IrDataManager;
import com.seldeno.app.data.CountryList;

final class CountryListLoader implements AsyncLoader.Loader<CountryList> {

    @Override
    public ResponseBean<CountryList> load() throws InterruptedException {
        // Result code 1 and an empty message are wrapped around the list.
        CountryList cl = (CountryList) IrDataManager.getSource().getCountryList().data;
        return new ResponseBean<CountryList>(1, "", cl);
    }

}

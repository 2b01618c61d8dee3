package com.hzy.tvmao.ir.source;

import com.hzy.tvmao.model.legacy.api.LegacyApi;

/**
 * Asks the server for the country list.
 */
class OnlineCountryListAction implements OnlineDataSource.LoadAction
{
    final OnlineDataSource owner;

    OnlineCountryListAction(OnlineDataSource parent)
    {
        owner = parent;
    }

    @Override
    public Object perform()
    {
        // Runs on the LoadTask thread.
        return LegacyApi.getCountryList();
    }
}

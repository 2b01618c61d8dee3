/*
 * Builds an AsyncLoader task that pairs CountryListLoader with the given callback; callers start
 * it with load().
 */
package com.hzy.tvmao.global;

import com.hzy.tvmao.control.AsyncLoader;
import com.seldeno.app.data.CountryList;

public class CountryTaskFactory {
    
    public static final AsyncLoader.LoadTask createTask(AsyncLoader.LoadCallback<CountryList> callback) {
        return new AsyncLoader.LoadTask(new CountryListLoader(), callback, false);
    }

}

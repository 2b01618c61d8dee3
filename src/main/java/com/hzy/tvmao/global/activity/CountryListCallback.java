/*
 * Receives the loaded country list, moves the "CN" entry to the front, and hands the list to the
 * activity's full list and its adapter.
 */
package com.hzy.tvmao.global.activity;

import com.hzy.tvmao.control.AsyncLoader;
import com.seldeno.app.data.CountryList;

class CountryListCallback extends AsyncLoader.LoadCallback<CountryList> {
    final GlobalSTBChooseCountryActivity activity;

    CountryListCallback(GlobalSTBChooseCountryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(CountryList result) {
        CountryList.Country country = null;

        // 把中国移到列表首位
        for (CountryList.Country c : result.countryList) {
            if ("CN".equals(c.countryCode)) {
                country = c;
                result.countryList.remove(c);
                // Stopping right after remove avoids the ConcurrentModificationException the
                // for-each loop would raise on its next step.
                break;
            }
        }

        if (country != null) {
            result.countryList.add(0, country);
        }

        // countries keeps the full list that SearchTextWatcher filters from; the adapter shows the
        // same list until a search narrows it.
        activity.countries = result.countryList;
        activity.adapter.setItems(result.countryList);
    }
}

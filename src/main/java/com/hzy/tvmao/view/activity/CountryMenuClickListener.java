/*
 * Menu item handler that opens the country chooser for a result with request code 2. Returning
 * false leaves the click unconsumed, so normal menu handling still runs.
 */
package com.hzy.tvmao.view.activity;

import android.view.MenuItem;

import com.hzy.tvmao.global.activity.GlobalSTBChooseCountryActivity;

class CountryMenuClickListener implements MenuItem.OnMenuItemClickListener {
    final ChooseDeviceV2Activity activity;
    CountryMenuClickListener(ChooseDeviceV2Activity a) {
        activity = a;
    }
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        GlobalSTBChooseCountryActivity.startForResult(activity, 2);
        return false;
    }
}

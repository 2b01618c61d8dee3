/*
 * Handles a tap on a country row. It saves the chosen country and turns off the lead-page flag. It
 * then returns the country to the caller as the activity result and finishes. On the first-run
 * path it also opens the device chooser first.
 */
package com.hzy.tvmao.global.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.hzy.tvmao.global.CountryPrefs;
import com.hzy.tvmao.keys.PrefKeys;
import com.hzy.tvmao.utils.PrefStore;
import com.hzy.tvmao.view.activity.ChooseDeviceV2Activity;
import com.seldeno.app.data.CountryList;

class CountryItemClickListener implements AdapterView.OnItemClickListener {
    final GlobalSTBChooseCountryActivity activity;

    CountryItemClickListener(GlobalSTBChooseCountryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Looks the item up by id, not position: position counts the header view added in
        // initViews, while id comes from the adapter.
        CountryList.Country country = (CountryList.Country) activity.adapter.getItem((int) id);
        CountryPrefs.saveCountry(country);
        PrefStore.getInstance().putBoolean(PrefKeys.showLeadPageKey, false);

        // Only the first-run entry opens ChooseDeviceV2Activity; both paths set RESULT_OK with the
        // country under "country_selected".
        if (activity.firstIn) {
            Intent intent = new Intent(activity, ChooseDeviceV2Activity.class);
            activity.startActivity(intent);
        }

        Intent intent = new Intent();
        intent.putExtra("country_selected", country);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}

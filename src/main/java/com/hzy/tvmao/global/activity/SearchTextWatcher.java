package com.hzy.tvmao.global.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.seldeno.app.data.CountryList;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters the country list as the search text changes. It keeps every country whose lower-cased
 * name contains the trimmed, lower-cased query. Each pass starts again from the full list, so
 * deleting characters widens the results. An empty or all-space query matches every country and
 * restores the full list.
 */
class SearchTextWatcher implements TextWatcher {
    final GlobalSTBChooseCountryActivity activity;

    SearchTextWatcher(GlobalSTBChooseCountryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence cs, int start, int before, int count) {
        List<CountryList.Country> countryList = new ArrayList<>();

        for (int i = 0; i < activity.countries.size(); i++) {
            String countryName = activity.countries.get(i).countryName.toLowerCase();
            String searchKey = cs.toString().trim().toLowerCase();
            if (countryName.contains(searchKey)) {
                countryList.add(activity.countries.get(i));
            }
        }

        // Only the adapter's items change; activity.countries stays the full list for the next
        // keystroke.
        activity.adapter.setItems(countryList);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}

/*
 * Orders country entries by countryName with locale-aware collation, so names sort as readers of
 * the given language expect; CountryQuery supplies the Locale.
 */
package com.seldeno.app.query;

import com.seldeno.app.data.CountryList;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

class CountryNameComparator implements Comparator {
    final CountryQuery countryQuery;
    private final Locale locale;

    CountryNameComparator(final CountryQuery countryQuery, final Locale locale) {
        this.countryQuery = countryQuery;
        this.locale = locale;
    }

    @Override
    public int compare(final Object o, final Object o2) {
        // The cast assumes every sorted element is a CountryList.Country.
        return this.compareCountryNames((CountryList.Country)o, (CountryList.Country)o2);
    }

    public int compareCountryNames(final CountryList.Country country, final CountryList.Country country2) {
        // A Collator is fetched for the locale on each comparison.
        return Collator.getInstance(this.locale).compare(country.countryName, country2.countryName);
    }
}

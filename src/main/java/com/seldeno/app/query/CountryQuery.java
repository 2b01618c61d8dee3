/*
 * Loads country codes and localized names for a language code and returns them sorted by name with
 * CountryNameComparator. When a lookup returns nothing, it falls back from the full code to its
 * language part, then to English.
 */
package com.seldeno.app.query;

import com.seldeno.app.data.CountryList;
import com.dbkit.core.Database;

import java.util.Collections;
import java.util.Locale;

import app.ir.remote.RegionCodes;
import app.db.entity.CountryInternational;

public class CountryQuery {
    public CountryList getCountryList(Database something, String langCode) {
        CountryList result = new CountryList();
        int locaIndex = langCode.indexOf("_");
        CountryInternational[] countries = RegionCodes.getInstance().findByLangCode(something, langCode);
        // For "zh_TW" with no rows, this retries with "zh"; a code with no underscore, or one
        // starting with it, skips this step.
        if (countries.length == 0 && locaIndex > 0) {
            countries = RegionCodes.getInstance().findByLangCode(something, langCode.substring(0, locaIndex));
        }
        if (countries.length == 0) {
            countries = RegionCodes.getInstance().findByLangCode(something, "en");
        }
        for (CountryInternational country : countries) {
            CountryList.Country item = new CountryList.Country();
            item.countryCode = country.getCode();
            item.countryName = country.getName();
            result.countryList.add(item);
        }
        // The locale comes from the requested code, not the one that matched, so an English
        // fallback list is still collated for the requested language; e.g. "pt_BR" gives
        // Locale("pt", "BR").
        Locale locale = locaIndex > 0 ? new Locale(langCode.substring(0, locaIndex), langCode.substring(locaIndex + 1, langCode.length())) : new Locale(langCode);
        Collections.sort(result.countryList, new CountryNameComparator(this, locale));
        return result;
    }
}

/*
 * Stores the chosen country's name and code in PrefStore and reads them back. It also derives
 * strings from the locale of the app's current resource configuration. The name and code use
 * separate keys and are written together only through saveCountry.
 */
package com.hzy.tvmao.global;

import android.text.TextUtils;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.keys.PrefKeys;
import com.hzy.tvmao.utils.PrefStore;
import com.seldeno.app.data.CountryList;

import java.util.Locale;

public class CountryPrefs {
	/**
	 * Writes the name first and then the code.
	 */
	public static void saveCountry(CountryList.Country country) {
		saveCountryName(country.countryName);
		saveCountryCode(country.countryCode);
	}
	
	private static void saveCountryCode(String countryCode) {
		PrefStore.getInstance().putString(PrefKeys.defaultCountCodeKey, countryCode);
	}
	
	private static void saveCountryName(String countryName) {
		PrefStore.getInstance().putString("default country name", countryName);
	}
	
	public static String getDefaultCountryName() {
		return PrefStore.getInstance().getString("default country name", null);
	}
	
	public static boolean isChinaDefault() {
		// The default is "CN", so this reports true until some other country code is saved.
		String cc = PrefStore.getInstance().getString(PrefKeys.defaultCountCodeKey, "CN");
		return cc != null && "CN".equals(cc);
	}
	
	/**
	 * Falls back to the JVM default locale when the resource configuration has no locale.
	 */
	private static Locale currentLocale() {
		Locale locale = TmApp.getInstance().getResources().getConfiguration().locale;
		if (locale == null) {
			locale = Locale.getDefault();
		}
		return locale;
	}
	
	/**
	 * zh with region CN gives "zh_CN", en with no region gives "en", and an empty language gives
	 * "" even if a region is set.
	 */
	public static String localeTag() {
	    final Locale locale = currentLocale();
        String lan = locale.getLanguage();
        String reg = locale.getCountry();
        final StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(lan)) {
            sb.append(lan);
            if (!TextUtils.isEmpty(reg)) {
                sb.append("_").append(reg);
            }
        }
        return sb.toString();
	}
	
	/**
	 * Gives a single space for languages starting with "en" and an empty string for every other
	 * language.
	 */
	public static String languagePrefix() {
	    String lan = currentLocale().getLanguage();
	    if (lan == null) {
	        return "";
	    } else {
	        if (lan.startsWith("zh")) {
	            return "";
	        } else if (lan.startsWith("en")) {
	            return " ";
	        } else {
	            return "";
	        }
	    }
	}

	public static String getCountryCode() {
	    // Unlike isChinaDefault, this returns null when no code has been saved.
	    return PrefStore.getInstance().getString(PrefKeys.defaultCountCodeKey, null);
	}

}

/*
 * Loads a JSON array of provinces, cities and districts from the asset file "addr.json" and
 * answers lookups on it. The array is parsed once, by whichever getter runs first, and kept in a
 * static field that all three getters share. Each province entry is an object whose first key is
 * the province name and maps to an array of city objects. Each city object's first key is the city
 * name and maps to an array of district strings. Callers walk down by position and name: first the
 * provinces, then the cities of one province, then the districts of one city.
 */
package com.hzy.tvmao.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 地址loader 使用assets中的json来存储
 *
 */
public class AddressLoader {

    private static final String TAG = AddressLoader.class.getSimpleName();

    /**
     * Parsed contents of addr.json, shared by every getter. It is null until the first getter
     * call. It also stays null if loading fails, and then each later getter tries to load it
     * again.
     */
    private static JSONArray addressData;

    /**
     * Returns null when the text is not a valid JSON array. That includes the empty string
     * readAssetText returns on a read failure, because org.json rejects empty input.
     */
    private static JSONArray loadJson(Context context, String file) {
        JSONArray result = null;
        try {
            result = new JSONArray(readAssetText(context.getApplicationContext(), file));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Sizes the buffer from available(), reads once and decodes the bytes as UTF-8. On an
     * IOException the stack trace is printed and the empty string is returned.
     */
    private static String readAssetText(Context context, String file) {
        String res = "";
        try {
            InputStream in = context.getApplicationContext().getResources().getAssets().open(file);
            int length = in.available();
            byte[] buffer = new byte[length];
            in.read(buffer);
            res = new String(buffer, "UTF-8");
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Built once and then returned as the same list object on every call, so a caller that changes
     * it also changes later results.
     */
    private static List<String> provinceNames;

    public static List<String> getProvinces(Context context) {

        if (addressData == null)
            addressData = loadJson(context, "addr.json");

        if (provinceNames == null) {
            provinceNames = new ArrayList<>();

            // Only the first key of each province object is taken. An object with no keys adds
            // nothing, and then list positions no longer line up with array positions.
            for (int i = 0; i < addressData.length(); i++) {
                try {
                    Iterator<String> keys = addressData.getJSONObject(i).keys();

                    if (keys != null && keys.hasNext()) {
                        String key = keys.next();
                        provinceNames.add(key);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return provinceNames;
    }

    /**
     * provinceIndex must be the province's position in the array and provinceName the key at that
     * position, e.g. getCities(ctx, 0, getProvinces(ctx).get(0)). A wrong pair throws
     * JSONException, which is caught, and the cities collected so far are returned, usually none.
     */
    public static List<String> getCities(Context context, int provinceIndex, String provinceName) {
        List<String> result = new ArrayList<>();

        if (addressData == null) {
            addressData = loadJson(context, "addr.json");
        }

        try {
            JSONArray citys = addressData.getJSONObject(provinceIndex).getJSONArray(provinceName);
            for (int i = 0; i < citys.length(); i++) {
                Iterator<String> keys = citys.getJSONObject(i).keys();
                if (keys != null && keys.hasNext())
                    result.add(keys.next());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * pos is the province's position and pagePos is the city's position inside that province's
     * array. provinceName and cityName must be the keys at those positions. Districts are plain
     * strings, not objects. A wrong index or name is caught and yields the districts collected
     * before the failure.
     */
    public static List<String> getDistricts(Context context, int pos, int pagePos, String provinceName, String cityName) {
        List<String> result = new ArrayList<>();

        if (addressData == null) {
            addressData = loadJson(context, "addr.json");
        }

        try {
            JSONArray districts = addressData.getJSONObject(pos)
                    .getJSONArray(provinceName)
                    .getJSONObject(pagePos)
                    .getJSONArray(cityName);

            for (int i = 0; i < districts.length(); i++) {
                result.add(districts.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

}

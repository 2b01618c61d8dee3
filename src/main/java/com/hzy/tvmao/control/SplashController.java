package com.hzy.tvmao.control;

import com.hzy.tvmao.control.bean.SplashBean;
import com.hzy.tvmao.keys.PrefKeys;
import com.hzy.tvmao.utils.JsonUtils;
import com.hzy.tvmao.utils.PrefStore;

/**
 * Picks the splash image: a festival splash in its display period comes before the daily one;
 * the images of a splash take turns from one start to the next.
 */
public class SplashController {

    /**
     * The image address to show, or null when no saved splash is in its display period.
     */
    public String getSplashImageUrl() {
        SplashBean splash = activeSplash(PrefKeys.festivalSplashKey);
        if (splash == null) {
            splash = activeSplash(PrefKeys.daySplashKey);
        }
        if (splash == null) {
            return null;
        }
        String[] urls = splash.getImgUrls();
        PrefStore store = PrefStore.getInstance();
        int index = store.getInt(PrefKeys.splashShowIndexKey, 0);
        store.putInt(PrefKeys.splashShowIndexKey, index + 1);
        return urls[Math.abs(index % urls.length)];
    }

    /** The splash saved under the key when now is within its display period (0 = open end). */
    private SplashBean activeSplash(String key) {
        String json = PrefStore.getInstance().getString(key, null);
        if (json == null) {
            return null;
        }
        SplashBean splash = JsonUtils.fromJson(SplashBean.class, json);
        if (splash == null || splash.getImgUrls() == null || splash.getImgUrls().length == 0) {
            return null;
        }
        long now = System.currentTimeMillis();
        if (splash.getDisplayBegin() > 0 && now < splash.getDisplayBegin()) {
            return null;
        }
        if (splash.getDisplayEnd() > 0 && now > splash.getDisplayEnd()) {
            return null;
        }
        return splash;
    }
}

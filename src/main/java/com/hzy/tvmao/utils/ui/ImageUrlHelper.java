/*
 * Maps a null or empty path to an empty string and prefixes any path not starting with "http" with
 * a fixed image host.
 */
package com.hzy.tvmao.utils.ui;

import android.text.TextUtils;

public class ImageUrlHelper {
    public static String buildImageUrl(String url) {
        url = TextUtils.isEmpty(url) ? "" : url;
        if (url.length() > 0 && !url.startsWith("http")) {
            return "http://img.cdn.example" + url;
        }
        return url;
    }
}

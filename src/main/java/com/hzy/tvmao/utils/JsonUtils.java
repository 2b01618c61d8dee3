/*
 * Wraps fastjson serialization and parsing so that any exception is printed and turned into a null
 * result.
 */
package com.hzy.tvmao.utils;

import android.text.TextUtils;

/**
 * 提供快捷的序列化和反序列化方法
 *
 */
public class JsonUtils {
    public static boolean enabled = true;

    /**
     * Returns null if fastjson throws while serializing.
     */
    public static String toJson(Object o) {
        String json = null;
        try {
            json = com.alibaba.fastjson.JSON.toJSONString(o);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Null or empty input returns null without parsing, and so does input fastjson cannot map to
     * cls.
     */
    public static <T> T fromJson(Class<T> cls, String json) {
        T t = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                t = com.alibaba.fastjson.JSON.parseObject(json, cls);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return t;
    }

    /**
     * TypeReference carries full generic types such as a list of beans, which a plain Class cannot
     * express. The empty Feature array adds no parser options.
     */
    public static <T> T fromJsonType(com.alibaba.fastjson.TypeReference<T> type, String json) {
        T t = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                t = com.alibaba.fastjson.JSON.parseObject(json, type, new com.alibaba.fastjson.parser.Feature[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return t;
    }
}

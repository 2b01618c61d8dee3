package com.hzy.tvmao.utils;

import java.util.Locale;

/**
 * 频道名简拼: the first pinyin letter of each Chinese character, other characters kept in lower
 * case, e.g. "北京卫视" gives "bjws".
 */
public class ShortNameConverter {
    private static ShortNameConverter instance;

    public static synchronized ShortNameConverter getInstance() {
        if (instance == null) {
            instance = new ShortNameConverter();
        }
        return instance;
    }

    public String toShortName(String name) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            String py = PinyinUtils.getInstance().toPinyin(c);
            if (py != null && py.length() > 0) {
                sb.append(py.charAt(0));
            } else {
                sb.append(String.valueOf(c).toLowerCase(Locale.ENGLISH));
            }
        }
        return sb.toString();
    }
}

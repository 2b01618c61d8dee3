/*
 * Orders albums by date, newest first. For dates 5 and 9, compare returns 1, so the album dated 9
 * sorts ahead; equal dates return 0.
 */
package com.hzy.tvmao.view.lib.cropimage;

import java.util.Comparator;

class AlbumTimeComparator implements Comparator {
    public int compare(Object param1, Object param2) {// 实现接口中的方法
        Album a = (Album) param1; // 强制转换
        Album b = (Album) param2;
        return compareDate(a, b);
    }

    public int compareDate(Album a, Album b) {
        //降序
        if (a.getDate() < b.getDate()) {
            return 1;
        } else if (a.getDate() == b.getDate()) {
            return 0;
        } else {
            return -1;
        }
    }
}

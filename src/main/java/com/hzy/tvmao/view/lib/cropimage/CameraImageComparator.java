/*
 * Orders camera album photos by date, newest first. The raw Object arguments are cast to
 * PhotoItem, so any other type throws ClassCastException; equal dates return 0.
 */
package com.hzy.tvmao.view.lib.cropimage;

import java.util.Comparator;

class CameraImageComparator implements Comparator {
    public int compare(Object param1, Object param2) {// 实现接口中的方法
        PhotoItem a = (PhotoItem) param1; // 强制转换
        PhotoItem b = (PhotoItem) param2;
        return compareDate(a, b);
    }

    public int compareDate(PhotoItem a, PhotoItem b) {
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

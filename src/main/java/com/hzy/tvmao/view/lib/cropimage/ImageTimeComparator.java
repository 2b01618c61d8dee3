package com.hzy.tvmao.view.lib.cropimage;

import java.util.Comparator;

/**
 * Orders photos newest first by modification date.
 */
class ImageTimeComparator implements Comparator {
    /**
     * 比较两个图片修改时间
     *
     * @return <ul>
     * <li>if param1 < param2 = 1</li>
     * <li>if param1 == param2 = 0</li>
     * <li>if param1 > param2 = -1</li>
     * </ul>
     */
    public int compare(Object param1, Object param2) {
        PhotoItem a = (PhotoItem) param1;
        PhotoItem b = (PhotoItem) param2;
        return compareDate(a, b);
    }

    /**
     * Explicit comparison avoids overflow that subtracting two longs and casting to int could
     * cause.
     */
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

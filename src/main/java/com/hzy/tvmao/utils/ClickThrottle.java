/*
 * Rejects a click that comes less than 500 ms after the last accepted one, using one static
 * timestamp shared by every caller.
 */
package com.hzy.tvmao.utils;

public class ClickThrottle {
    private static long lastClickTime;
    
    /**
     * 是否快速快点
     */
    public static boolean isRapidClick() {
        long time = System.currentTimeMillis();
        long durtion = time - lastClickTime;
        if (durtion < 500) {
            return true;
        }
        // Only accepted clicks move the timestamp, so taps at 0, 300 and 600 ms return false,
        // true, false.
        lastClickTime = time;
        return false;
    }

}

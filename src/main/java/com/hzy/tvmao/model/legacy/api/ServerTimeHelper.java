package com.hzy.tvmao.model.legacy.api;

/**
 * Keeps how far the server's clock is from this device's, from the "now" that the server sends
 * with the play times; {@link TimeUtils#getCurrentTime()} adds it.
 */
public class ServerTimeHelper {
    private static volatile long offset;

    /** The server's time, in seconds (or milliseconds, when it is that large). */
    public static void setServerTime(long now) {
        long millis = now < 100000000000L ? now * 1000 : now;
        offset = millis - System.currentTimeMillis();
    }

    /** Server time minus device time, in milliseconds. */
    public static long getOffset() {
        return offset;
    }
}

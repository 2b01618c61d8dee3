package com.hzy.tvmao.model.legacy.api;

import android.content.Context;

/**
 * Jni接口
 */
public class StreamHelper2 {

    public synchronized static native boolean init(Context context, String key);

    public synchronized static native byte[] dec(byte[] in);

    public synchronized static native byte[] enc(byte[] in);

    /** False when the library is absent (as under Robolectric); StreamHelper then uses kksdk.Kksdk. */
    public static final boolean LOADED;

    static {
        boolean loaded;
        try {
            System.loadLibrary("kksdk");
            loaded = true;
        } catch (UnsatisfiedLinkError e) {
            loaded = false;
        }
        LOADED = loaded;
    }
}

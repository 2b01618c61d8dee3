package com.hzy.tvmao.model.legacy.api;

import java.io.UnsupportedEncodingException;

import kksdk.Kksdk;

/**
 * Encrypts and decrypts the stored IR codes and lineup columns with the native cipher of
 * {@link StreamHelper2}, or its stand-in {@link Kksdk} where the library is absent; the string forms use UTF-8. A null input gives null.
 */
public class StreamHelper {

    public static byte[] enc(byte[] in) {
        return in == null ? null : StreamHelper2.LOADED ? StreamHelper2.enc(in) : Kksdk.enc(in);
    }

    public static byte[] dec(byte[] in) {
        return in == null ? null : StreamHelper2.LOADED ? StreamHelper2.dec(in) : Kksdk.dec(in);
    }

    /** Decrypts a stored blob to its text. */
    public static String a(byte[] blob) {
        byte[] plain = dec(blob);
        try {
            return plain == null ? null : new String(plain, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Encrypts a text to the blob that is stored. */
    public static byte[] a(String text) {
        try {
            return text == null ? null : enc(text.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}

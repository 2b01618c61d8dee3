package lib.core.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * Encoding of the ids and names stored in the offline code database: the UTF-8 bytes of the text in
 * Base64 (standard alphabet, with padding, no line breaks). The result never holds ',' or '\'', so
 * encoded values can be joined with commas and quoted in SQL. The same encoding is written by
 * tools/make-codedb.py.
 */
public class Codec {

    public static String encode(String text) throws UnsupportedEncodingException {
        if (text == null) {
            return null;
        }
        return Base64.encodeToString(text.getBytes("UTF-8"), Base64.NO_WRAP);
    }

    public static String encodeInt(int value) {
        try {
            return encode(String.valueOf(value));
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns null for null; text that is not valid Base64 throws IllegalArgumentException.
     */
    public static String decode(String encoded) {
        if (encoded == null) {
            return null;
        }
        try {
            return new String(Base64.decode(encoded, Base64.NO_WRAP), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Decodes and parses a whole number; throws NumberFormatException when it is not one.
     */
    public static int decodeInt(String encoded) {
        return Integer.parseInt(decode(encoded).trim());
    }
}

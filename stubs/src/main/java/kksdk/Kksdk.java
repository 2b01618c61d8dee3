/*
 * A stand-in for the native library "kksdk" (libkksdk.so), which the project can't have. It is used
 * by StreamHelper2 and CodeHelper when System.loadLibrary("kksdk") fails, as it does under
 * Robolectric. It is not the vendor's cipher or encoder: enc/dec hand back a copy of the bytes
 * (so dec(enc(x)) equals x), and an AC frame is the state values it is given, one byte each.
 */
package kksdk;

import java.util.Arrays;

/**
 * Plain Java versions of the library's calls.
 */
public final class Kksdk {

    private Kksdk() {
    }

    /** Stored-data encryption stand-in: a copy of the input, null for null. */
    public static byte[] enc(byte[] in) {
        return in == null ? null : Arrays.copyOf(in, in.length);
    }

    /** The reverse of {@link #enc(byte[])}. */
    public static byte[] dec(byte[] in) {
        return in == null ? null : Arrays.copyOf(in, in.length);
    }

    /**
     * One AC frame from the state it is given: power, mode, temperature, wind speed, left-right and
     * up-down wind, function id, then the given code bytes and the values of the extra key states
     * ("key,value|key,value"), each value as one byte.
     */
    public static byte[][] enc(int remoteId, int power, int mode, int temperature, int windSpeed,
                                int lrWindMode, int udWindMode, int functionId, byte[] codes, String extKeyStatus) {
        String[] exts = extKeyStatus == null || extKeyStatus.isEmpty() ? new String[0] : extKeyStatus.split("\\|");
        int codeCount = codes == null ? 0 : codes.length;
        byte[] frame = new byte[7 + codeCount + exts.length];
        int[] state = {power, mode, temperature, windSpeed, lrWindMode, udWindMode, functionId};
        for (int i = 0; i < state.length; i++) {
            frame[i] = (byte) state[i];
        }
        if (codeCount > 0) {
            System.arraycopy(codes, 0, frame, 7, codeCount);
        }
        for (int i = 0; i < exts.length; i++) {
            frame[7 + codeCount + i] = (byte) Integer.parseInt(exts[i].substring(exts[i].indexOf(',') + 1).trim());
        }
        return new byte[][]{frame};
    }
}

package com.hzy.tvmao.ir.encode;

/**
 * Decoder of the compressed key frames of the offline code database into microsecond pulses.
 *
 * <p>A remote's param (column RcRemoteController.param) holds its timings as eight unsigned 16-bit
 * big-endian values: flags (bit 0: bits are sent least significant first), header mark, header
 * space, one mark, one space, zero mark, zero space, stop mark; a zero header or stop is left out.
 * A key frame (hex in RcRemoteKey.pulse_data) is the data bytes. For example, NEC is
 * {1, 9000, 4500, 560, 1690, 560, 560, 560} with the frame address, ~address, command, ~command.
 *
 * <p>The remote chosen by createRemote is shared by all callers, so callers lock on this class
 * around createRemote and a.
 */
public class IrDevice {
    private static final int PARAM_VALUES = 8;

    private static int[] timings;

    /**
     * Chooses the remote whose frames the next calls of a decode. The slot is not used: there is
     * one remote at a time.
     */
    public static void createRemote(int slot, byte[] param) {
        if (param == null || param.length < PARAM_VALUES * 2) {
            throw new IllegalArgumentException("IR param needs " + PARAM_VALUES * 2 + " bytes");
        }
        int[] t = new int[PARAM_VALUES];
        for (int i = 0; i < PARAM_VALUES; i++) {
            t[i] = ((param[i * 2] & 0xff) << 8) | (param[i * 2 + 1] & 0xff);
        }
        timings = t;
    }

    /**
     * Expands one frame into alternating mark/space durations in microseconds.
     */
    public static int[] a(byte[] frame) {
        int[] t = timings;
        if (t == null) {
            throw new IllegalStateException("createRemote was not called");
        }
        boolean lsbFirst = (t[0] & 1) != 0;
        boolean header = t[1] != 0 || t[2] != 0;
        boolean stop = t[7] != 0;
        int[] out = new int[(header ? 2 : 0) + frame.length * 16 + (stop ? 1 : 0)];
        int n = 0;
        if (header) {
            out[n++] = t[1];
            out[n++] = t[2];
        }
        for (byte b : frame) {
            for (int i = 0; i < 8; i++) {
                int bit = lsbFirst ? (b >> i) & 1 : (b >> (7 - i)) & 1;
                out[n++] = bit == 1 ? t[3] : t[5];
                out[n++] = bit == 1 ? t[4] : t[6];
            }
        }
        if (stop) {
            out[n++] = t[7];
        }
        return out;
    }
}

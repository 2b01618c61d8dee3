package com.etek.ircore;

import com.ircode.IRCode;

/**
 * A stand-in for the ETEK IR chip SDK (ET4003/ET4007), which the project can't have. It reports
 * that no such device is here: init finds no chip, and nothing is sent or learned.
 */
public class RemoteCore {

    /** Returns 0: no chip was initialised. */
    public static int IRinit() {
        return 0;
    }

    public static void sendIR(int frequency, int[] pattern) {
        throw new UnsupportedOperationException("no ETEK IR chip here");
    }

    public static void learnIRCodeStart() {
    }

    public static void setLearnTimeout(int seconds) {
    }

    /** Returns 0: nothing was learned (1 would mean a code is ready). */
    public static int learnIRCodeMain() {
        return 0;
    }

    /** Returns null: there is no learned code to read. */
    public static byte[] readLearnIRCode() {
        return null;
    }

    /** Returns an empty, invalid code, since there is no learned data. */
    public static IRCode ET4007Learn(byte[] data) {
        return new IRCode(0, null);
    }

    public static void learnIRCodeStop() {
    }

    /** Returns null: with no chip there is no learned data to convert. */
    public static String reverseToSeldenoPattern(int frequency, int[] datas) {
        return null;
    }
}

package com.etek.ircore;

/**
 * A stand-in for the ETEK IR chip SDK helper, which the project can't have. It reports that no
 * such device is here.
 */
public class RemoteUtils {

    /** Returns 0: no IR chip (2 would mean an ET4007). */
    public static int getICType() {
        return 0;
    }
}

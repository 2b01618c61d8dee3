package com.abov.ir;

import android.content.Context;

/**
 * A stand-in for the Abov IR chip SDK, which the project can't have. It reports that no such
 * device is here: it is never available, sends nothing and learns nothing.
 */
public class AbovIrCore {

    public AbovIrCore(Context context) {
    }

    public boolean isAvailable() {
        return false;
    }

    public void send(int frequency, int[] pattern, Object listener, boolean repeat, boolean wait) {
        throw new UnsupportedOperationException("no Abov IR chip here");
    }

    /** Returns -1: learning could not start. */
    public int startLearn() {
        return -1;
    }

    /** Returns 0: nothing learned (1 would mean done). */
    public int getLearnState() {
        return 0;
    }

    /** Returns null: there is no learned data. */
    public int[] readLearnedData() {
        return null;
    }
}

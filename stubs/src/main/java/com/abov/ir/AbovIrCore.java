package com.abov.ir;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A stand-in for the Abov IR chip SDK, which the project can't have. By default it reports that no
 * such device is here: it is not available, sends nothing and learns nothing. Test-only:
 * {@link #setRemoteSignal} makes the chip present and hands it what a remote pointed at it sends,
 * which learning then reads, and {@link #sent} records what it sends while it is here.
 */
public class AbovIrCore {
    /** What a remote pointed at the chip sends: frequency, then carrier cycles; null when no chip. */
    private static int[] remoteSignal;

    /** Test-only: the chip is here and receives this signal (null: no chip, the default). */
    public static void setRemoteSignal(int[] signal) {
        remoteSignal = signal;
        sent.clear();
    }

    /** Test-only: the frequency and pattern of each send since the chip was made present. */
    public static final List<int[]> sent = Collections.synchronizedList(new ArrayList<int[]>());

    public AbovIrCore(Context context) {
    }

    public boolean isAvailable() {
        return remoteSignal != null;
    }

    public void send(int frequency, int[] pattern, Object listener, boolean repeat, boolean wait) {
        if (remoteSignal == null) {
            throw new UnsupportedOperationException("no Abov IR chip here");
        }
        int[] code = new int[pattern.length + 1];
        code[0] = frequency;
        System.arraycopy(pattern, 0, code, 1, pattern.length);
        sent.add(code);
    }

    /** Returns -1 when learning could not start (no chip), else 0. */
    public int startLearn() {
        return remoteSignal == null ? -1 : 0;
    }

    /** Returns 1 once the signal was read, 0 while nothing was learned. */
    public int getLearnState() {
        return remoteSignal == null ? 0 : 1;
    }

    /** The learned signal (frequency, then cycles), or null when there is none. */
    public int[] readLearnedData() {
        return remoteSignal == null ? null : remoteSignal.clone();
    }
}

package android.hardware;

/**
 * A stand-in for the vendor IR learning service class that some phones add to android.hardware,
 * which the project can't have. It reports that no such device is here: nothing is learned.
 */
public class KookongIR {

    /**
     * Would return {frequency, µs, µs, ...}; returns null, since there is no IR receiver here.
     */
    public int[] learnIR(int timeoutMs) {
        return null;
    }

    public void cancelLearning() {
    }
}

package com.htc.htcircontrol;

/**
 * A stand-in for the HTC IR data class of the HTC CIR SDK, which the project can't have. It only
 * holds one frame: repeat count, carrier frequency and the pattern in carrier cycles.
 */
public class HtcIrData {
    private final int repeatCount;
    private final int frequency;
    private final int[] frame;

    public HtcIrData(int repeatCount, int frequency, int[] frame) {
        this.repeatCount = repeatCount;
        this.frequency = frequency;
        this.frame = frame;
    }
}

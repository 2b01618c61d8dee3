package com.ircode;

/**
 * A stand-in for the learned-code class of the ETEK IR chip SDK, which the project can't have. It
 * holds a frequency and the code data; a code without data is not valid.
 */
public class IRCode {
    private final int frequency;
    private final int[] datas;

    public IRCode(int frequency, int[] datas) {
        this.frequency = frequency;
        this.datas = datas;
    }

    public boolean isValid() {
        return frequency > 0 && datas != null && datas.length > 0;
    }

    public int getFrequency() {
        return frequency;
    }

    public int[] getDatas() {
        return datas;
    }
}

package com.elvora.random;

public class PseudoRandom {
    private final long multiplier = 4294957665L;
    private long val;

    public PseudoRandom(long seed) {
        this.val = System.nanoTime();
        this.val &= 4294967295L;
        this.val = seed;
    }

    // multiply-with-carry step: low 32 bits times the multiplier plus the high 32 bits as carry
    public int nextInt() {
        long l1 = 4294957665L * (this.val & 0xFFFFFFFFL);
        long l2 = this.val >>> 32;
        this.val = (l1 + l2);
        return (int) this.val;
    }
}

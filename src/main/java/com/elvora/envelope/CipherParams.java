/*
 * Derives a key block from the clock: the start time divided by divisor gives a slot number, which
 * seeds PseudoRandom to produce wordCount ints, packed little-endian into keyBytes. Callers set
 * the fields, then call generateKey before getKeyBytes, which returns null until then.
 */
package com.elvora.envelope;

import com.elvora.random.PseudoRandom;

public class CipherParams {
    private int divisor = 5000;
    private int[] keyWords = null;
    private byte[] keyBytes = null;
    private int[][] keyTable = null;
    private byte[][] keyTableBytes = null;
    private long startTime = System.currentTimeMillis();
    private int timeStep = 1000;
    private int wordCount = 32;

    public void setStartTime(long val) {
        startTime = val;
    }

    public void setDivisor(int i) {
        divisor = i;
    }

    public void setTimeStep(int i) {
        timeStep = i;
    }

    public void setWordCount(int i) {
        wordCount = i;
    }

    public byte[] getKeyBytes() {
        return keyBytes;
    }

    public long getTimeSlot() {
        // With the default 5000, start times of 12,345,000 and 12,349,999 ms both give slot 2469,
        // and so the same key.
        long l = startTime / divisor;
        return l;
    }

    public void generateKey() {
        keyWords = generateKeyWords();
        keyBytes = packKey(keyWords);
    }

    // little-endian byte layout of each word
    private byte[] packKey(int[] words) {
        byte[] bytes = new byte[4 * wordCount];
        int i = 0;
        int offset = 0;
        while (i < wordCount) {
            // Example: 0x11223344 becomes the bytes 44 33 22 11; the default 32 words give 128
            // bytes.
            bytes[offset] = (byte) words[i];
            offset++;
            bytes[offset] = (byte) (words[i] >>> 8);
            offset++;
            bytes[offset] = (byte) (words[i] >>> 16);
            offset++;
            bytes[offset] = (byte) (words[i] >>> 24);
            offset++;
            i++;
        }
        return bytes;
    }

    private int[] generateKeyWords() {
        long seed = getTimeSlot();
        return expandSeed(seed);
    }

    private int[] expandSeed(long seed) {
        PseudoRandom random = new PseudoRandom(seed);
        int[] keyWordsAry = new int[wordCount];

        for (int i = 0; i < this.wordCount; i++) {
            int word = random.nextInt();
            keyWordsAry[i] = word;
        }
        return keyWordsAry;
    }
}

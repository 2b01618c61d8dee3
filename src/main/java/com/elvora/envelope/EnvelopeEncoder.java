/*
 * Produces a time-derived 128-byte block with the default settings, enciphers it with XteaCipher,
 * and can Base64-encode the result. Any exception, such as data shorter than 16 bytes, yields an
 * empty array instead.
 */
package com.elvora.envelope;

import android.util.Base64;

import com.elvora.cipher.XteaCipher;

public class EnvelopeEncoder {
    private int timeDivisor = 5000;
    private int timeStep = 1000;
    private int wordCount = 32;

    public byte[] encrypt(byte[] data) {
        CipherParams params = new CipherParams();
        params.setStartTime(System.currentTimeMillis());
        params.setDivisor(this.timeDivisor);
        params.setTimeStep(this.timeStep);
        params.setWordCount(this.wordCount);
        params.generateKey();
        XteaCipher cipher = new XteaCipher();
        byte[] result;
        try {
            // the time-derived block is enciphered, the caller's bytes serve as the cipher key
            result = cipher.encrypt(params.getKeyBytes(), data);
        } catch (Exception e) {
            e.printStackTrace();
            result = new byte[0];
        }
        return result;
    }

    public String encodeToBase64(byte[] data) {
        byte[] result = encrypt(data);
        // Flag 0 is Base64.DEFAULT, which inserts line breaks; the 128-byte block enciphers to 132
        // bytes.
        return Base64.encodeToString(result, 0);
    }
}

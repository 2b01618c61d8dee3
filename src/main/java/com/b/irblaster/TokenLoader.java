/*
 * On construction, loads the bytes of the "assets/util" class-path resource, runs them through
 * xorBytes and keeps the result. getDecodedToken hands them out as the string from encodeToBase64,
 * or null when nothing was loaded. IRBlaster treats a null token as setup being unavailable, and
 * activateBlaster sends the string to the setup service.
 */
package com.b.irblaster;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

class TokenLoader {
    /**
     * Separate from IRBlaster.debugLog; false keeps this class's logging off.
     */
    private static boolean debugLog = false;
    private com.elvora.envelope.EnvelopeEncoder decoder = null;
    private byte[] token = null;

    public TokenLoader() {
        this.decoder = new com.elvora.envelope.EnvelopeEncoder();
        InputStream inputStream = this.openTokenStream();
        if (inputStream != null) {
            this.parseToken(inputStream);
        } else if (debugLog) {
            Log.d("Initializer", "Problem with resources to initialize additional functionalities (e.g. learning) of IR blaster.");
        }

    }

    public String getDecodedToken() {
        return this.token != null?this.decoder.encodeToBase64(this.token):null;
    }

    private void parseToken(InputStream inputStream) {
        if (debugLog) {
            Log.d("Initializer", "parseToken start");
        }

        byte[] data = null;

        try {
            // Reads once into a buffer sized by available(), then closes the stream before
            // transforming the bytes.
            data = new byte[inputStream.available()];
            inputStream.read(data);
            inputStream.close();
            data = com.elvora.cipher.XorObfuscator.xorBytes(data);
        } catch (IOException e) {
            e.printStackTrace();
            if (debugLog) {
                Log.d("Initializer", "parseToken fail");
            }
        }

        // An empty or failed read leaves token null, so getDecodedToken returns null.
        if (data != null && data.length > 0) {
            this.token = data;
        } else if (debugLog) {
            Log.w("Initializer", "Token of additional functionalities had initialization problem.");
        }

        if (debugLog) {
            Log.d("Initializer", "parseToken OK");
        }

    }

    protected InputStream openTokenStream() {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        // Falls back to the loader of Class when the thread has no context loader.
        if (loader == null) {
            loader = Class.class.getClassLoader();
        }

        return loader.getResourceAsStream("assets/util");
    }

}

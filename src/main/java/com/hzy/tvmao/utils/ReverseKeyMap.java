/*
 * A HashMap of key to value with a second index from alias to key, so that a lookup by alias can
 * be answered through containsAlias. Each key has at most one alias because putWithAlias first
 * removes any alias that already points at that key.
 */
package com.hzy.tvmao.utils;

import java.util.HashMap;
import java.util.Iterator;

public class ReverseKeyMap<K, S, V> extends HashMap<K, V> {

    HashMap<S, K> keyIndex;

    public ReverseKeyMap() {
        keyIndex = new HashMap<S, K>();
    }

    /**
     * For example, putWithAlias(1, "a", x) followed by putWithAlias(1, "b", y) leaves aliases
     * {"b"→1} and the map {1→y}, and returns x. Plain put bypasses the alias index.
     */
    public V putWithAlias(K k, S s, V v) {
        removeStaleKeys(k);
        keyIndex.put(s, k);
        return super.put(k, v);
    }

    public boolean containsAlias(S k) {
        return keyIndex.containsKey(k);
    }

    public V lookup(K k) {
        return get(k);
    }

    /**
     * Removing through the values() iterator deletes the whole alias entry from keyIndex. k must
     * not be null while the index holds non-null keys, because k.equals is called.
     */
    private void removeStaleKeys(K k) {
        Iterator<K> keyIter = keyIndex.values().iterator();
        do {
            if (!keyIter.hasNext()) {
                break;
            }

            K key = keyIter.next();
            if ((k == key) || k.equals(key)) {
                keyIter.remove();
                AppLogger.debug("deleting key " + key);
            }
        } while (true);
    }
}

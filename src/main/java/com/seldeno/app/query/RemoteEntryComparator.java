/*
 * Orders RemoteQuery entries by the integer stored under a first key and breaks ties with a second
 * key. Each comparison goes through RemoteQuery.compareRids, so an entry lacking a value sorts
 * after one that has it.
 */
package com.seldeno.app.query;

import java.util.Comparator;

class RemoteEntryComparator implements Comparator {
    final RemoteQuery remoteQuery;
    private final String firstKey;
    private final String secondKey;

    RemoteEntryComparator(final RemoteQuery remoteQuery, final String firstKey, final String secondKey) {
        this.remoteQuery = remoteQuery;
        this.firstKey = firstKey;
        this.secondKey = secondKey;
    }

    @Override
    public int compare(final Object o, final Object o2) {
        // The casts assume every sorted element is a RemoteQuery.RemoteEntry.
        return this.compareEntries((RemoteQuery.RemoteEntry)o, (RemoteQuery.RemoteEntry)o2);
    }

    public int compareEntries(final RemoteQuery.RemoteEntry remoteEntry, final RemoteQuery.RemoteEntry remoteEntry2) {
        // Map.get returns null for an absent key, and compareRids orders that case: values 5 and
        // null give -1, which puts the first entry ahead.
        final int compareRids = this.remoteQuery.compareRids(remoteEntry.keyValues.get(this.firstKey), remoteEntry2.keyValues.get(this.firstKey));
        if (compareRids != 0) {
            return compareRids;
        }
        return this.remoteQuery.compareRids(remoteEntry.keyValues.get(this.secondKey), remoteEntry2.keyValues.get(this.secondKey));
    }
}

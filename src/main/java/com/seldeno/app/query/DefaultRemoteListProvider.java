/*
 * Returns a new remote list holding only the fixed default ids from DefaultRemoteIds.
 */
package com.seldeno.app.query;

import com.seldeno.app.data.RemoteList;

public class DefaultRemoteListProvider {
    public RemoteList getDefaultRemoteList() {
        return DefaultRemoteIds.addDefaultRemoteIds(new RemoteList());
    }
}

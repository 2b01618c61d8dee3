package com.elvora.control;

import android.os.IBinder;
import android.os.RemoteException;

/**
 * A stand-in for the client side of the QuickSet SDK control service ("com.elvora.control.IControl"),
 * a vendor service the project can't have. It reports that the service is not here: every call
 * that would reach it fails with RemoteException.
 */
public class f {
    private final IBinder binder;

    public f(IBinder binder) {
        this.binder = binder;
    }

    /** Registers a control callback. */
    public void a(g callback) throws RemoteException {
        throw new RemoteException("QuickSet control service is not here");
    }

    /** Unregisters a control callback; nothing is registered here. */
    public void b(g callback) {
    }

    /** Stops the IR output. */
    public int a() throws RemoteException {
        throw new RemoteException("QuickSet control service is not here");
    }

    /** Sends an IR pattern. */
    public int a(int frequency, int[] pattern) throws RemoteException {
        throw new RemoteException("QuickSet control service is not here");
    }
}

package com.elvora.control;

import android.os.IBinder;
import android.os.RemoteException;

/**
 * A stand-in for the client side of the QuickSet SDK setup service ("com.elvora.control.ISetup"),
 * a vendor service the project can't have. It reports that the service is not here: every call
 * that would reach it fails with RemoteException.
 */
public class k {
    private final IBinder binder;

    public k(IBinder binder) {
        this.binder = binder;
    }

    /** Opens a new setup session and returns its id. */
    public long a() throws RemoteException {
        throw new RemoteException("QuickSet setup service is not here");
    }

    /** Checks a session id. */
    public int a(long sessionId) throws RemoteException {
        throw new RemoteException("QuickSet setup service is not here");
    }

    /** Activates the blaster with a token. */
    public boolean a(String token) throws RemoteException {
        throw new RemoteException("QuickSet setup service is not here");
    }

    /** Returns the setup status. */
    public int b() throws RemoteException {
        throw new RemoteException("QuickSet setup service is not here");
    }

    public void a(l callback) throws RemoteException {
        throw new RemoteException("QuickSet setup service is not here");
    }

    public void b(l callback) throws RemoteException {
        throw new RemoteException("QuickSet setup service is not here");
    }

    public void a(h callback) throws RemoteException {
        throw new RemoteException("QuickSet setup service is not here");
    }

    public void b(h callback) throws RemoteException {
        throw new RemoteException("QuickSet setup service is not here");
    }
}

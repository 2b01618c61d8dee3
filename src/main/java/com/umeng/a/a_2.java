/*
 * Reads the Google advertising ID by binding to the Google Play services identifier service and
 * calling it over raw Binder transactions. a(Context) wraps b, which checks for the Play Store
 * package, binds, waits for the binder via b_2, queries the ID and the limit-ad-tracking flag
 * through proxy c, stores them in a_3, and unbinds. Any failure, including a missing package or a
 * refused bind, makes a return null.
 */
package com.umeng.a;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;

public class a_2 {
    public static String a(Context context) {
        String str = null;
        try {
            a_3 info = b(context);
            if (info != null)
                str = info.b();
        } catch (Exception e) {
        }
        return str;
    }

    private static a_3 b(Context context)
            throws Exception {
        b_2 connection;
        PackageManager packageManager;
        packageManager = context.getPackageManager();
        // Throws PackageManager.NameNotFoundException if the Play Store package is absent, ending
        // the lookup before any bind.
        packageManager.getPackageInfo("com.android.vending", 0);
        connection = new b_2();
        Intent intent = new Intent(
                "com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");
        // Flag 1 is Context.BIND_AUTO_CREATE; unbindService runs in finally only when the bind
        // succeeded.
        if (context.bindService(intent, connection, 1)) {
            try {
                c proxy = new c(
                        connection.a());
                a_3 info = new a_3(
                        proxy.a(),
                        proxy.a(true));
                return info;
            } finally {
                context.unbindService(connection);
            }
        }
        // Reached only when bindService returns false.
        throw new IOException("Google Play connection failed");
    }

    private static final class b_2 implements ServiceConnection {
        boolean a = false;
        /**
         * Capacity 1 hands the single binder from the connection callback to the waiting caller.
         */
        private final LinkedBlockingQueue<IBinder> b = new LinkedBlockingQueue<IBinder>(
                1);

        @Override
        public void onServiceConnected(ComponentName name,
                                       IBinder binder) {
            try {
                this.b.put(binder);
            } catch (InterruptedException e) {
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        /**
         * Blocks until onServiceConnected delivers the binder; those callbacks arrive on the main
         * thread, so calling this there would wait forever. A second call throws
         * IllegalStateException.
         */
        public IBinder a() throws InterruptedException {
            if (this.a)
                throw new IllegalStateException();
            this.a = true;
            IBinder binder = this.b.take();
            return binder;
        }
    }

    private static final class a_3 {
        private final String a;
        private final boolean b;

        a_3(String id, boolean limitAdTracking) {
            this.a = id;
            this.b = limitAdTracking;
        }

        private String b() {
            return this.a;
        }

        public boolean a() {
            return this.b;
        }
    }

    private static final class c implements IInterface {
        private IBinder a;

        public c(IBinder binder) {
            this.a = binder;
        }

        @Override
        public IBinder asBinder() {
            return this.a;
        }

        /**
         * Transaction 1 returns the ID string; readException rethrows any error the service
         * reported.
         */
        public String a() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data
                        .writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                this.a.transact(1, data, reply, 0);
                reply.readException();
                String str = reply.readString();
                return str;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        /**
         * Transaction 2 sends the boolean as 1 or 0 and maps a nonzero reply int to true.
         */
        public boolean a(boolean value)
                throws RemoteException {
            boolean flag = true;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data
                        .writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                data.writeInt(value ? 1 : 0);
                this.a.transact(2, data, reply, 0);
                reply.readException();
                if (reply.readInt() != 0)
                    return flag;
                flag = false;
                return flag;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }
}

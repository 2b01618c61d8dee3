/*
 * Sends IR through a remote service in the com.elvora.quicksetsdk.letv package, over a raw Binder
 * transaction. connect binds the service, and LetvServiceConnection stores a ControlBinderProxy in
 * remoteProxy once the binding arrives. Until then sendIr does nothing. After each transmit,
 * sendIr sleeps about as long as the pulses take, so the calling thread is held until the signal
 * should be over.
 */
package com.hzy.tvmao.ir.device;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.utils.AppLogger;
import com.hzy.tvmao.utils.DeviceUtils;

/**
 * Binds to the com.elvora.quicksetsdk.letv service. The constructor throws NoClassDefFoundError when
 * that package is not installed.
 */
public class LetvIrDevice implements IrDevice2 {
    public static String deviceName = "LetvIR";
    /**
     * Set only by LetvServiceConnection; onServiceDisconnected leaves it in place.
     */
    ControlBinderProxy remoteProxy;
    android.content.ServiceConnection connection;

    public LetvIrDevice() {
        connection = new LetvServiceConnection(this);

        if (!DeviceUtils.isPackageInstalled(TmApp.getContext(), "com.elvora.quicksetsdk.letv"))
            throw new NoClassDefFoundError();

    }

    @Override
    public void sendIr(int frequency, int[] pulses) {

        // Before the binding callback arrives, the call is silently dropped.
        if (remoteProxy != null) {
            try {
                // time is micro second

                long t = System.currentTimeMillis();
                remoteProxy.transmit(frequency, pulses);

                // The elapsed milliseconds are scaled to microseconds, to match the pulse sum
                // below.
                t = (System.currentTimeMillis() - t) * 1000;
                int total = 0;
                for (int i = 0; i < pulses.length; i++)
                    total += pulses[i];

                // The pulse sum and the elapsed time are both in microseconds here, and the
                // difference is divided by 1000. Example: pulses totalling 67500 with 5 ms
                // elapsed give a sleep of 62 ms. A negative result is treated as zero.
                Thread.sleep(Math.max(0, (total - t) / 1000));

                AppLogger.debug("sendIR spend time " + total);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public void connect() {
        // The explicit package and class name target that one service; BIND_AUTO_CREATE starts it
        // when it is not running.
        Intent intent = new Intent("com.elvora.control.IControl");
        intent.setClassName("com.elvora.quicksetsdk.letv",
                "com.elvora.control.Service");

        TmApp.getContext().bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void disconnect() {
        // Unbinding does not clear remoteProxy.
        TmApp.getContext().unbindService(connection);
    }

    @Override
    public String getName() {
        return deviceName;
    }

    public class ControlBinderProxy {
        private IBinder binder = null;

        public ControlBinderProxy(IBinder binder) {
            this.binder = binder;
        }

        public int transmit(int frequency, int[] pattern) {
            // Stays -1 when the call or the reply read throws, since the exception is printed and
            // not rethrown.
            int returnCode = -1;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.elvora.control.IControl"); // 现code是18
                data.writeInt(frequency);
                data.writeIntArray(pattern);
                // The arguments are written in the order the receiver reads them: the interface
                // token, the frequency, then the pattern array. Code 18 selects the remote method,
                // and flag 0 makes the call synchronous.
                binder.transact(18, data, reply, 0);
                // Rethrows any exception that the service wrote into the reply before the int
                // return code is read.
                reply.readException();
                returnCode = reply.readInt();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Both parcels are recycled on every path, after success or failure.
                reply.recycle();
                data.recycle();
            }
            return returnCode;
        }
    }

}

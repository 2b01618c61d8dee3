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
 * Binds to the com.elvora.quicksetsdk.oppo service. The constructor throws NoClassDefFoundError when
 * that package is not installed.
 */
public class OppoIrDevice implements IrDevice2 {
    public static String deviceName = "OPPO";
    OppoRemoteProxy remoteProxy;
    ServiceConnection connection;

    public OppoIrDevice() {

        connection = new OppoServiceConnection(this);

        if (!DeviceUtils.isPackageInstalled(TmApp.getContext(), "com.elvora.quicksetsdk.oppo"))
            throw new NoClassDefFoundError();

    }

    @Override
    public void sendIr(int frequency, int[] pulses) {

        // sendIr silently does nothing until onServiceConnected has set the proxy.
        if (remoteProxy != null) {
            try {
                // time is micro second

                long t = System.currentTimeMillis();
                remoteProxy.transmit(frequency, pulses);

                t = (System.currentTimeMillis() - t);
                int total = 0;
                for (int i = 0; i < pulses.length; i++)
                    total += pulses[i];

                // The pulse sum is in microseconds and the elapsed time is in milliseconds, so the
                // sum is converted to milliseconds before the elapsed time is deducted. Example:
                // pulses totalling 67500 with t=5 give a sleep of 62 ms. The result is kept at zero
                // or above, as a negative value makes Thread.sleep throw IllegalArgumentException.
                Thread.sleep(Math.max(0, total / 1000 - t));

                AppLogger.debug("sendIR spend time " + total);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * The binding is asynchronous, so remoteProxy stays null until the connection callback fires.
     */
    @Override
    public void connect() {
        Intent intent = new Intent("com.elvora.control.IControl");
        intent.setClassName("com.elvora.quicksetsdk.oppo",
                "com.elvora.control.Service");

        TmApp.getContext().bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void disconnect() {
        TmApp.getContext().unbindService(connection);
    }

    @Override
    public String getName() {
        return deviceName;
    }

    /**
     * Hand-written binder client. The transaction code 18 and the argument order (interface token,
     * frequency, int array) must match the remote service exactly.
     */
    public class OppoRemoteProxy {
        private IBinder binder = null;

        public OppoRemoteProxy(IBinder binder) {
            this.binder = binder;
        }

        public int transmit(int frequency, int[] pattern) {
            // Stays -1 when the transaction throws.
            int returnCode = -1;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.elvora.control.IControl"); // 现code是18
                data.writeInt(frequency);
                data.writeIntArray(pattern);
                binder.transact(18, data, reply, 0);
                reply.readException();
                returnCode = reply.readInt();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                reply.recycle();
                data.recycle();
            }
            return returnCode;
        }
    }

}

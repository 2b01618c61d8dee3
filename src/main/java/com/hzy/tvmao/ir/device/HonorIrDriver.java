/*
 * Sends infrared patterns through a remote service in another package, bound by hand through
 * Binder. The constructor throws NoClassDefFoundError when that package is not installed. connect
 * binds the service, and HonorServiceConnection fills proxy when the binding arrives. Until proxy
 * is set, sendIr does nothing. Each send goes through HonorControlProxy, which writes a raw
 * transaction, and sendIr then blocks the calling thread for about the length of the pattern.
 */
package com.hzy.tvmao.ir.device;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.utils.AppLogger;
import com.hzy.tvmao.utils.DeviceUtils;

/**
 * huawei的红外发射
 */
public class HonorIrDriver implements IrDevice2 {
    public static String vendorName = "Honor";
    /**
     * Built with this driver so that its callback can set proxy. disconnect must pass this same
     * object to unbindService.
     */
    ServiceConnection connection = new HonorServiceConnection(this);

    /**
     * Stays null until HonorServiceConnection.onServiceConnected sets it. Neither disconnect nor
     * onServiceDisconnected resets it.
     */
    HonorControlProxy proxy;

    public HonorIrDriver() {

        TmApp app = TmApp.getInstance();
        if (!DeviceUtils.isPackageInstalled(app, "com.elvora.quicksetsdk.huawei")) {
            throw new NoClassDefFoundError();
        }
    }

    /**
     * 发射红外
     */
    @Override
    public void sendIr(int frequency, int[] code) {
        // A send made before the binding completes is dropped without any error.
        if (proxy != null) {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                long start = System.currentTimeMillis();

                // The int result is ignored here. Failures inside the proxy are caught there and
                // come back as -1, so only interruption of the sleep reaches the catch blocks
                // below.
                proxy.transmit(frequency, code);
                long spend = System.currentTimeMillis() - start;
                int total = 0;
                for (int i = 0; i < code.length; i++)
                    total = total + code[i];

                // Blocks for roughly the rest of the pattern. total is summed in us and spend in
                // ms, for example 67500 / 1000 - 10 = 57 ms.
                Thread.sleep(Math.max(0, total / 1000 - spend));
                AppLogger.debug("sendIR spend time " + total);
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 连接服务
     */
    @Override
    public void connect() {
        // The action and the explicit component both name the vendor service. BIND_AUTO_CREATE
        // starts the service if needed, and the binder arrives later through the connection
        // callback, not here.
        Intent intent = new Intent("com.elvora.control.IControl");
        intent.setClassName("com.elvora.quicksetsdk.huawei", "com.elvora.control.Service");
        TmApp.getInstance().bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 断开服务
     */
    @Override
    public void disconnect() {
        TmApp.getInstance().unbindService(connection);
    }

    /**
     * 获取红外设备的名称
     *
     * @return name
     */
    @Override
    public String getName() {
        return vendorName;
    }

    public class HonorControlProxy {

        private IBinder binder = null;

        public HonorControlProxy(IBinder service) {
            binder = service;
        }

        /**
         * Marshals the call by hand: the interface token, the frequency and the pattern array,
         * sent as transaction code 18 with flags 0. readException rethrows any error the service
         * reported before the int result is read. Returns that int, or -1 if anything throws. Both
         * parcels are recycled in finally.
         */
        public int transmit(int frequency, int[] pattern) {
            int result = -1;

            Parcel myData = Parcel.obtain();
            Parcel myReply = Parcel.obtain();
            try {
                int i = 0;
                myData.writeInterfaceToken("com.elvora.control.IControl");
                myData.writeInt(frequency);
                myData.writeIntArray(pattern);
                binder.transact(18, myData, myReply, i);
                myReply.readException();
                result = myReply.readInt();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                myReply.recycle();
                myData.recycle();
            }
            return result;
        }
    }
}

package com.hzy.tvmao.ir.device;

import com.b.irblaster.IRBlaster;
import com.b.irblaster.IRBlasterCallback;
import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.utils.AppLogger;

public class LgeIrDriver implements IrDevice2 {
    public static String vendorName = "LGEIR";

    private IRBlaster connector;
    public IRBlasterCallback callbackListener = new NoOpListener(this);

    public LgeIrDriver() {
        // connector is created only when IRBlaster.ensureSdkAvailable(context) returns true, and
        // otherwise stays null until sendIr tries again.
        if (IRBlaster.ensureSdkAvailable(TmApp.getInstance()))
            connector = IRBlaster.create(TmApp.getInstance(), callbackListener);
    }

    /**
     * 发射红外
     */
    @Override
    public void sendIr(int frequency, int[] code) {
        // Creation is retried on each send while connector is null.
        if (connector == null && IRBlaster.ensureSdkAvailable(TmApp.getInstance())) {
            connector = IRBlaster.create(TmApp.getInstance(), callbackListener);
        }
        if (connector == null)
            return;

        long startTime = System.currentTimeMillis();

        connector.sendPattern(frequency, code);

        long endTime = System.currentTimeMillis();
        long spendTime = endTime - startTime;
        int total = 0;
        for (int i = 0; i < code.length; i++) {
            total = total + code[i];
        }
        try {
            // Waits about the pattern length. total is in us and spendTime in ms, for example
            // 67500 / 1000 - 10 = 57 ms.
            Thread.sleep(Math.max(0, total / 1000 - spendTime));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        AppLogger.debug("sendIR spend time " + total);
    }

    /**
     * 连接服务
     */
    @Override
    public void connect() {

    }

    /**
     * 断开服务
     */
    @Override
    public void disconnect() {
        // Guarded because construction may have left connector null.
        if (connector != null)
            connector.close();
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
}

package com.hzy.tvmao.ir.device;

/**
 * Common interface for IR transmitters. Implementations that need no session leave connect and
 * disconnect empty.
 */
public interface IrDevice2 {

    /**
     * connect to IR Device
     */
    void connect();

    /**
     * disconnect IR Device
     */
    void disconnect();

    /**
     * Send a signal
     *
     * @param frequency signal frequency
     * @param pattern   pulse data
     */
    void sendIr(int frequency, int[] pattern);

    /**
     * return Send signal device name
     *
     * @return name
     */
    String getName();

}

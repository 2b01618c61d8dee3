/*
 * Reports one IR signal's parameters to LegacyApi.reportIrData on behalf of ReportManager. The
 * five integers are passed unchanged, together with a user id string chosen when run() executes.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.model.legacy.api.LegacyApi;
import com.hzy.tvmao.utils.DeviceUtils;

class IrDataReportRunnable implements Runnable {
    final ReportManager owner;
    final int freq;
    final int offset;
    final int len;
    final int time;
    final int interval;

    IrDataReportRunnable(ReportManager owner, int freq, int offset, int len, int time, int interval) {
        this.owner = owner;
        this.freq = freq;
        this.offset = offset;
        this.len = len;
        this.time = time;
        this.interval = interval;
    }

    @Override
    public void run() {
        // userId is 0 before login; then the device id is used instead.
        int uid = UserController.getInstance().userId;
        String userId = uid == 0 ? DeviceUtils.getImei() : String.valueOf(uid);
        // Only InterruptedException is caught; it is printed and the report is not sent again.
        try {
            LegacyApi.reportIrData(userId, freq, offset, len, time, interval);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}

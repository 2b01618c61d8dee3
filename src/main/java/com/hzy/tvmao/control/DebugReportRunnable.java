/*
 * Sends a debug report built by ReportManager to LegacyApi.sendDebugInfo with an empty third
 * argument. The current user id is read when run() executes, not when the runnable is created.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.model.legacy.api.LegacyApi;

class DebugReportRunnable implements Runnable {
    DebugReportRunnable(ReportManager owner, String email, String strInfo) {
        this.owner = owner;
        this.email = email;
        this.strInfo = strInfo;
    }

    final ReportManager owner;
    final String email;
    final String strInfo;

    @Override
    public void run() {
        try {
            LegacyApi.sendDebugInfo(email, strInfo, "",
                    UserController.getInstance().userId);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}

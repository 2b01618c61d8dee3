/*
 * Sends one user action and its detail to LegacyApi.reportUserAction for ReportManager. It reads
 * the current user id at run time and writes the server result to the debug log.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.model.legacy.api.LegacyApi;
import com.hzy.tvmao.utils.AppLogger;

class UserActionReportRunnable implements Runnable {
    final ReportManager owner;
    final String actionType;
    final String actionDetail;

    UserActionReportRunnable(ReportManager owner, String actionType, String actionDetail) {
        this.owner = owner;
        this.actionType = actionType;
        this.actionDetail = actionDetail;
    }

    @Override
    public void run() {
        String userId = "" + UserController.getInstance().userId;
        try {
            Object result = LegacyApi.reportUserAction(userId, actionType, actionDetail);
            AppLogger.debug(result.toString());
        } catch (InterruptedException e) {
            AppLogger.warn(e);
            e.printStackTrace();
        }
    }
}

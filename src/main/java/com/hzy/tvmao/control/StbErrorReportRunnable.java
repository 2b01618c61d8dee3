/*
 * Sends a set-top-box error action to LegacyApi.reportUserAction for ReportManager. It appends the
 * IR engine name to the detail and writes the server result to the debug log.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.ir.IrSender;
import com.hzy.tvmao.model.legacy.api.LegacyApi;
import com.hzy.tvmao.utils.AppLogger;

class StbErrorReportRunnable implements Runnable {
    final ReportManager owner;
    final String actionDetail;
    final String actionType;

    StbErrorReportRunnable(ReportManager owner, String actionDetail, String actionType) {
        this.owner = owner;
        this.actionDetail = actionDetail;
        this.actionType = actionType;
    }

    @Override
    public void run() {
        String userId = "" + UserController.getInstance().userId;
        // A detail of "abc" with engine name "E" becomes "abc,ir:E". The user id is sent as its
        // number even when it is 0; no device id is substituted here.
        String detail = actionDetail + ",ir:"
                + IrSender.getInstance().getEngineName();
        try {
            Object result = LegacyApi.reportUserAction(userId,
                    actionType, detail);
            AppLogger.debug(result.toString());
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}

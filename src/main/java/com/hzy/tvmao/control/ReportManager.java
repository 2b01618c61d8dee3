/*
 * Sends reports to the server from one shared instance. IR signal data, debug info and user
 * actions are each wrapped in a Runnable and submitted to TaskExecutor, so the caller only
 * assembles the arguments. In debug mode user actions are only logged locally, and set-top-box
 * error actions take a separate runnable.
 */
package com.hzy.tvmao.control;

import android.text.TextUtils;

import com.hzy.tvmao.AppConfig;
import com.hzy.tvmao.TaskExecutor;
import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.ir.IrSender;
import com.hzy.tvmao.utils.AppLogger;
import com.seldeno.atiy.R;

public class ReportManager extends AsyncLoader {
    private static ReportManager instance;

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static ReportManager getInstance() {
        if (instance == null)
            instance = new ReportManager();
        return instance;
    }

    public void reportIrData(int freq, int offset, int len, int time,
                             int interval) {
        TaskExecutor.submit(new IrDataReportRunnable(this, freq, offset, len,
                time, interval));
    }

    public void reportDebugInfo(String freq, String codes) {
        // The message lists the SDK, phone model, IR engine name, frequency and pattern on
        // separate lines. The report's email argument comes from a string resource.
        String msg = "PhoneSDK: " + AppConfig.phoneSdk + "\nPhoneModel: "
                + AppConfig.phoneModel + "\nIREnghne: "
                + IrSender.getInstance().getEngineName() + "\nIRFrequency: "
                + freq + "\nIRPattern: " + codes + "\n";
        sendDebugReport(TmApp.getInstance().getResources()
                        .getString(R.string.text_report_control_debug), msg, null);
    }

    private void sendDebugReport(String email, String strInfo,
                                 ResultCallback resultCallback) {
        TaskExecutor.submit(new DebugReportRunnable(this, email, strInfo));
    }


    public void reportUserAction(String actionType, String keywords) {
        // In debug mode nothing is submitted; the action type and keywords are only written to the
        // debug log.
        if (AppConfig.debugMode) {
            AppLogger.debug("Will not reportUserAction in debug mode "
                    + actionType + "  " + keywords);
        } else {
            if (TextUtils.equals(actionType, "stb_merr")) {//机顶盒错误上报时附带红外引擎名
                TaskExecutor.submit(new StbErrorReportRunnable(this, keywords,
                        actionType));
            } else {
                TaskExecutor.submit(new UserActionReportRunnable(this,
                        actionType, keywords));
            }
        }
    }

    /**
     * Reports an action with null keywords through the two-argument overload.
     */
    public void reportUserAction(String actionType) {
        reportUserAction(actionType, null);
    }
}

/*
 * Stand-in for the Umeng analytics SDK's MobclickAgent, which the project can't have (a vendor
 * analytics service). It sends nothing anywhere; with debug mode on it writes the calls to the log.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";
    private static boolean debugMode;

    /** Kinds of app for the analytics service. */
    public enum EScenarioType {
        E_UM_NORMAL
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void setCatchUncaughtExceptions(boolean enabled) {
        log("setCatchUncaughtExceptions " + enabled);
    }

    public static void setScenarioType(Context context, EScenarioType type) {
        log("setScenarioType " + type);
    }

    public static void onResume(Context context) {
        log("onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        log("onPause " + context.getClass().getSimpleName());
    }

    public static void onEvent(Context context, String eventId) {
        log("onEvent " + eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        log("onEvent " + eventId + " " + params);
    }

    public static void reportError(Context context, String error) {
        log("reportError " + error);
    }

    public static void onKillProcess(Context context) {
        log("onKillProcess");
    }

    private static void log(String msg) {
        if (debugMode) {
            Log.d(TAG, msg);
        }
    }
}

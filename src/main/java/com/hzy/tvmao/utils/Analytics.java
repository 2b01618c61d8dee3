/*
 * Sends usage statistics to the MobclickAgent analytics service. Every report method builds an
 * event name, and sometimes a map of string parameters, and then passes it through
 * reportEventWithParams. That method is the single place that adds the "_new" suffix for first-day
 * users and that drops sending when debugMode is set. Device-related events are usually named from
 * the device type's event prefix followed by a StatKeys suffix. reportDeviceEvent reads the
 * current device from IrDeviceManager. reportDeviceKeyEvent also reads the current panel.
 */
package com.hzy.tvmao.utils;

import android.content.Context;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.control.objects.Device;
import com.hzy.tvmao.keys.PrefKeys;
import com.hzy.tvmao.keys.StatKeys;
import com.hzy.tvmao.model.legacy.api.TimeUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class Analytics {
    /**
     * Set only by setDebugMode. While it is true, reportEventWithParams and reportError write to
     * AppLogger and send nothing.
     */
    private static boolean debugMode = false;
    private static boolean errorReportingDisabled = false;
    /**
     * Substrings of event names, not exact names. An event whose name contains any of these keys
     * counts as a new-user funnel event in isNewUserEvent.
     */
    public static List<String> newUserEventKeys = new ArrayList<String>();
    public static String homeKeyLabel;
    public static String numKeyLabel;
    public static String expandKeyLabel;

    static {
        newUserEventKeys.add(StatKeys.FUNNEL_MATCH);
        newUserEventKeys.add(StatKeys.FUNNEL_ADD_DEVICE);
        newUserEventKeys.add(StatKeys.FUNNEL_BRAND);
        newUserEventKeys.add(StatKeys.FUNNEL_START);
        newUserEventKeys.add(StatKeys.FUNNEL_REMOTE);
        newUserEventKeys.add(StatKeys.FUNNEL_KEY);
        homeKeyLabel = "homeKey";
        numKeyLabel = "numKey";
        expandKeyLabel = "expandKey";
    }

    /**
     * One flag drives three things: the local send switch, the library's own debug mode, and
     * uncaught-exception capture. Capture is turned on only when debug mode is off.
     */
    public static void setDebugMode(boolean disableRemoteReport) {
        debugMode = disableRemoteReport;
        MobclickAgent.setDebugMode(disableRemoteReport);
        MobclickAgent.setCatchUncaughtExceptions(!disableRemoteReport);
    }

    public static void setScenarioType() {
        MobclickAgent.setScenarioType(TmApp.getInstance(),
                MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    /**
     * Sends nothing when no current device is selected. The brand parameter joins brandCode with
     * the current device's type code, and the key parameter joins the type name with the key. For
     * example, brand "12", type code "1" and key "power" give brand "12_1" and key
     * "<typeName>_power".
     */
    public static void reportDeviceEvent(Context ctx, String event,
                                         String brandCode, String codesetId, String key) {
        Device currentDev = IrDeviceManager.getInstance()
                .getCurrentDevice();
        if (currentDev != null) {
            HashMap<String, String> paras = new HashMap<String, String>();
            paras.put("brand",
                    brandCode + "_" + Device.getTypeCode(currentDev.getType()));
            paras.put("codesetId", codesetId);
            paras.put("key",
                    Device.getTypeName(currentDev.getType()) + "_" + key);
            reportEventWithParams(event, paras);
        }
    }

    /**
     * Requires a current device and a current panel with IR data, because both are dereferenced
     * before reportDeviceEvent can do its null check. The device address is passed as the brand
     * code and the panel's rid as the codeset id.
     */
    public static void reportDeviceKeyEvent(Context ctx, String event, String keyName) {
        reportDeviceEvent(ctx, event,
                IrDeviceManager.getInstance().getCurrentDevice().getAddress(),
                String.valueOf(IrDeviceManager.getInstance().getCurrentPannel().getIrData().rid),
                keyName);
    }

    public static void reportEventInContext(Context ctx, String event) {
        reportSimpleEvent(event);
    }

    /**
     * Matches by containment. For example, an event named "x" + StatKeys.FUNNEL_BRAND + "y"
     * matches. A null event returns false.
     */
    public static boolean isNewUserEvent(String event) {
        if (event != null) {
            for (String key : newUserEventKeys) {
                if (event.contains(key)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void reportDeviceAction(int deviceType) {
        reportSimpleEvent(Device.getEventPrefix(deviceType)
                + StatKeys.DEVICE_ACTION);
    }

    public static void reportDeviceActionAlt(int deviceType) {
        reportSimpleEvent(Device.getEventPrefix(deviceType)
                + StatKeys.DEVICE_ACTION_ALT);
    }

    /** Reports a plain event by its key. */
    public static void reportDeviceActionAlt(String event) {
        reportSimpleEvent(event);
    }

    /**
     * The parameters are the same either way. Only the event name differs: BRAND_DISMISS when
     * dismiss is true, BRAND_CONFIRM otherwise.
     */
    public static void reportDeviceBrand(Context ctx, int deviceType,
                                         String brandLabel, boolean dismiss) {
        HashMap<String, String> paras = new HashMap<String, String>();
        paras.put("brand", brandLabel + "_" + Device.getTypeCode(deviceType));
        paras.put("type", Device.getTypeName(deviceType));
        if (dismiss) {
            reportEventWithParams(
                    StatKeys.BRAND_DISMISS, paras);
        } else {
            reportEventWithParams(
                    StatKeys.BRAND_CONFIRM, paras);
        }
    }

    public static void reportDeviceType(int deviceType) {
        reportSimpleEvent(StatKeys.DEVICE_TYPE
                + Device.getTypeName(deviceType));
    }

    public static void reportHomeKey() {
        reportSimpleEvent(StatKeys.HOME_KEY);
    }

    public static void reportNumKey() {
        reportSimpleEvent(StatKeys.NUM_KEY);
    }

    public static void reportExpandKey(int deviceType) {
        reportSimpleEvent(StatKeys.EXPAND_KEY + Device.getTypeName(deviceType));
    }

    /**
     * Compares the formatted day of the stored creation time with the formatted day of now, so any
     * two moments on the same calendar day count as new.
     */
    private static boolean isNewUserToday() {
        // When the creation time has never been stored, the default 0 is day zero of the epoch,
        // which never equals today.
        long create = (long) PrefStore.getInstance().getFloat(
                PrefKeys.userCreateTimeKey, 0.0F);
        long currentTime = TimeUtils.currentTimeMillis();
        String dayString1 = TimeUtils.formatDay(new Date(create));
        String dayString2 = TimeUtils.formatDay(new Date(currentTime));
        AppLogger.debug("createDay: " + dayString1 + " currentDay: "
                + dayString2);
        if (StringUtils.equalsSafe(dayString1, dayString2)) {
            AppLogger.debug("new user");
            return true;
        }

        return false;
    }

    public static void reportSimpleEvent(String event) {
        reportEventWithParams(event, null);
    }

    /**
     * Single path for every event. The suffix check runs before the debug check, so debug logs
     * show the suffixed name too.
     */
    public static void reportEventWithParams(String event,
                                             HashMap<String, String> paras) {
        // For example, an event containing FUNNEL_MATCH, reported on the day stored as the user's
        // creation day, is sent as that name plus "_new". On any later day it is sent unchanged.
        if (isNewUserEvent(event) && isNewUserToday()) {
            event += "_new";
        }

        if (!debugMode) {
            // A null map selects the parameterless onEvent overload, which is how
            // reportSimpleEvent sends plain events.
            if (paras == null) {
                MobclickAgent.onEvent(TmApp.getInstance(), event);
            } else {
                MobclickAgent.onEvent(TmApp.getInstance(), event, paras);
            }
        } else {
            AppLogger.debug("onEvent was disabled " + event);
        }
    }

    /**
     * Follows the same debugMode switch as events, but never adds the new-user suffix.
     */
    public static void reportError(String msg) {
        if (!debugMode) {
            MobclickAgent.reportError(TmApp.getInstance(), msg);
        } else {
            AppLogger.debug("reportError was disabled " + msg);
        }
    }

    public static void reportDeviceTypeParam(int type) {
        HashMap<String, String> paras = new HashMap<String, String>();
        paras.put("type", Device.getTypeName(type));
        reportEventWithParams(StatKeys.DEVICE_TYPE_PARAM, paras);
    }

    public static void reportDeviceOpen(int type) {
        reportSimpleEvent(Device.getEventPrefix(type)
                + StatKeys.DEVICE_OPEN);
    }

    public static void reportDeviceClose(int type) {
        reportSimpleEvent(Device.getEventPrefix(type)
                + StatKeys.DEVICE_CLOSE);
    }

    public static void reportDeviceStateEnabled(int type) {
        reportDeviceState(type, true);
    }

    /**
     * The event name is the device type's prefix plus STATE_ENABLED or STATE_DISABLED. The Mode,
     * Level and Option pairs below follow the same pattern with their own suffixes.
     */
    public static void reportDeviceState(int type, boolean enabled) {
        reportSimpleEvent(Device.getEventPrefix(type)
                + (enabled ? StatKeys.STATE_ENABLED : StatKeys.STATE_DISABLED));
    }

    public static void reportDeviceModeEnabled(int type) {
        reportDeviceMode(type, true);
    }

    public static void reportDeviceMode(int type, boolean enabled) {
        reportSimpleEvent(Device.getEventPrefix(type)
                + (enabled ? StatKeys.MODE_ENABLED : StatKeys.MODE_DISABLED));
    }

    public static void reportDeviceLevelEnabled(int type) {
        reportDeviceLevel(type, true);
    }

    public static void reportDeviceLevel(int type, boolean enabled) {
        reportSimpleEvent(Device.getEventPrefix(type)
                + (enabled ? StatKeys.LEVEL_ENABLED : StatKeys.LEVEL_DISABLED));
    }

    public static void reportDeviceOptionEnabled(int type) {
        reportDeviceOption(type, true);
    }

    public static void reportDeviceOption(int type, boolean enabled) {
        reportSimpleEvent(Device.getEventPrefix(type)
                + (enabled ? StatKeys.OPTION_ENABLED : StatKeys.OPTION_DISABLED));
    }

    /**
     * Unlike reportDeviceTypeParam, the "type" parameter carries the caller's raw value, and the
     * event name is prefixed by the device type.
     */
    public static void reportDeviceTypeValue(int deviceType, String deviceValue) {

        HashMap<String, String> paras = new HashMap<String, String>();
        paras.put("type", deviceValue);
        reportEventWithParams(Device.getEventPrefix(deviceType)
                + StatKeys.DEVICE_TYPE_VALUE, paras);

    }

    public static void reportDeviceMenu(int type) {
        reportSimpleEvent(Device.getEventPrefix(type)
                + StatKeys.DEVICE_MENU);
    }

    public static void reportDeviceSettings(int type) {
        reportSimpleEvent(Device.getEventPrefix(type)
                + StatKeys.DEVICE_SETTINGS);
    }

    public static void reportDeviceHelp(int type) {
        reportSimpleEvent(Device.getEventPrefix(type)
                + StatKeys.DEVICE_HELP);
    }

    public static void reportBrokenKeyOpened(int type) {
        reportSimpleEvent(Device.getEventPrefix(type)
                + StatKeys.KEY_REPAIR);
    }

    public static void reportDeviceShare(int type) {
        reportSimpleEvent(Device.getEventPrefix(type)
                + StatKeys.DEVICE_SHARE);
    }

    public static void reportDeviceTypeParamAlt(int type) {
        HashMap<String, String> paras = new HashMap<String, String>();
        paras.put("type", Device.getTypeName(type));
        reportEventWithParams(StatKeys.DEVICE_TYPE_PARAM_ALT, paras);
    }

    /**
     * The brand number and the remote key are joined with "_". For example, 5 and "tv" give
     * "5_tv".
     */
    public static void reportRemote(int brand, String remoteKey) {
        HashMap<String, String> paras = new HashMap<String, String>();
        paras.put("remote", brand + "_" + remoteKey);
        reportEventWithParams(StatKeys.REMOTE_REPORT, paras);
    }
}

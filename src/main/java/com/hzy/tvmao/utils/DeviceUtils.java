/*
 * Reads app and device identity for the rest of the app: package version, distribution channel, a
 * stable device id, MAC address, locale, build string and signature hash. getDeviceId tries
 * several hardware identifiers in turn and saves the first acceptable one in PrefStore, so later
 * calls return the same value. getMacAddress scans network interfaces first and falls back to the
 * Wi-Fi manager. The remaining methods are independent lookups against TmApp's context.
 */
package com.hzy.tvmao.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.hzy.tvmao.AppConfig;
import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.keys.PrefKeys;
import com.seldeno.atiy.R;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class DeviceUtils
{

    /**
     * Lazily filled cache. It stays null after a failed lookup, so the next call tries again.
     */
    private static PackageInfo packageInfo = null;

    public static PackageInfo getPackageInfo()
    {

        if (null == packageInfo)
        {
            try
            {
                packageInfo = TmApp.getInstance().getPackageManager()
                        .getPackageInfo(TmApp.getInstance().getPackageName(), 0);
            }
            catch (PackageManager.NameNotFoundException e)
            {
                e.printStackTrace();
            }
        }

        return packageInfo;
    }

    public static String getVersionName()
    {
        // Goes through getPackageInfo so the cache is filled before packageInfo is read. Returns
        // null when the lookup failed.
        return getPackageInfo() != null ? packageInfo.versionName : null;
    }

    public static int getVersionCode()
    {
        return getPackageInfo() != null ? packageInfo.versionCode : 0;
    }

    public static String getPackageName()
    {
        return TmApp.getInstance().getPackageName();
    }

    /**
     * Returns the UMENG_CHANNEL meta-data value as text. When that value is absent or the package
     * lookup fails, it returns the fixed fallback "1008".
     */
    public static String getChannelId()
    {
        try
        {
            ApplicationInfo appInfo = TmApp.getInstance().getPackageManager()
                    .getApplicationInfo(TmApp.getInstance().getPackageName(),
                            PackageManager.GET_META_DATA);
            Object id = appInfo.metaData.get("UMENG_CHANNEL");
            if (null != id)
            {
                return id.toString();
            }
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        return "1008";
    }

    /**
     * The first non-empty result is saved under imeiKey, so the telephony service is asked only
     * until a value has been stored.
     */
    public static String getImei()
    {
        String imeiString = PrefStore.getInstance().getString(PrefKeys.imeiKey,
                null);
        if (TextUtils.isEmpty(imeiString))
        {
            TelephonyManager telManger = (TelephonyManager) TmApp.getInstance()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            imeiString = telManger.getDeviceId();
            PrefStore.getInstance().putString(PrefKeys.imeiKey, imeiString);
        }

        return imeiString;
    }

    /**
     * Candidate order is IMEI, MAC address, Android ID, and finally a random UUID. The first
     * candidate that passes isValidMacAddress wins and is saved, which keeps the id stable across
     * calls even when it is random.
     */
    public static String getDeviceId()
    {
        String id = PrefStore.getInstance().getString(PrefKeys.deviceIdKey,
                null);
        if (TextUtils.isEmpty(id))
        {
            id = getImei();
            if (!isValidMacAddress(id))
            {
                id = getMacAddress();
                if (!isValidMacAddress(id))
                {
                    id = getAndroidId();
                    if (!isValidMacAddress(id))
                    {
                        id = UUID.randomUUID().toString();
                    }
                }
            }

            PrefStore.getInstance().putString(PrefKeys.deviceIdKey, id);
        }

        return id;
    }

    /**
     * Returns the hardware address of the first interface named eth0 or wlan0, compared without
     * regard to case. If that interface reports no hardware address, it returns null without
     * trying Wi-Fi. Wi-Fi is used only when no such interface exists or enumeration throws.
     */
    public static String getMacAddress()
    {
        try
        {
            List<NetworkInterface> networkInterfaces = Collections
                    .list(NetworkInterface.getNetworkInterfaces());
            Iterator<NetworkInterface> iterator = networkInterfaces.iterator();
            while (iterator.hasNext())
            {
                NetworkInterface nif = iterator.next();
                if (nif != null)
                {
                    AppLogger.debug(
                            "MAC Address " + nif.getName() + " mac "
                                    + getHardwareAddressText(nif));
                    if (nif.getName().equalsIgnoreCase("eth0")
                            || nif.getName().equalsIgnoreCase("wlan0"))
                    {
                        return getHardwareAddressText(nif);
                    }
                }
                else
                {
                    AppLogger.debug("nif is null");
                }
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return getWifiMacAddress();
    }

    /**
     * Formats each byte as two uppercase hex digits followed by a colon, then drops the final
     * colon. For example, bytes 0x0A and 0xFF become "0A:FF".
     */
    private static String getHardwareAddressText(NetworkInterface nif)
            throws SocketException
    {
        byte[] macBytes = nif.getHardwareAddress();
        if (macBytes == null)
        {
            return null;
        }
        else
        {
            StringBuilder macSb = new StringBuilder();
            for (final byte b : macBytes)
            {
                // Masking with 0xFF keeps negative bytes from printing as sign-extended values, so
                // -1 prints as "FF".
                macSb.append(String.format("%02X:", b & 0xFF));
            }
            if (macSb.length() > 0)
            {
                macSb.deleteCharAt(macSb.length() - 1);
            }

            return macSb.toString();
        }
    }

    /**
     * Returns null when there is no connection info.
     */
    public static String getWifiMacAddress()
    {
        WifiManager wshortifiMan = (WifiManager) TmApp.getInstance()
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInf = wshortifiMan.getConnectionInfo();
        if (wifiInf == null)
        {
            AppLogger.writeReport("info = null get mac address failed");
            return null;
        }

        return wifiInf.getMacAddress();
    }

    /**
     * Rejects empty text, text made of one repeated character such as "0000", the literal
     * "unknown", and the listed address. The emptiness check runs first, so isSingleCharRepeated
     * never sees an empty string.
     */
    private static boolean isValidMacAddress(String mac)
    {
        return (!TextUtils.isEmpty(mac) && !isSingleCharRepeated(mac))
                && (!mac.equals("unknown")) && (!mac.equals(
                "02:00:00:00:00:00"));
    }

    public static String getAndroidId()
    {
        return Settings.Secure.getString(TmApp.getInstance().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * Requires a non-empty string because it reads index 0. A one-character string returns true.
     */
    private static boolean isSingleCharRepeated(String str)
    {
        char chars = str.charAt(0);
        for (int i = 1; i < str.length(); i++)
        {
            if (str.charAt(i) != chars)
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Does nothing for a null context or view, or when the input method manager is not active.
     */
    public static void hideSoftInput(Context ctx, View focusView)
    {
        if (ctx != null && focusView != null)
        {
            InputMethodManager manager = (InputMethodManager) ctx
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager.isActive())
            {
                manager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
            }
        }
    }

    /**
     * Returns a two-element array, width then height, in pixels.
     */
    public static int[] getScreenSize()
    {
        DisplayMetrics dm = TmApp.getInstance().getResources().getDisplayMetrics();

        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    /**
     * The format is build_<versionCode>_<svnVersion>_<buildTime>_<buildTag> followed by _debug or
     * _release. If the resources cannot be read, the initial values are kept.
     */
    public static String getBuildInfo()
    {
        String svnVersion = "";
        String buildTime = "201604071631";
        try
        {
            buildTime = TmApp.getInstance().getString(R.string.build_time);
            svnVersion = TmApp.getInstance().getResources()
                    .getString(R.string.svn_version);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return "build_" + getVersionCode() + "_" + svnVersion + "_" + buildTime
                + "_" + AppConfig.buildTag + (AppConfig.isDebug ? "_debug" : "_release");
    }

    public static boolean isAppKeyValid()
    {
        return TextUtils.equals(TmApp.appKey, "A59D089B78178F8519FC86F819725C9B");
    }

    /**
     * Linear scan by exact package name. Returns false when the package list is null or has no
     * match.
     */
    public static boolean isPackageInstalled(Context context,
                                             String checkPackageName)
    {
        PackageManager pkManager = context.getPackageManager();
        List<PackageInfo> packageInfos = pkManager.getInstalledPackages(0);
        if (packageInfos != null)
        {
            for (int i = 0; i < packageInfos.size(); i++)
            {
                String name = packageInfos.get(i).packageName;
                if (name != null && name.equals(checkPackageName))
                {
                    AppLogger.debug(
                            "Package[" + checkPackageName + "]:is installed.");
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Compares the uppercase hash from getSignatureHash with a fixed value. A null hash never
     * matches.
     */
    public static boolean isSignatureValid()
    {
        return TextUtils.equals(getSignatureHash(),
                "094E5769FC4A42DDD28B143A41B4E223");
    }

    /**
     * Finds this app's own entry and hashes its first signature with md5Hex, then upper-cases the
     * result. Returns null if this app's package is not in the list.
     */
    public static String getSignatureHash()
    {

        Context ctx = TmApp.getInstance();
        List<PackageInfo> packageInfos = ctx.getPackageManager()
                .getInstalledPackages(PackageManager.GET_SIGNATURES);
        for (PackageInfo pinfo : packageInfos)
        {
            if (pinfo.packageName.equals(ctx.getPackageName()))
            {
                return StringUtils
                        .md5Hex(pinfo.signatures[0].toByteArray())
                        .toUpperCase();
            }
        }

        return null;
    }

    /**
     * 获取本地语言和地区
     */
    public static String getLocaleString()
    {
        String result = "";
        try
        {
            Locale currentLocale = TmApp.getInstance().getResources()
                    .getConfiguration().locale;// 获取应用当前的语言环境
            String language = currentLocale.getLanguage(); // 返回应用当前的语言
            String country = currentLocale.getCountry();
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(language))
            {
                sb.append(language);
                if (!TextUtils.isEmpty(country))
                {
                    sb.append("_").append(country);
                }
            }

            result = sb.toString();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return result;
    }
}

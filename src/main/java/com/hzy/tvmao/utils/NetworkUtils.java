/*
 * Reads the active network from ConnectivityManager and classifies it. Every check asks the system
 * again through the app context from TmApp. refreshConnected also stores the answer in the shared
 * isConnected flag. getNetworkType builds on the other checks and maps to an enum value: no
 * connection gives INVALID, Wi-Fi gives WIFI, mobile gives 3G or 2G by speed, and any other
 * connected type gives OTHER.
 */
package com.hzy.tvmao.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.hzy.tvmao.TmApp;

public class NetworkUtils {

    public static enum NetworkType {
        NETWORKTYPE_INVALID,
        NETWORKTYPE_WIFI,
        NETWORKTYPE_2G,
        NETWORKTYPE_3G,
        NETWORKTYPE_OTHER
    }

    /**
     * 是否网络已连接
     */
    public static boolean isConnected = false;


    /**
     * getActiveNetworkInfo returns null when there is no active network, and that counts as not
     * connected.
     */
    public static boolean refreshConnected() {
        NetworkInfo info = NetworkUtils.getActiveNetworkInfo(TmApp.getContext());
        isConnected = info != null && info.isConnected();
        return isConnected;
    }


    /**
     * Each helper queries the system again, so a change between the calls can mix results.
     * Examples: an LTE connection gives NETWORKTYPE_3G and an EDGE connection gives
     * NETWORKTYPE_2G.
     */
    public static NetworkType getNetworkType() {
        NetworkType netType = NetworkType.NETWORKTYPE_INVALID;
        if (refreshConnected()) {
            if (isWifi()) {
                netType = NetworkType.NETWORKTYPE_WIFI;
            } else if (isMobile()) {
                if (isHighSpeedMobile()) {
                    netType = NetworkType.NETWORKTYPE_3G;
                } else {
                    netType = NetworkType.NETWORKTYPE_2G;
                }
            } else {
                netType = NetworkType.NETWORKTYPE_OTHER;
            }
        }
        return netType;
    }

    /**
     * 获取网络信息
     */
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        // Throws NullPointerException when the system returns no ConnectivityManager.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }


    /**
     * @return 网络类型为wifi
     */
    public static boolean isWifi() {
        NetworkInfo info = NetworkUtils.getActiveNetworkInfo(TmApp.getContext());
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 判断当前是否是手机流量
     *
     * @return true:手机流量，false：其它
     */
    public static boolean isMobile() {
        NetworkInfo info = NetworkUtils.getActiveNetworkInfo(TmApp.getContext());
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * Wi-Fi also passes this check, but getNetworkType checks isWifi first, so only mobile
     * connections are classified by it here.
     */
    public static boolean isHighSpeedMobile() {
        NetworkInfo info = NetworkUtils.getActiveNetworkInfo(TmApp.getContext());
        return info != null && info.isConnected() && isHighSpeedNetwork(info.getType(), info.getSubtype());
    }


    /**
     * 是否是高速网络
     */
    public static boolean isHighSpeedNetwork(int type, int subType) {
        // Wi-Fi is always fast, mobile is judged by its subtype, and every other connection type
        // is reported as slow.
        boolean highSpeedNetwork = false;
        if (type == ConnectivityManager.TYPE_WIFI) {
            highSpeedNetwork = true;
        } else if (type == ConnectivityManager.TYPE_MOBILE) {
            switch (subType) {
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                    highSpeedNetwork = false; // ~ 50-100 kbps
                    break;
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    highSpeedNetwork = false; // ~ 14-64 kbps
                    break;
                case TelephonyManager.NETWORK_TYPE_EDGE:
                    highSpeedNetwork = false; // ~ 50-100 kbps
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    highSpeedNetwork = true; // ~ 400-1000 kbps
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    highSpeedNetwork = true; // ~ 600-1400 kbps
                    break;
                case TelephonyManager.NETWORK_TYPE_GPRS:
                    highSpeedNetwork = false; // ~ 100 kbps
                    break;
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                    highSpeedNetwork = true; // ~ 2-14 Mbps
                    break;
                case TelephonyManager.NETWORK_TYPE_HSPA:
                    highSpeedNetwork = true; // ~ 700-1700 kbps
                    break;
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                    highSpeedNetwork = true; // ~ 1-23 Mbps
                    break;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    highSpeedNetwork = true; // ~ 400-7000 kbps
                    break;
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    highSpeedNetwork = false; // ~25 kbps
                    break;
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                // HSPAP and LTE fall through to the same fast result.
                case TelephonyManager.NETWORK_TYPE_LTE:
                    highSpeedNetwork = true;
                    break;
                case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                // Subtypes that are unknown or not listed, including newer ones, count as slow.
                default:
                    highSpeedNetwork = false;
                    break;
            }
        }

        return highSpeedNetwork;
    }

}

package com.iflytek.common.util.system;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

/**
 * NetworkUtils
 * 网络状态：是否联网、WIFI/移动网络、网络子类型、APN
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * 网络连接状态
     */
    public enum NetWorkState {
        stateNotConnect, stateWIFI, stateMobile
    }

    /**
     * 网络子类型：getNetSubType 的取值为 TelephonyManager.NETWORK_TYPE_*，以及下面两个值
     */
    public static final class NetworkType {
        /** 没有网络 */
        public static final int NONE = -1;
        /** WIFI */
        public static final int WIFI = -2;

        private NetworkType() {
        }

        /**
         * 网络类型名：none / wifi / 2g / 3g / 4g / 5g / unknown
         */
        public static String getNetworkType(int subType) {
            switch (subType) {
                case NONE:
                    return "none";
                case WIFI:
                    return "wifi";
                default:
                    // Every other value is treated as a mobile subtype. NETWORK_TYPE_UNKNOWN (0)
                    // therefore maps to "unknown".
                    return getMobileGeneration(subType);
            }
        }

        /**
         * WIFI、3G、4G、5G 为快速网络
         */
        public static boolean isFastNetwork(int subType) {
            String type = getNetworkType(subType);
            // 2G and "unknown" both count as slow, as do NONE and any unlisted subtype.
            return "wifi".equals(type) || "3g".equals(type) || "4g".equals(type) || "5g".equals(type);
        }
    }

    /**
     * APN 类型
     */
    public static final class ApnType {
        private ApnType() {
        }

        public static boolean isWap(String apnType) {
            // Case-insensitive suffix match, so "CMWAP" and "3gwap" both count as WAP. Null does
            // not.
            return apnType != null && apnType.toLowerCase(Locale.ENGLISH).endsWith("wap");
        }
    }

    private static String getMobileGeneration(int subType) {
        switch (subType) {
            // Grouped by radio generation. Unlisted or newer types fall through to "unknown".
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return "3g";
            case TelephonyManager.NETWORK_TYPE_LTE:
            // IWLAN, cellular service carried over WLAN, is counted as 4G.
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return "4g";
            // These are compile-time int constants, so the case compiles into the class. Devices
            // without NR simply never report it.
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5g";
            default:
                return "unknown";
        }
    }

    /**
     * Null when the context is null, there is no active network or the service throws. Every
     * caller treats null as disconnected.
     */
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // Requires connected, not just connecting.
        return info != null && info.isConnected();
    }

    public static boolean isWifiNetworkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 是否使用移动数据网络
     */
    public static boolean isDataNetWorkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static NetWorkState getNetworkState(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return NetWorkState.stateNotConnect;
        }
        // Any connected type other than WIFI, such as Ethernet or Bluetooth, reports stateMobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetWorkState.stateWIFI : NetWorkState.stateMobile;
    }

    /**
     * 网络子类型，见 {@link NetworkType}
     */
    public static int getNetSubType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return NetworkType.NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkType.WIFI;
        }
        // Mobile networks return a raw TelephonyManager.NETWORK_TYPE_* value. Other non-WIFI types
        // also pass their own subtype through unchanged.
        return info.getSubtype();
    }

    /**
     * 网络子类型名，如 "WIFI"、"LTE"
     */
    public static String getNetSubName(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            // "none" and "wifi" are lowercase here, while mobile names come from the system, for
            // example "LTE".
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        String name = info.getSubtypeName();
        return TextUtils.isEmpty(name) ? "unknown" : name;
    }

    public static boolean isMobileNetwork(int subType) {
        // Any value other than the two markers counts, including NETWORK_TYPE_UNKNOWN (0).
        return subType != NetworkType.NONE && subType != NetworkType.WIFI;
    }

    /**
     * 联通网络（WCDMA 系列制式）
     */
    public static boolean isUnicomeNetwork(int subType) {
        switch (subType) {
            // Only the UMTS/HSPA family matches. CDMA, EVDO and TD_SCDMA return false.
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return true;
            default:
                return false;
        }
    }

    /**
     * 联通 APN：3gnet/3gwap/uninet/uniwap
     */
    public static boolean isUnicomeNetwork(String apnType) {
        if (apnType == null) {
            return false;
        }
        String apn = apnType.toLowerCase(Locale.ENGLISH);
        // Prefix match, so "3gnet", "3gwap", "uninet" and "uniwap" match, and so does any other
        // APN starting with "3g" or "uni".
        return apn.startsWith("3g") || apn.startsWith("uni");
    }

    /**
     * APN 类型（小写），如 "cmnet"、"cmwap"；未知时为 "unknown"
     *
     * @param wifiFirst 在 WIFI 下是否直接返回 "wifi"
     */
    public static String getApnType(Context context, boolean wifiFirst) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // wifiFirst only takes effect when WIFI is actually connected. Otherwise the mobile APN is
        // read, even while WIFI is the active network.
        if (wifiFirst && info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        NetworkInfo mobile = null;
        try {
            // A null context throws here, is caught and ends with "unknown".
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                // The mobile entry is read even when mobile is not the active network, so the APN
                // may belong to an idle connection.
                mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            }
        } catch (Exception e) {
            // ignore
        }
        if (mobile != null && !TextUtils.isEmpty(mobile.getExtraInfo())) {
            // For mobile networks extraInfo holds the APN name. Lowercasing it keeps comparisons
            // independent of case.
            return mobile.getExtraInfo().toLowerCase(Locale.ENGLISH);
        }
        return "unknown";
    }

    public static boolean isAirPlaneModeOn(Context context) {
        try {
            // A missing setting defaults to 0, which means off.
            return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 是否设置了系统代理
     */
    public static boolean detectIfProxyExist(Context context) {
        // Checks the JVM property first, then the system default host. Either one being non-empty
        // counts as a proxy. The port is ignored.
        String host = System.getProperty("http.proxyHost");
        if (TextUtils.isEmpty(host)) {
            host = Proxy.getDefaultHost();
        }
        return !TextUtils.isEmpty(host);
    }
}

package com.iflytek.statssdk.utils;

import android.content.Context;

import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.statssdk.info.DeviceInfo;

/**
 * Network state of the device, for the interface monitor logs.
 */
public final class DeviceInfoUtils {

    private DeviceInfoUtils() {
    }

    /** Whether a network is available; false before the sdk has a context. */
    public static boolean isNetworkAvailable() {
        Context context = DeviceInfo.getInstance().getContext();
        // Checking the context first keeps NetworkUtils from being called before the sdk has one.
        return context != null && NetworkUtils.isNetworkAvailable(context);
    }

    /**
     * Short description of the network the device is on, such as "_wifi" or "_4g", with
     * "_airplane" added while airplane mode is on.
     */
    public static String getDeviceDetail(Context context) {
        // Each part starts with '_', e.g. "_wifi_airplane", so the result can be appended to
        // another string as is.
        StringBuilder sb = new StringBuilder();
        sb.append('_').append(NetworkUtils.getNetSubName(context));
        if (NetworkUtils.isAirPlaneModeOn(context)) {
            sb.append("_airplane");
        }
        return sb.toString();
    }
}

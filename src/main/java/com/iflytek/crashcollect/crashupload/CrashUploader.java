package com.iflytek.crashcollect.crashupload;

import android.content.Context;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.crashcollect.CrashCollector;
import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.crashcollect.userstrategy.UserStrategy;
import com.iflytek.statssdk.Logger;

/**
 * Sends cached crashes as "crashlognew" logs of the stats sdk, which stores and uploads them with
 * its other logs. The upload type of the current network decides: 0 nothing, 1 real crashes only
 * (no caught exceptions or errors), 2 everything.
 */
public final class CrashUploader {

    private CrashUploader() {
    }

    public static boolean upload(CrashInfo crashInfo) {
        Context context = CrashCollector.getContext();
        // A null record, no context yet, or uploads switched off by the app all end here, before
        // the network is checked.
        if (crashInfo == null || context == null || !UserStrategy.isEnableUpload()) {
            return false;
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return false;
        }
        // Wifi and mobile have separate settings. Any value other than 1 or 2, such as 0 or a
        // negative number, blocks every upload on that network.
        int uploadType = NetworkUtils.isWifiNetworkType(context)
                ? UserStrategy.getUploadTypeByWifi() : UserStrategy.getUploadTypeByMobile();
        boolean allowed = uploadType == 2 || (uploadType == 1 && crashInfo.type != 3 && crashInfo.type != 4);
        if (!allowed || !Logger.isInited()) {
            if (Logging.isDebugLogging()) {
                Logging.d("crashcollector_CrashUploader", "upload skipped, type " + uploadType
                        + ", logger inited " + Logger.isInited());
            }
            return false;
        }
        // Returning true means the log was handed to the stats sdk, not that it has reached a
        // server.
        Logger.onEvent("crashlognew", "crashlognew", null, crashInfo.toJson());
        return true;
    }
}

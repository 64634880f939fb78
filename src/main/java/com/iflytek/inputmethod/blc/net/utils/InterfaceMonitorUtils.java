/*
 * Sends an interface monitoring record to the log agent as JSON under the monitorlog type and
 * minterface name, then releases the record. A null record does nothing, and a record whose JSON
 * is null is still released. The ERROR_TYPE values are public, mutable static ints.
 */
package com.iflytek.inputmethod.blc.net.utils;

import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;
import com.iflytek.statssdk.entity.InterfaceMonitorLog;

import org.json.JSONObject;

public class InterfaceMonitorUtils {

    /**
     * 未知错误
     */
    public static int ERROR_TYPE_UNKNOWN = -1;

    /**
     * 成功
     */
    public static int ERROR_TYPE_SUCCESS = 0;

    /**
     * 网络问题
     */
    public static int ERROR_TYPE_NETWORK = 1;

    /**
     * 网络协议问题
     */
    public static int ERROR_TYPE_HTTP = 2;

    /**
     * 业务错误
     */
    public static int ERROR_TYPE_BIZ = 3;

    public static void collectInterfaceMonitorLog(InterfaceMonitorLog log){
        // A null log or a null toJson result skips collection but not the recycle step below.
        JSONObject json = log != null ? log.toJson() : null;
        if (json != null){
            LogAgent.collectLog("monitorlog","minterface",json);
        }
        if (log != null){
            // A failure while recycling goes to the crash helper instead of propagating, so the
            // caller never sees it.
            try {
                log.tryRecycle();
            }catch (Exception e){
                CrashHelper.throwCatchException(e);
            }

        }
    }

}

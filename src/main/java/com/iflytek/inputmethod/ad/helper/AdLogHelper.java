package com.iflytek.inputmethod.ad.helper;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.inputmethod.blc.entity.BasicInfo;

import java.util.TreeMap;

/**
 * Builds the op-log entries of ads: getting an ad (FT18002), showing it (FT18001), and clicks or
 * closes under the caller's opcode. Empty values are left out.
 */
public class AdLogHelper {

    /**
     * A failure names its reason: the error code when there is one, else the response's status
     * code, else "other".
     */
    public static TreeMap<String, String> getAdGetLog(Context context, String ret, String scene,
            String type, String cost, int errorCode, Object result, String planId) {
        // TreeMap keeps the keys sorted by name.
        TreeMap<String, String> log = buildLog("FT18002", scene, type, planId);
        // d_ret is put even when empty or null, unlike the fields put through putIfNotEmpty.
        log.put("d_ret", ret);
        log.put("d_net", NetworkUtils.NetworkType.getNetworkType(NetworkUtils.getNetSubType(context)));
        putIfNotEmpty(log, "d_cost", cost);
        // A failure reason is added only when ret is exactly "fail".
        if (TextUtils.equals(ret, "fail")) {
            String failure;
            // A nonzero errorCode wins. For example, errorCode 0 with a BasicInfo whose
            // mStatusCode is "500" gives "500".
            if (errorCode != 0) {
                failure = String.valueOf(errorCode);
            } else if (result instanceof BasicInfo && !TextUtils.isEmpty(((BasicInfo) result).mStatusCode)) {
                failure = ((BasicInfo) result).mStatusCode;
            } else {
                failure = "other";
            }
            log.put("d_failure", failure);
        }
        return log;
    }

    public static TreeMap<String, String> getAdShowLog(Context context, String ret, String scene,
            String type, String cost, String planId) {
        TreeMap<String, String> log = buildLog("FT18001", scene, type, planId);
        log.put("d_ret", ret);
        log.put("d_net", NetworkUtils.NetworkType.getNetworkType(NetworkUtils.getNetSubType(context)));
        putIfNotEmpty(log, "d_cost", cost);
        return log;
    }

    /**
     * Only the opcode and ids are logged, with no d_ret, d_net or d_cost.
     */
    public static TreeMap<String, String> getAdClickOrCloseLog(String opcode, String scene,
            String type, String planId) {
        return buildLog(opcode, scene, type, planId);
    }

    private static TreeMap<String, String> buildLog(String opcode, String scene, String type, String planId) {
        TreeMap<String, String> log = new TreeMap<String, String>();
        // The opcode is always put, even when empty.
        log.put("opcode", opcode);
        putIfNotEmpty(log, "d_scene", scene);
        putIfNotEmpty(log, "d_type", type);
        putIfNotEmpty(log, "d_planid", planId);
        return log;
    }

    private static void putIfNotEmpty(TreeMap<String, String> log, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            log.put(key, value);
        }
    }
}

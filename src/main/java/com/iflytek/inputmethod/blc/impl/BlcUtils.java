package com.iflytek.inputmethod.blc.impl;

import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.pb.nano.GetConfigProtos;
import com.iflytek.inputmethod.depend.assist.appconfig.IAppConfig;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * Helpers of the blc requests: the server address of an operation, the config lists of a get-config
 * answer or of a gray-level file, and the data of the permission request.
 */
public class BlcUtils {

    /**
     * Every operation goes to the operation server.
     */
    public static String getUrl(int operationType) {
        // operationType does not change the result: every operation type gets the same
        // "operationblc" address.
        return UrlAddresses.getUrlNonblocking("operationblc");
    }

    /**
     * Puts each config item into configs when its value is a number, else into stringConfigs.
     */
    public static void resolveGetConfigConfig(String tag, Map<String, Integer> configs,
            Map<String, String> stringConfigs, GetConfigProtos.ConfigItem[] items) {
        // A null items array throws NullPointerException. Null entries are skipped.
        for (GetConfigProtos.ConfigItem item : items) {
            if (item != null) {
                putConfig(tag, configs, stringConfigs, item.key, item.value);
            }
        }
    }

    /**
     * Same as above for lines "key=value"; lines without '=' are skipped.
     */
    public static void resolveGetConfigConfig(String tag, Map<String, Integer> configs,
            Map<String, String> stringConfigs, List<String> lines) {
        for (String line : lines) {
            // A null line gives -1. Requiring index > 0 also drops lines that start with '=',
            // since their key would be empty. For example, " a = 3 " gives key "a" and value "3".
            int index = line == null ? -1 : line.indexOf('=');
            if (index > 0) {
                putConfig(tag, configs, stringConfigs, line.substring(0, index).trim(), line.substring(index + 1).trim());
            }
        }
    }

    private static void putConfig(String tag, Map<String, Integer> configs, Map<String, String> stringConfigs,
            String key, String value) {
        // An empty value still passes this check. It fails parseInt, so it is stored in
        // stringConfigs.
        if (TextUtils.isEmpty(key) || value == null) {
            return;
        }
        try {
            // "12" is stored as 12. "1.5" and values outside the int range fail parsing and are
            // kept as strings. A later duplicate key overwrites the earlier one in the same map.
            configs.put(key, Integer.parseInt(value));
        } catch (NumberFormatException e) {
            stringConfigs.put(key, value);
        }
        if (Logging.isDebugLogging()) {
            Logging.d(tag, "config " + key + " = " + value);
        }
    }

    /**
     * The permission request carries the client's uid, version and channel as JSON.
     */
    public static String getPermissionData(IAppConfig appConfig) {
        // Callers get null both for a missing config and for a JSON error.
        if (appConfig == null) {
            return null;
        }
        try {
            JSONObject data = new JSONObject();
            data.put("uid", appConfig.getUid());
            data.put("version", appConfig.getVersion());
            data.put("channel", appConfig.getChannelId());
            return data.toString();
        } catch (JSONException e) {
            return null;
        }
    }
}

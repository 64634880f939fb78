/*
 * Reads and writes service URLs by name in the "url_blc" group through ConfigLoader. A failed read
 * is reported through CrashHelper when debug logging is on, and reads of "adaddr" may have their
 * scheme switched to https.
 */
package com.iflytek.inputmethod.depend.config.urladdress;

import android.text.TextUtils;

import app.ConfigLoader;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;

/**
 * 更友好的操作url配置的接口
 *
 */
public class UrlAddresses {

    /**
     * 获取外部服务的地址
     */
    public static String getUrlNonblocking(String name) {
        String url = ConfigLoader.getValue("url_blc", name);
        if (url == null && Logging.isDebugLogging()) {
            CrashHelper.throwCatchException(new RuntimeException("geturl fail:" + name));
        } else {
            // Only for the name "adaddr" (any case), with BLC value "010080" equal to 1 and a
            // non-empty url: a value starting "http:" is rewritten to start "https:", and one
            // already starting "https" is left as is.
            if ("adaddr".equalsIgnoreCase(name) && BlcConfig.getConfigValue("010080") == 1
                    && !TextUtils.isEmpty(url)) {
                if (url.startsWith("http") && !url.startsWith("https")) {
                    url = url.replaceFirst("http", "https");
                }
            }
        }
        return url;
    }

    /**
     * 设置一个外部服务的地址
     */
    public static void setUrlForServer(String name, String url) {
        // A null or empty url is ignored, so this call never clears a stored value.
        if (!TextUtils.isEmpty(url)) {
            ConfigLoader.setValue("url_blc", name, url);
        }
    }

}

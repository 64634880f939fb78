/*
 * Sends statistics hits as asynchronous GET requests. postStatistics appends client parameters to
 * the URL with packRequest. desPackUrl then moves the whole query string into one encrypted,
 * URL-encoded data parameter. A SimpleGetRequestTask runs the request on AsyncExecutor, so the
 * call returns before the request is made.
 */
package com.iflytek.inputmethod.blc;

import android.content.Context;

import app.SimpleGetRequestTask;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.security.DesUtils;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;
import com.iflytek.inputmethod.blc.net.request.SimpleGetRequest;
import com.iflytek.inputmethod.depend.assist.appconfig.AppEnvironment;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 用于直接打点调用post统计地址的帮助类
 *
 */
public class StatisticsHelper {
    private static final String TAG = "StatisticsHelper";
    /**
     * Key handed to DesUtils.encryptStr for the query string.
     */
    private static final String KEY = "DES_KEY_PLACEHOLDER";

    // 加密的统计url
    private static final String ISDES_URL = "1";

    public static final String AND_STRING = "&";
    public static final String QUESTION_STRING = "?";
    public static final String EQUIL_STRING = "=";
    /**
     * Backslash that escapes "?" for String.split, which takes a regular expression in which "?"
     * alone is a quantifier.
     */
    private static final String LINE_CHARATER = "\\";

    /**
     * 提交到post的统计地址
     *
     * @param url
     */
    public static void postStatistics(String url) {
        SimpleGetRequest request = new SimpleGetRequest();

        String postUrl = packRequest(url);
        String urlDes = desPackUrl(postUrl);

        // The debug log shows the URL before encryption.
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "postStatistics url = " + postUrl);
        }
        request.setUrl(urlDes);

        AsyncExecutor.execute(new SimpleGetRequestTask(request));
    }

    /**
     * 组合统计请求的url地址，在统计地址中添加一些需要的参数
     *
     * @param url
     * @return
     */
    private static String packRequest(String url) {
        StringBuilder builder = new StringBuilder();
        builder.append(url).append(AND_STRING);

        // uid is skipped when null.
        String uid = AssistSettings.getTerminalUID();
        if (uid != null) {
            builder.append("uid").append(EQUIL_STRING)
                    .append(uid).append(AND_STRING);
        }

        Context context = RequestManager.getContext();
        // Without a context only url and uid are added, and the string ends with "&".
        if (context != null) {
            builder.append("imei").append(EQUIL_STRING)
                    .append(AppEnvironment.getInstance(context).getIMEI()).append(AND_STRING);
            builder.append("cv=").append(AppEnvironment.getInstance(context).getVersion())
                    .append(AND_STRING);
            builder.append("df").append(EQUIL_STRING)
                    .append(AppEnvironment.getInstance(context).getChannelId()).append(AND_STRING);
            builder.append("biz=").append(AppEnvironment.getInstance(context).getAid())
                    .append(AND_STRING);
            builder.append("os").append(EQUIL_STRING)
                    .append(AppEnvironment.getInstance(context).getOSID()).append(AND_STRING);
            builder.append("ap").append(EQUIL_STRING)
                    .append(AppEnvironment.getInstance(context).getApnType());
        }

        return builder.toString();
    }

    /**
     * 需要加密的统计url地址转换，将加密信息转到data下
     *
     * @param indeurl
     * @return
     */
    private static String desPackUrl(String indeurl) {
        String urldes = null;
        if (indeurl != null) {
            // Limit 2 splits at the first "?" only; any later "?" stays inside param.
            String[] urls = indeurl.split(StatisticsHelper.LINE_CHARATER + StatisticsHelper.QUESTION_STRING, 2);
            if (urls != null && urls.length >= 2) {
                String preUrl = urls[0];
                String param = urls[1];

                try {
                    // On UnsupportedEncodingException urldes stays null, and the result carries no
                    // data parameter, just preUrl followed by "?key=1".
                    String encrypted = DesUtils.encryptStr(param, KEY);
                    urldes = URLEncoder.encode(encrypted, "utf-8");
                } catch (UnsupportedEncodingException e) {
                }

                StringBuilder builder = new StringBuilder(preUrl);
                builder.append(StatisticsHelper.QUESTION_STRING).append("key").append(StatisticsHelper.EQUIL_STRING).append(ISDES_URL);

                if (urldes != null) {
                    builder.append(StatisticsHelper.AND_STRING);
                    builder.append("data").append(StatisticsHelper.EQUIL_STRING);
                    builder.append(urldes);
                }

                urldes = builder.toString();
            } else {
                // A URL with no "?" is returned as it is, unencrypted; a null input gives null.
                urldes = indeurl;
            }
        }

        return urldes;
    }
}

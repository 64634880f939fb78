/*
 * Collects named request parameters in insertion order and turns them into an HTTP GET query
 * string, with each non-empty value URL-encoded as UTF-8. The static builders fill a fresh
 * instance with device, app and user fields read from an IAppConfig and settings, then call
 * getURLGetParams to append them to a base URL. desPackUrl and basePackUrl take such a finished
 * URL and replace everything after its first '?' with a DES- or Base64-packed form.
 */
package com.iflytek.inputmethod.blc.entity;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.security.Base64Utils;
import com.iflytek.common.util.security.DesUtils;
import com.iflytek.common.util.time.TimeUtils;
import com.iflytek.inputmethod.depend.assist.appconfig.IAppConfig;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;

/**
 * [协议参数类，包含功能描述]
 */
public class ProtocolParams {

    private static final String TAG = "ProtocolParams";

    /**
     * Key handed to DesUtils.encryptStr in desPackUrl.
     */
    private static String DES_PWSD = "DES_KEY_PLACEHOLDER";
    /**
     * Joined with "?" to form the regex "\\?", which matches a literal question mark in
     * String.split.
     */
    private static final String LINE_CHARATER = "\\";
    /**
     * Sent as the "key" value by desPackUrl.
     */
    private static final String ISDES_URL = "1"; //1 为des加密传输，0 为不是

    /**
     * 开始
     */
    public static final String QUESTION_STRING = "?";
    /**
     * 拼接&
     */
    public static final String AND_STRING = "&";

    /**
     * Holds the parameters in the order they were added, which is the order they appear in the
     * query string; duplicate names are kept.
     */
    private ArrayList<ProtocolParam> mParams;


    /**
     * <p>分析过的http的参数</p>
     */
    public ProtocolParams() {
        mParams = new ArrayList<ProtocolParam>();
    }


    /**
     * Method: addIntParam
     * <p>将int类型的参数添加到参数集合中</p>
     */
    public void addIntParam(String aszName, int anValue) {
        mParams.add(new ProtocolParam(this, aszName, String.valueOf(anValue)));
    }

    /**
     * Method: addLongParam
     * <p>将long类型的参数添加到参数集合中</p>
     */
    public void addLongParam(String aszName, long anValue) {
        mParams.add(new ProtocolParam(this, aszName, String.valueOf(anValue)));
    }

    /**
     * Method: addStringParam
     */
    public void addStringParam(String aszName, String aszValue) {
        mParams.add(new ProtocolParam(this, aszName, aszValue));
    }

    /**
     * Method: addBooleanParam
     */
    public void addBooleanParam(String aszName, boolean anValue) {
        mParams.add(new ProtocolParam(this, aszName, anValue ? "true" : "false"));
    }

    public void addDateParam(String aszName, Date aValue) {
        // The date goes in as TimeUtils' formatted text of its millisecond time; a null date
        // throws here.
        mParams.add(new ProtocolParam(this, aszName, TimeUtils.getSimpleDateFormatTime(aValue.getTime())));
    }

    /**
     * Returns the list itself, so changes made by a caller show up in later query strings.
     */
    public ArrayList<ProtocolParam> getParams() {
        return mParams;
    }

    /**
     * [以Get方式请求组合url参数，包含功能描述]
     *
     * @param szURL
     * @return 返回拼接好的url [返回类型说明]
     */
    public String getURLGetParams(String szURL) {
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append(szURL);
        sBuilder.append(QUESTION_STRING);
        // The '&' goes before every pair except the first, so three pairs give "url?a=1&b=2&c=3".
        for (int index = 0; index < mParams.size(); index++) {
            if (index != 0)// 不是第一位，则前面拼接&
            {
                sBuilder.append(AND_STRING);
            }
            try {
                // An empty or null value yields a bare "name=" rather than encoding the value.
                if (TextUtils.isEmpty(mParams.get(index).mValue)) {
                    sBuilder.append(mParams.get(index).mName);
                    sBuilder.append("=");
                } else {
                    sBuilder.append(mParams.get(index).mName);
                    sBuilder.append("=");
                    // URLEncoder turns "x y" into "x+y" and "a&b" into "a%26b", so a value can't
                    // break the pair layout.
                    sBuilder.append(URLEncoder.encode(mParams.get(index).mValue, "utf-8"));
                }
            } catch (UnsupportedEncodingException e) {
            }
        }
        Logging.d(TAG, sBuilder.toString());
        return sBuilder.toString();
    }

    /**
     * [构造变的一些变参（如imei），包含功能描述]
     *
     * @param url
     * @param username
     * @param packagename
     * @return [返回类型说明]
     */
    public static String buildUrlParams(String url, String username, String packagename, IAppConfig appConfig) {
        return buildUrlParams(url, username, packagename, "", appConfig);
    }

    /**
     * [构造变的一些变参（如imei），包含功能描述]
     *
     * @param url
     * @param username
     * @param packagename
     * @param mobile
     * @return [返回类型说明]
     */
    public static String buildUrlParams(String url, String username, String packagename,
                                        String mobile, IAppConfig appConfig) {
        // Without a config there is nothing to build, and null is passed on to callers such as
        // buildLoginUrlParams.
        if (appConfig == null) {
            return null;
        }
        ProtocolParams params = new ProtocolParams();
        params.addStringParam("Aid", appConfig.getAid());
        params.addStringParam("IMEI", appConfig.getIMEI());
        params.addStringParam("IMSI", appConfig.getIMSI());
        params.addStringParam("Caller", appConfig.getCaller());
        params.addStringParam("OSId", appConfig.getOSID());
        params.addStringParam("Ua", appConfig.getUserAgent());
        params.addStringParam("Version", appConfig.getVersion());
        params.addStringParam("Sid", appConfig.getSid());
        params.addStringParam("Ap", appConfig.getAllApnType().toString());
        params.addStringParam("Uid", AssistSettings.getTerminalUID());
        params.addStringParam("df", appConfig.getChannelId());
        // Sends "2" when dark mode is on and "1" when it is off.
        params.addStringParam("mode", RunConfig.isDarkModeEnabled() ? "2" : "1");
        params.addStringParam("Auth_type", "sdk");

        // Optional fields are added only when they have text, so empty ones are left out of the
        // URL altogether.
        if (!TextUtils.isEmpty(username)) {
            params.addStringParam("UserName", username);
        }
        if (!TextUtils.isEmpty(packagename)) {
            params.addStringParam("PkgName", packagename);
        }
        if (!TextUtils.isEmpty(mobile)) {
            params.addStringParam("Mobile", mobile);
        }
        String szUserID = appConfig.getUserId();
        if (!TextUtils.isEmpty(szUserID)) {
            params.addStringParam("userid", szUserID);
        }
        return params.getURLGetParams(url);
    }

    /**
     * The login page's GET parameters: those of buildUrlParams plus the login type.
     */
    public static String buildLoginUrlParams(Context context, String url, String username, String packagename,
                                             String mobile, String loginType, IAppConfig appConfig) {
        // The five-argument buildUrlParams builds the base string; its null result and an empty
        // login type are both returned as they are.
        String params = buildUrlParams(url, username, packagename, mobile, appConfig);
        if (params == null || TextUtils.isEmpty(loginType)) {
            return params;
        }
        // LoginType is appended directly to the built string as the last pair.
        return params + AND_STRING + "LoginType=" + loginType;
    }

    /**
     * Uses the same common fields as buildUrlParams minus mode and Auth_type, adds the numeric
     * type, and has no null check on appConfig.
     */
    public static String buildFeedBackUrlParams(String url, int type, String username,
                                                IAppConfig appConfig) {
        ProtocolParams params = new ProtocolParams();
        params.addStringParam("Aid", appConfig.getAid());
        params.addStringParam("IMEI", appConfig.getIMEI());
        params.addStringParam("IMSI", appConfig.getIMSI());
        params.addStringParam("Caller", appConfig.getCaller());
        params.addStringParam("OSId", appConfig.getOSID());
        params.addStringParam("Ua", appConfig.getUserAgent());
        params.addStringParam("Version", appConfig.getVersion());
        params.addStringParam("Sid", appConfig.getSid());
        params.addStringParam("Ap", appConfig.getAllApnType().toString());
        params.addStringParam("Uid", AssistSettings.getTerminalUID());
        params.addStringParam("df", appConfig.getChannelId());
        params.addStringParam("type", String.valueOf(type));
        if (!TextUtils.isEmpty(username)) {
            params.addStringParam("UserName", username);
        }

        String szUserID = appConfig.getUserId();
        if (!TextUtils.isEmpty(szUserID)) {
            params.addStringParam("userid", szUserID);
        }
        return params.getURLGetParams(url);
    }

    public static String buildRecommendUrlParams(String url, String username, IAppConfig appConfig) {
        ProtocolParams params = new ProtocolParams();
        params.addStringParam("Aid", appConfig.getAid());
        params.addStringParam("IMEI", appConfig.getIMEI());
        params.addStringParam("IMSI", appConfig.getIMSI());
        params.addStringParam("Caller", appConfig.getCaller());
        params.addStringParam("OSId", appConfig.getOSID());
        params.addStringParam("Ua", appConfig.getUserAgent());
        params.addStringParam("Version", appConfig.getVersion());
        params.addStringParam("Sid", appConfig.getSid());
        params.addStringParam("Ap", appConfig.getAllApnType().toString());
        params.addStringParam("Uid", AssistSettings.getTerminalUID());
        params.addStringParam("df", appConfig.getChannelId());
        // Always sends isFilter=1, which is what sets these parameters apart from the feedback
        // set.
        params.addIntParam("isFilter", 1);
        if (!TextUtils.isEmpty(username)) {
            params.addStringParam("UserName", username);
        }

        String szUserID = appConfig.getUserId();
        if (!TextUtils.isEmpty(szUserID)) {
            params.addStringParam("userid", szUserID);
        }
        return params.getURLGetParams(url);
    }

    /**
     * [Url加密，包含功能描述]
     *
     * @param src
     * @return [返回类型说明]
     */
    public static String desPackUrl(String src) {
        // A null URL gives null, and a URL with no '?' is returned unchanged.
        if (src == null) {
            return null;
        }

        String regExpr = LINE_CHARATER + QUESTION_STRING;

        // A limit of 2 splits only at the first '?', so any later '?' stays in the body that gets
        // encrypted.
        String[] url_split = src.split(regExpr, 2);
        if (url_split == null || url_split.length < 2) {
            return src;
        }

        String head = url_split[0];
        String body = url_split[1];
        String encodeDesBody = null;
        try {
            // The whole query string is DES-encrypted and the ciphertext is then URL-encoded so it
            // can sit in a query value.
            String encodeBody = DesUtils.encryptStr(body, DES_PWSD);
            encodeDesBody = URLEncoder.encode(encodeBody, "utf-8");
        } catch (UnsupportedEncodingException e) {
        }
        StringBuilder builder = new StringBuilder();
        builder.append(head);
        builder.append(QUESTION_STRING);
        builder.append("key=");
        builder.append(ISDES_URL);

        // If encoding failed, only "key=1" is sent with no data pair; for "h?a=1&b=2" the normal
        // output is "h?key=1&data=<encoded ciphertext>".
        if (encodeDesBody != null) {
            builder.append(AND_STRING);
            builder.append("data=");
            builder.append(encodeDesBody);
        }

        return builder.toString();
    }

    /**
     * [base加密，包含功能描述]
     *
     * @param src
     * @return [返回类型说明]
     */
    public static String basePackUrl(String src) {
        if (src == null) {
            return null;
        }

        String regExpr = LINE_CHARATER + QUESTION_STRING;

        String[] urlSplit = src.split(regExpr, 2);
        if (urlSplit == null || urlSplit.length < 2) {
            return src;
        }

        String head = urlSplit[0];
        String body = urlSplit[1];
        String encodeBase64Body = null;

        // The query text is turned into bytes with the platform default charset, then
        // Base64-encoded.
        encodeBase64Body = Base64Utils.encode(body.getBytes());
        StringBuilder builder = new StringBuilder();
        builder.append(head);

        // For "h?a=1" this gives "h?c=" followed by the Base64 of "a=1"; the Base64 text is not
        // URL-encoded.
        if (encodeBase64Body != null) {
            builder.append(QUESTION_STRING);
            builder.append("c=");
            builder.append(encodeBase64Body);
        }

        return builder.toString();
    }

}

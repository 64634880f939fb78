/*
 * Builds the query parameters and URLs used to open the feedback page. getFeedbackParam collects
 * device and app details from an IAppConfig, plus settings values, into a HashMap. It adds user
 * id, type, data type and error code only when they pass their checks. getFeedbackUrl then joins a
 * base URL with those pairs as a query string. A second getFeedbackUrl appends client version and
 * user agent to an existing URL.
 */
package com.iflytek.inputmethod.depend.feedback;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.assist.appconfig.AppConfig;
import com.iflytek.inputmethod.depend.assist.appconfig.IAppConfig;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 反馈入口帮助类
 *
 */
public class FeedbackUtils {

    private static final String TAG = "FeedbackUtils";

    /**
     * Query keys written by getFeedbackParam; each maps to one value taken from IAppConfig or from
     * settings.
     */
    private static final String ANDROID_ID = "androidid";

    private static final String AP = "ap";

    private static final String APPID = "aid";

    private static final String DF = "df";

    private static final String IMSI = "imsi";

    private static final String IMEI = "imei";

    private static final String UID = "uid";

    private static final String USER_AGENT = "ua";

    private static final String VERSION = "version";

    private static final String USERID = "userid";

    private static final String OSID = "osid";

    private static final String IS_TIP = "istip";

    private static final String TYPE = "type";

    private static final String DATA_TYPE = "data_type";

    private static final String ERROR_CODE = "error_code";

    /**
     * 语音转错误
     */
    public static final int DATA_TYPE_VOICE_ERROR = 1;

    /**
     * wrong word
     */
    public static final int DATA_TYPE_WRONG_WORD = 4;

    /**
     * 皮肤求她
     */
    public static final int DATA_TYPE_SKIN_SEEK = 0;

    /**
     * 皮肤保存失败
     */
    public static final int DATA_TYPE_SKIN_ERROR = 3;

    /**
     * 类型--语音错误
     */
    public static final String TYPE_VOICE = "voice";

    /**
     * 类型--皮肤
     */
    public static final String TYPE_SKIN = "skin";

    /**
     * Passed as type alongside TYPE_SKIN and TYPE_VOICE; getFeedbackParam copies any non-empty
     * type unchanged.
     */
    public static final String TYPE_OTHER = "other";

    /**
     * 获取反馈的URL
     * 
     * @param basicUrl 反馈的基础URL
     * @param feedbackParam 反馈参数
     * @return
     */
    public static String getFeedbackUrl(String basicUrl, Map<String, String> feedbackParam) {
        // Returns an empty string, not null, when basicUrl is empty or the map is null or empty.
        String url = "";
        if (!TextUtils.isEmpty(basicUrl) && feedbackParam != null && feedbackParam.size() > 0) {
            StringBuilder sb = new StringBuilder();
            sb.append(basicUrl).append("?");
            // Pairs follow the map's iteration order, which for a HashMap is unspecified; a null
            // value is written as the text null.
            for (Map.Entry<String, String> entry : feedbackParam.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                sb.append(key).append("=").append(value).append("&");
            }
            // Drops the trailing separator. Example: base u with {type=skin} gives u?type=skin.
            if (sb.toString().endsWith("&")) {
                sb.deleteCharAt(sb.lastIndexOf("&"));
            }
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "feedback url: " + sb.toString());
            }
            url = sb.toString();
        }
        return url;
    }

    public static String getFeedbackUrl(Context context, AssistProcessService assistService, String url) {
        // 返回到提交页面要增加参数：客户端版本作为clientversion参数，客户端ua作为clientua参数。
        IAppConfig appConfig = new AppConfig(context, assistService.getAppConfig());
        // Joins with &, so url is expected to already contain a query string.
        String feedbackUrl = url + "&clientversion=" + appConfig.getVersion() + "&clientua=" + appConfig.getUserAgent();
        return feedbackUrl;
    }

    /**
     * 获取反馈参数
     * 
     * @param appConfig 应用控制类,通过{@link AppConfig}设置
     * @param isTip 是否提示
     * @param type 错误信息的类型，可用常量如下：{@link #TYPE_SKIN}, {@link #TYPE_VOICE}, {@link #TYPE_OTHER}
     * @param dataType 额外参数，可选
     * @return 返回反馈参数
     */
    public static Map<String, String> getFeedbackParam(IAppConfig appConfig, int isTip, String type, int dataType,
            int errorCode) {
        // Shorter form: the error code becomes its decimal string, and no user id is added.
        return getFeedbackParam(appConfig, isTip, type, dataType, String.valueOf(errorCode), null);
    }

    public static Map<String, String> getFeedbackParam(IAppConfig appConfig, int isTip, String type, int dataType,
            String errorCode, String userId) {
        // A new map is built on each call, so callers may change the result freely.
        Map<String, String> map = new HashMap<String, String>();

        map.put(ANDROID_ID, appConfig.getAndroidId());
        map.put(AP, appConfig.getNetSubName());
        map.put(APPID, appConfig.getAid());
        map.put(DF, appConfig.getChannelId());
        map.put(IMEI, appConfig.getIMEI());
        map.put(IMSI, appConfig.getIMSI());
        map.put(UID, AssistSettings.getTerminalUID());
        map.put(USER_AGENT, appConfig.getUserAgent());
        map.put(VERSION, appConfig.getVersion());
        // mode is "2" while dark mode is enabled, otherwise "1".
        String mode = (RunConfig.isDarkModeEnabled()) ? "2" : "1";
        map.put("mode", mode);

        // userid and type are added only when non-empty; the keys put above and osid and istip
        // below are always present.
        if (!TextUtils.isEmpty(userId)) {
            map.put(USERID, userId);
        }
        map.put(OSID, appConfig.getOSID());
        map.put(IS_TIP, String.valueOf(isTip));

        if (!TextUtils.isEmpty(type)) {
            map.put(TYPE, type);
        }

        // 数据类型常量见FeedBackUtils中常量值
        if ((dataType >= DATA_TYPE_SKIN_SEEK && dataType <= DATA_TYPE_SKIN_ERROR)
                || dataType == DATA_TYPE_WRONG_WORD) {
            map.put(DATA_TYPE, String.valueOf(dataType));

            // Only the voice-error and skin-error types carry an error code, which is null if the
            // six-argument form is given null.
            if (dataType == DATA_TYPE_VOICE_ERROR || dataType == DATA_TYPE_SKIN_ERROR) {
                map.put(ERROR_CODE, errorCode);
            }
        }

        return map;
    }
}

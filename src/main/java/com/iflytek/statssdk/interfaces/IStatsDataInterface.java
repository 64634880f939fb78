package com.iflytek.statssdk.interfaces;

import android.content.Context;
import com.iflytek.statssdk.config.getdc.GetDcConfig;
import com.iflytek.statssdk.entity.AnonUserInfo;
import com.iflytek.statssdk.entity.LogEntity;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

/**
 * Implemented by the host app. The getters supply values and logs the sdk reads, and the on*
 * methods receive results the sdk obtains, such as the uid, anonymous user info, dc configs and AB
 * test plans.
 */
public interface IStatsDataInterface {
    Map<String, String> getExtraParams(final Context context, final String dbName);
    String getChannelId(final Context context);
    String getOriginChannelId(final Context context);
    String getBundleInfo(final Context context);
    String getHisUid(final Context context);
    JSONObject getHisActiveLog(final Context context);
    boolean isBlcEnable();
    boolean isActiveBlcEnable();
    boolean isActiveLogRealTime();
    boolean getStatItemValue(final Context context, final String key);
    Map<String, String> getUploadLogExtraParams(final Context context, final String sendFlagKey);
    Map<String, Object> getExtrasStatItems(Context context);
    void onUid(final String uid);
    void onAnonUserInfo(final AnonUserInfo info);
    void onGetDcConfig(final Map<String, GetDcConfig> configs);
    void onLoggerInited();
    String getIpByHost(String host);
    boolean isOldLogProcessDone(Context context);
    List<LogEntity> getCommonTextLog();
    List<LogEntity> getBlobLog();
    List<LogEntity> getStatsLog();
    List<LogEntity> getMonitorLog();
    List<LogEntity> getNewUserLog();
    void processLogDone(Context context);
    void onABTestPlan(JSONObject abPlan, String planId);
    String getABTestUrl();
    int getDefaultABTestIntervalHour();
}

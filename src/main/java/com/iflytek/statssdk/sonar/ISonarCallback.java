package com.iflytek.statssdk.sonar;

import android.content.Context;
import android.util.Pair;

import java.util.Map;

import org.json.JSONObject;

/**
 * sonar模块从统计sdk获取配置、交回数据的接口
 */
public interface ISonarCallback {

    /**
     * Returns the config values for the given key, for use by the sonar module.
     */
    Map<String, String> getSonarConfigs(Context context, String key);

    /**
     * Receives data produced by the sonar module.
     */
    void onSonarData(JSONObject data);

    /** sonar处理线程的名称和优先级 */
    Pair<String, Integer> getHandlerConfigs();

    boolean isDebugMode();

    String getAppVersion();

    String getAppChannel();
}

package com.iflytek.inputmethod.smart.api.interfaces;

import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.inputmethod.depend.assist.appconfig.IAppConfig;

/**
 * What the pinyin cloud decoder asks of its host: settings, network, server address and statistics.
 */
public interface PinyinCloudCallback {
    int getPinyinCloudSettings();

    int getBlcConfigValue(String key);

    NetworkUtils.NetWorkState getNetworkState();

    boolean isFastNetwork();

    IAppConfig getAppConfig();

    String getPycldUrl();

    void collectStatLog(String code, int count);

    void collectStatLog(String logName, String code, int count);
}

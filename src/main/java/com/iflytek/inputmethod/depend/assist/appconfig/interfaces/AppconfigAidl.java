package com.iflytek.inputmethod.depend.assist.appconfig.interfaces;

/**
 * The assist process's app configuration (device, network, version and account values) as other
 * processes read it; AppConfig wraps it as an IAppConfig.
 */
public interface AppconfigAidl {

    String getNetSubName();

    /**
     * AppConfigWrapper answers 0 for the int getters and null for the string getters when the
     * assist process cannot be reached.
     */
    int getNetSubType();

    String getApnType();

    String getAllApnType();

    String getVersion();

    int getVersionCode();

    String getIMSI();

    String getIMEI();

    String getUid();

    String getCaller();

    String getUserAgent();

    String getSid();

    String getLoginSid();

    String getChannelId();

    String getUserName();

    String getUserId();

    String getSymResolution();
}

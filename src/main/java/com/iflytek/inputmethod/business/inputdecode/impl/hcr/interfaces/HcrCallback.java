package com.iflytek.inputmethod.business.inputdecode.impl.hcr.interfaces;

import com.iflytek.business.operation.entity.AppConfig;

/**
 * HCR的回调接口，提供外部配置信息。
 */
public interface HcrCallback {

    /**
     * Returns the app configuration used by HCR; the interface itself places no rule on whether it
     * may be null.
     */
    public AppConfig getAppConfig();

    /**
     * Hcr是否支持手势类识别
     * @return 是否支持Hcr手势类识别
     */
    public boolean isGestureEnable();

    /**
     * 获取HCR的识别模式。
     * 可以为在线、离线、在线/离线自动选择
     *
     * @return hcr engine type
     */
    public int getHcrEngineMode();

    /**
     * 获取HCR在线识别时，是否联想
     */
    public boolean getNetHcrComposeFlag();

    /**
     * 获取HCR繁简体转换信息
     */
    public int getCodeConvertType();

}

package com.iflytek.statssdk.interfaces;

import android.content.Context;

/**
 * 应用侧日志配置，由sdk在初始化时通过反射加载并调用
 */
public interface ILogConfig {

    /**
     * Runs during sdk initialization; apply settings to the given configuration here.
     */
    void initConfig(Context context, ILogConfiguration configuration);
}

package com.iflytek.inputmethod.plugin.interfaces;

/**
 * 插件初始化完成的通知
 */
public interface IPluginInitFinish {

    /**
     * Takes no argument. Only the finish is reported, not whether it succeeded.
     */
    void onFinish();
}

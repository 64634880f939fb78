/*
 * Declares two void methods for implementers: one takes an id string, the other takes no
 * arguments.
 */
package com.iflytek.inputmethod.depend.assist.settings;

/**
 * 辅助配置
 */
public interface IAssistSettings {

    public void setUserId(String id);

    public void syncSettingsComplete();
}

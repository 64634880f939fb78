/*
 * String tags naming the situations in which the operation server may be called, such as alarms,
 * user actions, focus or network changes, and configuration fetches.
 */
package com.iflytek.inputmethod.blc.entity;

/**
 * What scene we can visit operation server.
 */
public interface OperationCallScene {

    String UNDEFINE = "undefine";
    String ALARM = "alarm";
    String SPLASH_TRIGGER = "splash_trigger";
    String ANONLOGIN_TRIGGER = "anonlogin_trigger";
    String SYNC_CONTACTS_TRIGGER = "sync_contacts_trigger";
    /**
     * The constant name and its string value are spelled differently; code matching on the string
     * must use the value.
     */
    String PENSONAL_SPEECH_TRIGGER = "personal_speech_trigger";
    String VERSION_CHANGED_TRIGGER = "version_changed_trigger";
    String USER_TRIGGER = "user_trigger";//用户触发触动
    String NETWORK_CHANGE = "network_change";
    String FOCUS_CHANGE = "focus_change";//获取焦点
    String NOTICE_GET_CONFIG = "notice_get_config";//提取配置
}

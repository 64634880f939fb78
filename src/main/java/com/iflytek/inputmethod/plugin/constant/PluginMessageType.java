/*
 * Integer codes 1 to 4 for the plugin install, enable, uninstall and disable messages.
 */
package com.iflytek.inputmethod.plugin.constant;

/**
 * 插件消息类型
 */
public class PluginMessageType {
    public static final int MSG_PLUGIN_INSTALL =1;
    public static final int MSG_PLUGIN_ENABLE = 2;
    public static final int MSG_PLUGIN_UNINSTALL = 3;
    public static final int MSG_PLUGIN_DISABLE = 4; //停用
}

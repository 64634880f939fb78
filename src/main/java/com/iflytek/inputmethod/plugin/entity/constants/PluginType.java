/*
 * Integer codes for plugin types, with one helper that classifies a code as an APK plugin by
 * testing its 0x100 bit.
 */
package com.iflytek.inputmethod.plugin.entity.constants;

/**
 * 插件类型
 * 
 */
public class PluginType
{
    /* 无效的插件类型 */
    public static final int          UNDEFINED         = -1;

    /* 未知或没有识别的插件类型 */
    public static final int          COMMON            = 0;

    /*
     * 插件类型定义 ：含有 0x100 位的类型会被判定为APK插件
     */

    /* 插件类型：win8手写连笔 */
    public static final int          HANDWRITING_BRUSH = 0x11;

    /* 插件类型：键音 */
    public static final int          KEY_SOUNDER       = 0x12;

    /* 多媒体输入插件类型 */
    public static final int          MULTIMEDIA_INPUT  = 0x14;

    /* 离线识别插件 */
    public static final int          OFFLINE_SPEECH    = 0x15;

    /* 插件类型：皮肤转换 */
    public static final int          SKIN_CONVERT      = 0x16;
    /* 插件类型：候选串转换 */
    public static final int          EXP_CONVERT       = 0x19;

    /* 插件类型：皮肤编辑 */
    public static final int          SKIN_EDIT         = 0x18;

    /* 插件类型：输入法助手 */
    public static final int          INPUT_HELPER      = 0x119;

    /**
     * 插件类型：输入合作伙伴插件
     */
    public static final int          IME_INPUT         = 0x17;

    /**
     * 是否APK插件
     */
    public static boolean isApkPlugin(int pluginType)
    {
        // Only the 0x100 bit is tested, so INPUT_HELPER (0x119) returns true, while IME_INPUT
        // (0x17) and SKIN_EDIT (0x18) return false; among the positive constants here only
        // INPUT_HELPER carries that bit.
        if ((pluginType & 0x100) == 0x100)
        {
            return true;
        }
        return false;
    }
}

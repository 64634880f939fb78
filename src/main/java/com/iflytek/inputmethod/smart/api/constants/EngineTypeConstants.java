package com.iflytek.inputmethod.smart.api.constants;

/**
 * 引擎的类型常量.
 */
public class EngineTypeConstants {
    /** 智能引擎类型值 */
    public static final int ENGINE_TYPE_SMART = 0;

    /** 日语引擎类型值 */
    public static final int ENGINE_TYPE_JAPAN = 1;

    /** 韩语引擎类型值 */
    public static final int ENGINE_TYPE_KOREAN = 2;
}

package com.iflytek.inputmethod.business.inputdecode.impl.keystoke.entity;

/**
 * 类别词语状态类
 */
public class ClassDictState {

    /**
     * 状态类别掩码
     */
    public static final int CORRECT_MASK = 0xf0;
    /**
     * 子状态掩码
     */
    public static final int SUBSTATE_MASK = 0xf;

    /**
     * 正确状态掩码值
     */
    public static final int CORRECT_STATE = 0;
    /**
     * 已加载状态掩码值
     */
    public static final int CORRECT_LOADED = CORRECT_STATE + 1;
    /**
     * 未加载状态掩码值
     */
    public static final int CORRECT_NOT_LOADED = CORRECT_STATE + 2;
    /**
     * 未正确状态掩码值
     */
    public static final int INCORRECT_STATE = CORRECT_STATE + 0x10;
    /**
     * 文件损坏
     */
    public static final int INCORRECT_BAD_FILE = INCORRECT_STATE + 1;
    /**
     * 词典版本过高
     */
    public static final int INCORRECT_VERSION_HIGH = INCORRECT_STATE + 2;
    /**
     * 词典版本过低
     */
    public static final int INCORRECT_VERSION_LOW = INCORRECT_STATE + 3;
    /**
     * 达到上限
     */
    public static final int INCORRECT_REACH_MAX = INCORRECT_STATE + 4;
    /**
     * 存在同名词典
     */
    public static final int INCORRECT_EXIST_SAME = INCORRECT_STATE + 5;
    /**
     * 其它
     */
    public static final int INCORRECT_OTHER = INCORRECT_STATE + 0xf;
    /**
     * 网络词典状态掩码值
     */
    public static final int NETWORK_STATE = CORRECT_STATE + 0x20;

}

package com.iflytek.inputmethod.newui.entity.state.impl;

/**
 * Ordinals double as the type codes that getSlotCount switches on. Reordering or inserting
 * constants changes the slot count every later mode receives.
 */
public enum InputModeType {
    Edit_Property, // 编辑动态属性 /enter/space
    Edit_Action, // 编辑删除动作/insert
    Keyboard_Type, // 键盘类型大写/小写/符号
    Lock_State, // 加密/非加密
    Select_State, // 是否是当前选择键
    Input_Method, // 当前输入法
    Input_Panel, // 输入法面板类型 /auto/step
    Input_Layout, // 输入法排版dsf/zcx
    Input_State, // 输入法语音/手写
    Input_Type, // 12/26/26all/english
    Other_Method, // 非当前输入法
    Other_Layout, // 其它排版
    Notice_State, // 通知状态
    Assist_Type, // 功能按键状态
    Associative_Word_Key_State_Type; // 联想词键按下状态

    /**
     * Equals the number of declared constants, currently 15.
     */
    public static int count() {
        return values().length;
    }

    /**
     * Number of state values available for the mode type with the given ordinal, 0 for unknown types.
     */
    public static int getSlotCount(int type) {
        int instantiateCount = 0;
        // Cases are keyed by ordinal; for example, 9 is Input_Type and gets 21 slots. Any ordinal
        // without a case, including a negative one, yields 0.
        switch (type) {
            case 8:
                instantiateCount = 7;
                break;
            case 7:
                instantiateCount = 4;
                break;
            case 1:
                instantiateCount = 6;
                break;
            case 13:
                instantiateCount = 3;
                break;
            case 5:
                instantiateCount = 8;
                break;
            case 9:
                instantiateCount = 21;
                break;
            case 3:
            case 2:
            case 4:
            case 14:
            case 10:
            case 11:
            case 12:
                instantiateCount = 2;
                break;
            case 0:
                instantiateCount = 9;
                break;
            case 6:
                instantiateCount = 10;
                break;
            default:
        }
        return instantiateCount;
    }
}

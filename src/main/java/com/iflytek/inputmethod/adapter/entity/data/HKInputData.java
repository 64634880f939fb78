/*
 * Describes one request to HKAdapterData.resolveInput. It is either a kind-1 property query, whose
 * value is a setting name, or a key press set through setInput with a key code, engine state,
 * press type and action type.
 */
package com.iflytek.inputmethod.adapter.entity.data;

import com.iflytek.inputmethod.newui.entity.state.condition.InputState;

public final class HKInputData {

    /**
     * 输入码的类型，如获得的键盘内码，虚键码，或者自定义动作
     * 
     */
    public enum CodeType {
        SCAN_CODE, KEY_CODE, MAP_CODE;
    }

    /**
     * 按键的type，如点击，长按，双击
     * 
     */
    public enum PressType {
        CLICK, LONG_PRESS, DOUBLE_CLICK;
    }

    /**
     * <code>kind</code>:输入数据的 数据种类 , 0/1, 0表示按键
     */
    private int kind = 0;

    /**
     * <code>codeType</code>:输入数据的码的类型，如键盘内码
     */
    private CodeType codeType = CodeType.KEY_CODE;

    /**
     * <code>state</code>:这次输入的引擎状态
     */
    private InputState state;

    /**
     * <code>value</code>:输入数据值
     */
    private Object value;

    /**
     * <code>pressType</code>:这次输入的按键类型，如点击、长按或双击
     */
    private PressType pressType;

    /**
     * <code>actionType</code>:这次输入的动作类型，如按下，抬起
     */
    private AdapterKey.ActionType actionType;

    public final int getKind() {
        return this.kind;
    }

    /**
     * Setting 1 makes resolveInput read the value as a property name instead of a key code.
     * setInput does not reset it.
     */
    public final void setKind(int kind) {
        this.kind = kind;
    }

    public final InputState getInputState() {
        return this.state;
    }

    public final Object getValue() {
        return this.value;
    }

    public final void setValue(Object value) {
        this.value = value;
    }

    public final PressType getPressType() {
        return this.pressType;
    }

    public final CodeType getCodeType() {
        return this.codeType;
    }

    public final AdapterKey.ActionType getActionType() {
        return this.actionType;
    }

    /**
     * <code>setInput</code>:设置一次按键输入
     * @param state
     * @param code
     * @param pressType
     * @param actionType
     *        1为抬起，0为按下
     */
    public final void setInput(InputState state, int code, PressType pressType, int actionType) {
        // The code type is always set to KEY_CODE, so this method never produces a scan-code or
        // action-name lookup.
        this.state = state;
        this.value = code;
        this.pressType = pressType;
        // 这里只用到键码
        this.codeType = CodeType.KEY_CODE;
        // An actionType other than 0 or 1 leaves the previous value. That value is initially null,
        // and a null matches only BOTH_SUIT keys.
        if (actionType == 1) {
            this.actionType = AdapterKey.ActionType.UP_SUIT;
        } else if (actionType == 0) {
            this.actionType = AdapterKey.ActionType.DOWN_SUIT;
        }
    }

}

/*
 * Holds one key defined by an application adapter: how it is handled, its text output, engine
 * sequence, mapped key code, and the press and action types it responds to. Integer setters turn
 * numeric codes into enums. Codes outside the known values either leave the old value or fall back
 * to a default. HKAdapterData.resolveInput compares a key's press and action types against the
 * incoming input to pick it.
 */
package com.iflytek.inputmethod.adapter.entity.data;

import java.util.Arrays;

/**
 * 应用适配器定义的按键
 * 
 */
public final class AdapterKey {
    /**
     * <code>handleType</code>:按键的处理方式，分为不处理- {@link HandleType#NO_HANDLE}
     * 、默认处理- {@link HandleType#DEFAULT_HANDLE} 、系统处理 - {@link HandleType#SYSTEM_HANDLE} 。
     * 
     */
    private HandleType handleType;

    /**
     * <code>keyText</code>:按键的输入文本
     * 
     */
    private String keyText;

    /**
     * <code>textInput</code>:按键输入的文本
     * 
     */
    private String[] textInput;

    /**
     * <code>engineSequence</code>:按键的引擎序列
     * 
     */
    private String engineSequence;

    /**
     * <code>extraValue</code>:按键的扩展值
     * 
     */
    private String extraValue;

    /**
     * <code>pressType</code>:按键按下的type，如点击，长按，双击.
     */
    private HKInputData.PressType pressType = HKInputData.PressType.CLICK;

    /**
     * <code>mapKeyCode</code>:该按键对应的KeyCode.
     */
    private int mapKeyCode;

    /**
     * <code>actionType</code>:按键的动作type，如按下，抬起，或两者皆可.
     */
    private ActionType actionType = ActionType.BOTH_SUIT;

    /**
     * Starts as BOTH_SUIT, which resolveInput accepts for either a down or an up input.
     */
    public final ActionType getActionType() {
        return actionType;
    }

    /**
     * 0 maps to UP_SUIT and 1 to DOWN_SUIT. Any other value leaves the current action type
     * unchanged, so BOTH_SUIT can only come from the default.
     */
    public final void setActionType(int type) {
        if (type == 0) {
            this.actionType = ActionType.UP_SUIT;
        } else if (type == 1) {
            this.actionType = ActionType.DOWN_SUIT;
        }
    }

    public final HandleType getHandleType() {
        return this.handleType;
    }

    /**
     * Codes other than 1, 2 and 3 leave the field unchanged. It starts null, so getHandleType
     * returns null until a valid code is set.
     */
    public final void setHandleType(int handleType) {
        if (handleType == 1) {
            this.handleType = HandleType.NO_HANDLE;
        } else if (handleType == 2) {
            this.handleType = HandleType.DEFAULT_HANDLE;
        } else if (handleType == 3) {
            this.handleType = HandleType.SYSTEM_HANDLE;
        }
    }

    public final HKInputData.PressType getPressType() {
        return this.pressType;
    }

    /**
     * <code>setPressType</code>:2为长按，3为双击，其余为点击
     * @param pressType
     */
    public final void setPressType(int pressType) {
        // Code 1 and every unknown code both give CLICK; for example, 0 and 5 both end as CLICK.
        if (pressType == 1) {
            this.pressType = HKInputData.PressType.CLICK;
        } else if (pressType == 2) {
            this.pressType = HKInputData.PressType.LONG_PRESS;
        } else if (pressType == 3) {
            this.pressType = HKInputData.PressType.DOUBLE_CLICK;
        } else {
            this.pressType = HKInputData.PressType.CLICK;
        }
    }

    public final int getMapKeyCode() {
        return this.mapKeyCode;
    }

    public final void setMapKeyCode(int mapKeyCode) {
        this.mapKeyCode = mapKeyCode;
    }

    public final String[] getTextInput() {
        return this.textInput;
    }

    public final void setTextInput(String[] textInput) {
        this.textInput = textInput;
    }

    public final String getKeyText() {
        return this.keyText;
    }

    public final void setKeyText(String keyText) {
        this.keyText = keyText;
    }

    public final String getEngineSequence() {
        return this.engineSequence;
    }

    public final void setEngineSequence(String engineSequence) {
        this.engineSequence = engineSequence;
    }

    /**
     * False for both a null array and a zero-length array.
     */
    public final boolean hasTextInput() {
        return textInput != null && textInput.length > 0;
    }

    /**
     * True even for an empty string, since only null counts as absent.
     */
    public final boolean hasKeyText() {
        return keyText != null;
    }

    @Override
    public final String toString() {
        // Only press type, text input, engine sequence, extra value and mapped key code are
        // printed. Handle type, action type and key text are not.
        return "AdapterKeyCode [mPressType=" + pressType + ", mTextInput=" + Arrays.toString(textInput)
                + ", mEngineSequence=" + engineSequence + ", mExtraValue=" + extraValue + ", mMapKeyCode="
                + mapKeyCode + "]";
    }

    /**
     * 按键的处理方式，分为不处理、默认处理、系统处理
     * 
     */
    public enum HandleType {
        /**
         * 按键不进行处理
         * 
         */
        NO_HANDLE,

        /**
         * 按键进行默认处理
         * 
         */
        DEFAULT_HANDLE,

        /**
         * 按键进行系统处理
         * 
         */
        SYSTEM_HANDLE;
    }

    /**
     * The action type a key accepts. BOTH_SUIT matches an input of either kind, while the other
     * two match only an input with the same type.
     */
    public enum ActionType {
        DOWN_SUIT,

        UP_SUIT,

        BOTH_SUIT;
    }
}

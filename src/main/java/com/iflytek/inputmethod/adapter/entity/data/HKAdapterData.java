/*
 * Holds one application's hardware-keyboard adapter settings: keyboard and layout data, tip text,
 * response style, and three lookup tables from scan code, key code or action name to a KeyBinding.
 * resolveInput answers a request in one of two ways. A kind-1 input is a named query for one of
 * these settings. Any other input is looked up in the table chosen by its code type. The first key
 * whose binding condition matches the input state and whose press and action types fit is
 * returned.
 */
package com.iflytek.inputmethod.adapter.entity.data;

import com.iflytek.inputmethod.newui.entity.data.KeyBinding;
import com.iflytek.inputmethod.newui.entity.data.KeyBindingItem;
import com.iflytek.inputmethod.newui.entity.state.condition.InputState;
import com.iflytek.inputmethod.newui.entity.state.condition.StateCondition;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;

/**
 * 输入法应用适配器的硬键盘数据定义
 * 
 */
public final class HKAdapterData extends AdapterData {
    /**
     * 键盘响应方式
     * <li>CLICK_UP_LONG_DOWN 点击键抬起时输入，长按键按下时输入</li>
     * <li>CLICK_DOWN_LONG_DOWN 点击键按下时输入，长按键按下时输入</li>
     * <li>CLICK_DOWN_LONG_UP 点击键按下时输入，长按键抬起时输入</li>
     * <li>CLICK_UP_LONG_UP 点击键抬起时输入，长按键抬起时输入</li>
     * 
     */
    public enum RESPONSE_STYLE {
        /**
         * CLICK_UP_LONG_UP is the field's initial value. setResponseStyle can only produce
         * CLICK_UP_LONG_DOWN or CLICK_DOWN_LONG_DOWN.
         */
        CLICK_UP_LONG_DOWN, CLICK_DOWN_LONG_DOWN, CLICK_DOWN_LONG_UP, CLICK_UP_LONG_UP
    };

    /**
     * <code>responseStyle</code>:响应方式
     */
    private RESPONSE_STYLE responseStyle = RESPONSE_STYLE.CLICK_UP_LONG_UP;

    /**
     * <code>hardKeyboardTip</code>:键盘提示
     */
    private String hardKeyboardTip;

    /**
     * <code>kbTipEffective</code>:键盘提示的生效值
     */
    private int kbTipEffective;

    /**
     * <code>keyboard</code>:应用适配器键盘布局信息
     */
    private AdapterKeyboard keyboard;

    /**
     * <code>layoutData</code>:硬件布局信息
     */
    private AdapterLayoutData layoutData;

    /**
     * <code>scanCodeMap</code>:ScanCode-KeyBinding 的映射表
     */
    private TreeMap scanCodeMap = new TreeMap();

    /**
     * <code>keyCodeMap</code>:KeyCode-KeyBinding 的映射表
     */
    private TreeMap keyCodeMap = new TreeMap();

    /**
     * <code>actionMap</code>:Action-KeyBinding 的映射表
     */
    private TreeMap actionMap = new TreeMap();

    /**
     * <code>setResponseStyle</code>:0为CLICK_UP_LONG_DOWN，其余为CLICK_DOWN_LONG_DOWN
     * @param responseStyle
     */
    public final void setResponseStyle(int responseStyle) {
        // 0 gives CLICK_UP_LONG_DOWN, and every other value gives CLICK_DOWN_LONG_DOWN, so calling
        // this always replaces the CLICK_UP_LONG_UP default.
        if (responseStyle == 0) {
            this.responseStyle = RESPONSE_STYLE.CLICK_UP_LONG_DOWN;
        } else {
            this.responseStyle = RESPONSE_STYLE.CLICK_DOWN_LONG_DOWN;
        }
    }

    public final void setKeyboard(AdapterKeyboard adapterKeyboard) {
        this.keyboard = adapterKeyboard;
    }

    public final AdapterKeyboard getKeyboard() {
        return keyboard;
    }

    public final void setKbTipEffective(int tip) {
        kbTipEffective = tip;
    }

    public final void setLayoutData(AdapterLayoutData adapterLayoutData) {
        layoutData = adapterLayoutData;
    }

    public final void setHardKeyboardTip(String hardKeyBoardTip) {
        this.hardKeyboardTip = hardKeyBoardTip;
    }

    /**
     * <code>putScanCode</code>:向ScanCode映射表插入数据
     * @param scanCode
     * @param adapterKey
     */
    public final void putScanCode(int scanCode, KeyBinding adapterKey) {
        // The int key is boxed to Integer, matching the Integer lookup in resolveInput. A second
        // put for the same code replaces the earlier binding. Keys in one map must stay of one
        // type, or the TreeMap throws ClassCastException when comparing them.
        scanCodeMap.put(scanCode, adapterKey);
    }

    /**
     * Returns null when no binding exists for this key code.
     */
    private KeyBinding getKeyCodeEntry(int keyCode) {
        KeyBinding aKey = (KeyBinding) keyCodeMap.get(keyCode);

        return aKey;
    }

    /**
     * <code>putKeyCode</code>:向KeyCode映射表插入数据
     * @param keyCode
     * @param adapterKey
     */
    public final void putKeyCode(int keyCode, KeyBinding adapterKey) {
        // Replaces any earlier binding for the same key code.
        keyCodeMap.put(keyCode, adapterKey);
    }

    /**
     * <code>putAction</code>:向Action映射表插入数据
     * @param actionName
     * @param adapterKey
     */
    public final void putAction(String actionName, KeyBinding adapterKey) {
        // Action names are String keys, looked up with the String value of a MAP_CODE input.
        actionMap.put(actionName, adapterKey);
    }

    /**
     * <code>resolveInput</code>:查询键盘信息，或查找与输入匹配的按键
     * @param input
     * @return
     */
    public final AdapterResponse resolveInput(HKInputData input) {
        KeyBinding adapterKeys = null;
        // Kind 1 means a property query. The value must be a non-null String, or equals throws.
        if (input.getKind() == 1) {
            AdapterResponse aResponse = new AdapterResponse();
            aResponse.setSuccess(true);
            String name = (String) input.getValue();
            if (name.equals("keyboard_type")) {
                aResponse.setResult(keyboard);
            } else if (name.equals("keyboard_tip")) {
                aResponse.setResult(this.hardKeyboardTip);
            } else if (name.equals("keyboard_tip_effictive")) {
                aResponse.setResult(Integer.valueOf(kbTipEffective));
            } else if (name.equals("keyboard_layout_data")) {
                aResponse.setResult(layoutData);
            } else if (name.equals("keyboard_response_style")) {
                aResponse.setResult(responseStyle);
            } else if (name.equals("keyboard_switch_type_list")) {
                // This property needs setKeyboard to have been called, because it reads from the
                // keyboard object.
                aResponse.setResult(keyboard.getSwitchTypeList());
            } else {
                // An unrecognised property name gives a failed response with no result.
                aResponse.setSuccess(false);
            }
            return aResponse;
        } else {
            AdapterResponse aResponse = new AdapterResponse();
            HKInputData.CodeType codeType = input.getCodeType();
            // 根据输入的类型，选择不同的按键或者动作映射表进行搜索
            switch (codeType) {
                case SCAN_CODE:
                    // For SCAN_CODE and KEY_CODE the value must be an Integer, and for MAP_CODE a
                    // String. Otherwise the cast throws ClassCastException.
                    int value = (Integer) input.getValue();
                    adapterKeys = (KeyBinding) scanCodeMap.get(value);
                    break;
                case KEY_CODE:
                    adapterKeys = getKeyCodeEntry((Integer) input.getValue());
                    break;
                case MAP_CODE:
                    String action = (String) input.getValue();
                    adapterKeys = (KeyBinding) actionMap.get(action);
                    break;
                default:
                    adapterKeys = getKeyCodeEntry((Integer) input.getValue());
                    break;
            }

            if (adapterKeys != null) {
                Set keys = adapterKeys.getItems();
                // A binding that exists but has no items gives a failed response.
                if (keys == null || keys.isEmpty()) {
                    aResponse.setSuccess(false);
                    return aResponse;
                }
                InputState state = input.getInputState();
                HKInputData.PressType pressType = input.getPressType();
                AdapterKey.ActionType actionType = input.getActionType();
                // Items are checked in the Set's iteration order, and the first match wins. Items
                // without a condition are skipped.
                for (Iterator it = keys.iterator(); it.hasNext();) {
                    KeyBindingItem item = (KeyBindingItem) it.next();
                    StateCondition condition = item.getCondition();
                    if (condition == null) {
                        continue;
                    }
                    boolean success = condition.matches(state);
                    if (success) {
                        for (Iterator it2 = item.getKeys().iterator(); it2.hasNext();) {
                            AdapterKey k = (AdapterKey) it2.next();
                            HKInputData.PressType type = k.getPressType();
                            AdapterKey.ActionType at = k.getActionType();
                            // For example, an input with LONG_PRESS and DOWN_SUIT matches a key
                            // with LONG_PRESS and BOTH_SUIT, or LONG_PRESS and DOWN_SUIT. It never
                            // matches a CLICK key. An input with a null action type matches only
                            // BOTH_SUIT keys.
                            if (type == pressType && (at == AdapterKey.ActionType.BOTH_SUIT || at==actionType)) {
                                aResponse.setSuccess(true);
                                aResponse.setResult(k);
                                return aResponse;
                            }
                        }
                    }
                }
                // Reached when no key in any matching item fits. The response fails and its result
                // is left unset.
                aResponse.setSuccess(false);
            } else {
                aResponse.setSuccess(false);
            }
            return aResponse;
        }
    }

    @Override
    public final String toString() {
        return "HKAdapterData [mHardKeyBoardTip=" + hardKeyboardTip + ", mKBTipEffictive=" + kbTipEffective
                + ", mScanCodeMap=" + scanCodeMap + ", mKeyCodeMap=" + keyCodeMap + ", mActionMap=" + actionMap
                + ", mAdapterLayoutData=" + layoutData + ", mAdapterKeyboard=" + keyboard + ", mResponseStyle="
                + responseStyle + "]";
    }
}

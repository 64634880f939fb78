package com.iflytek.inputmethod.common.view.widget.constants;

/**
 * 按键绘制状态与对应的 Drawable 状态集
 */
public final class KeyState {

    public static final int NORMAL = 0;
    public static final int PRESSED = 1;
    public static final int SELECTED = 2;
    public static final int FOCUSED = 3;
    public static final int DISABLE = 4;

    public static final int[] NORMAL_SET = {android.R.attr.state_enabled};
    public static final int[] PRESSED_SET = {android.R.attr.state_enabled, android.R.attr.state_pressed};
    public static final int[] SELECTED_SET = {android.R.attr.state_enabled, android.R.attr.state_selected};
    public static final int[] FOCUSED_SET = {android.R.attr.state_enabled, android.R.attr.state_focused};
    /**
     * DISABLE_SET is empty: it leaves out state_enabled, which every other set carries.
     */
    public static final int[] DISABLE_SET = {};

    private KeyState() {
    }

    /**
     * 状态值转 Drawable 状态集，未知值按普通状态
     */
    public static int[] getStateSet(int state) {
        // The returned arrays are shared static instances, so callers must not modify them.
        switch (state) {
            case PRESSED:
                return PRESSED_SET;
            case SELECTED:
                return SELECTED_SET;
            case FOCUSED:
                return FOCUSED_SET;
            case DISABLE:
                return DISABLE_SET;
            default:
                return NORMAL_SET;
        }
    }
}

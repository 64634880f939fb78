package com.iflytek.inputmethod.common.view.widget.constants;

/**
 * 按键操作（触摸状态）：点击、长按、四向滑动、长按保持与长按后的四向滑动
 */
public final class KeyOperation {

    /**
     * The values are contiguous and ordered. count() and the range checks rely on this, so
     * LONG_PRESS_SLIP_DOWN must stay last.
     */
    public static final int CLICK = 0;
    public static final int LONG_PRESS = 1;
    public static final int SLIP_LEFT = 2;
    public static final int SLIP_UP = 3;
    public static final int SLIP_RIGHT = 4;
    public static final int SLIP_DOWN = 5;
    public static final int LONG_PRESS_HOLD = 6;
    public static final int LONG_PRESS_SLIP_LEFT = 7;
    public static final int LONG_PRESS_SLIP_UP = 8;
    public static final int LONG_PRESS_SLIP_RIGHT = 9;
    public static final int LONG_PRESS_SLIP_DOWN = 10;

    private KeyOperation() {
    }

    /**
     * 操作总数
     */
    public static int count() {
        return LONG_PRESS_SLIP_DOWN + 1;
    }

    /**
     * True only for the four plain slips, not for slips after a long press.
     */
    public static boolean isSlipOperation(int operation) {
        return operation >= SLIP_LEFT && operation <= SLIP_DOWN;
    }

    public static boolean isLongPressSlipOperation(int operation) {
        return operation >= LONG_PRESS_SLIP_LEFT && operation <= LONG_PRESS_SLIP_DOWN;
    }
}

package com.iflytek.inputmethod.common.view.widget.constants;

/**
 * 翻动方向：内容向左、向上、向右、向下移出
 */
public final class Direction {

    public static final int LEFT = 0;
    public static final int UP = 1;
    public static final int RIGHT = 2;
    public static final int DOWN = 3;

    private Direction() {
    }

    /**
     * The values are contiguous from 0 to 3, so a range check covers all four.
     */
    public static boolean isValid(int direction) {
        return direction >= LEFT && direction <= DOWN;
    }
}

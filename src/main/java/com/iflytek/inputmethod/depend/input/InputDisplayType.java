package com.iflytek.inputmethod.depend.input;

/**
 * How the keyboard is laid out on screen: full width, or shrunk towards one hand.
 */
public class InputDisplayType {

    public static final int NORMAL = 0;
    public static final int LEFT_HAND = 1;
    public static final int RIGHT_HAND = 2;

    /**
     * True for the one-handed styles; the full-width style needs no check.
     */
    public static boolean isValid(int displayType) {
        // NORMAL (0) and any unknown value give false. For example, isValid(2) is true and
        // isValid(0) is false.
        return displayType == LEFT_HAND || displayType == RIGHT_HAND;
    }
}

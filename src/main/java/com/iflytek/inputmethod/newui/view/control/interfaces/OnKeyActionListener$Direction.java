/*
 * Swipe directions passed to a gesture handler, plus NONE and CENTER values.
 */
package com.iflytek.inputmethod.newui.view.control.interfaces;

public enum OnKeyActionListener$Direction {
        NONE,
        CENTER,
        LEFT,
        RIGHT,
        UP,
        DOWN
    }

/*
 * Three gesture phases in order: idle, started and ended, declared as plain constants.
 */
package com.iflytek.inputmethod.newui.view.control.impl;

public enum GestureListener$GestureEnum {
        IDLE,
        START,
        END;
    }

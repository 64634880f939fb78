package com.iflytek.inputmethod.newui.view.control.impl;

import com.iflytek.inputmethod.newui.view.control.interfaces.OnKeyActionListener$Direction;

/**
 * Receives the slide directions GestureListener detects.
 */
public interface GestureHandler
{
    /**
     * @return true if the direction was handled, so the gesture counts as fired
     */
    boolean onDirection(OnKeyActionListener$Direction direction);
}

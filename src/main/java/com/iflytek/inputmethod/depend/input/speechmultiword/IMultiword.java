package com.iflytek.inputmethod.depend.input.speechmultiword;

/**
 * The speech multi-word panel: whether it is on, and text to add to it.
 */
public interface IMultiword {

    boolean isEnable();

    void appendText(String text);
}

package com.iflytek.inputmethod.liboem;

/**
 * Shows the word dialog for an OEM check: the text to show and whether the keyboard should be
 * opened afterwards.
 */
public interface IshowWordDialog {
    void showWordDialog(String word, boolean openKeyboard);
}

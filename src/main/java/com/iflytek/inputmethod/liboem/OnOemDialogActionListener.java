/*
 * Callbacks a dialog raises on confirm, cancel, or a web-text tap with an action code.
 */
package com.iflytek.inputmethod.liboem;

public interface OnOemDialogActionListener {

    void onConfirm();

    void onCancel();

    void onWebtextClick(int clickAction);
}

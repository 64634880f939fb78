package com.iflytek.inputmethod.common.view.dialog;

/**
 * 引导对话框的显示与按钮回调
 */
public interface IDialogCallback {

    /**
     * Called when the dialog appears on screen.
     */
    void onDialogShow();

    void onPositiveBtnClick();

    void onNegativeBtnClick();
}

package com.iflytek.inputmethod.common.tencent.connect;

/**
 * QQ 分享/登录结果回调
 */
public interface IUiListener {

    /**
     * A QQ request ends in completion, an error with details, or a cancel.
     */
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}

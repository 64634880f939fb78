package com.iflytek.inputmethod.common.tencent.connect;

/**
 * QQ 分享/登录错误信息
 */
public class UiError {

    /**
     * Plain holder; fields are public and can be changed after construction.
     */
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}

/*
 * An exception carrying an error code and a category next to its message. The wrapping constructor
 * always uses 801702 and category 1. getErrorMessage falls back to stack trace text capped at 500
 * characters.
 */
package com.iflytek.statssdk.request;

import android.util.Log;

/***
 * 由于网络请求异常导致的错误
 */
public final class NetworkException extends Exception {
    private int errorCode;
    private int errorCategory;

    public NetworkException(int errorCode, int errorCategory, String message) {
        super(message);
        this.errorCode = errorCode;
        this.errorCategory = errorCategory;
    }

    /**
     * Throwable(cause) takes the cause's toString as the message when the cause is non-null.
     */
    public NetworkException(Throwable cause) {
        super(cause);
        this.errorCode = 801702;
        this.errorCategory = 1;
    }

    public final int getErrorCode() {
        return errorCode;
    }

    public final String getErrorMessage() {
        String result = getMessage();
        if (result == null) {
            result = getStackTraceText();
        } else if (result.contains("app.fqx")) {
            result = result + ":" + getStackTraceText();
        }
        return result;
    }

    private String getStackTraceText() {
        String stack = null;
        try {
            stack = Log.getStackTraceString(this);
        } catch (Throwable t) {
            // do nothing
        }
        // Keeps the first 500 characters; the result is null when the trace can't be produced.
        if (stack != null && stack.length() > 500) {
            stack = stack.substring(0, 500);
        }
        return stack;
    }

    public final int getErrorCategory() {
        return errorCategory;
    }
}

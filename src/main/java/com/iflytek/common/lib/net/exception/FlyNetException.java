package com.iflytek.common.lib.net.exception;

import java.io.IOException;

/**
 * Network error handed to request listeners: code is the error number (7xx local, 8xx others,
 * otherwise the server's), msg its description.
 */
public class FlyNetException extends IOException {

    public int code;
    /**
     * Public and mutable, so it can drift from getMessage(), which keeps the constructor's msg.
     */
    public String msg;

    public FlyNetException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public FlyNetException(int code, String msg, Throwable cause) {
        super(msg, cause);
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "FlyNetException{code=" + code + ", msg='" + msg + "'}";
    }
}

package com.iflytek.common.lib.net.exception;

/**
 * Error raised on this side of the connection (building, encoding or decoding a request/response).
 */
public class FlyLocalNetException extends FlyNetException {

    /**
     * Same fields as FlyNetException; the code is passed through with no range check.
     */
    public FlyLocalNetException(int code, String msg) {
        super(code, msg);
    }

    public FlyLocalNetException(int code, String msg, Throwable cause) {
        super(code, msg, cause);
    }
}

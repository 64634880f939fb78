package com.iflytek.common.lib.net.exception;

/**
 * The server answered with an unsuccessful status; code is that status, msg the response message.
 */
public class FlyRequestException extends FlyNetException {

    /**
     * code is stored as given; nothing checks that it is an unsuccessful status.
     */
    public FlyRequestException(int code, String msg) {
        super(code, msg);
    }

    public FlyRequestException(int code, String msg, Throwable cause) {
        super(code, msg, cause);
    }
}

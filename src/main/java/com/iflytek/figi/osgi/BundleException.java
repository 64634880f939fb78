package com.iflytek.figi.osgi;

/**
 * Error raised by the framework; carries an error code.
 */
public class BundleException extends RuntimeException {
    /**
     * Unchecked exception, so callers are not forced to catch it. The code travels with the
     * message.
     */
    private final int code;

    public BundleException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

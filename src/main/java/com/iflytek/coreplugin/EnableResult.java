package com.iflytek.coreplugin;

/**
 * Outcome of enabling or disabling a plugin: 0 on success, a negative code and the error
 * otherwise.
 */
public class EnableResult {
    /**
     * One shared instance. Both fields are final, so its state never changes.
     */
    public static final EnableResult OK = new EnableResult(0, null);

    private final int code;
    private final Throwable throwable;

    public EnableResult(int code, Throwable throwable) {
        this.code = code;
        this.throwable = throwable;
    }

    public int getCode() {
        return code;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    /**
     * Only code 0 is a success. A positive code is not one either.
     */
    public boolean isSuccess() {
        return code == 0;
    }
}

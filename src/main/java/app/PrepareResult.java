/*
 * Fluent result of preparing one component's context: the primary and optional secondary
 * BundleInfo, a status code, a message and an optional error. Success simply means code 0, so a
 * result from create() counts as a success until setCode is given a non-zero value.
 */
package app;

import com.iflytek.figi.osgi.BundleInfo;

/**
 * 组件上下文创建的结果
 */
public final class PrepareResult {
    private BundleInfo primaryBundle;
    private BundleInfo secondaryBundle;
    /**
     * The default 0 means success, so a failure must call setCode with a non-zero value.
     */
    private int code;
    private String message;
    private Throwable error;

    public static PrepareResult create() {
        return new PrepareResult();
    }

    private PrepareResult() {
    }

    public PrepareResult setPrimaryBundle(BundleInfo bundleInfo) {
        primaryBundle = bundleInfo;
        return this;
    }

    public BundleInfo getPrimaryBundle() {
        return primaryBundle;
    }

    public PrepareResult setSecondaryBundle(BundleInfo bundleInfo) {
        secondaryBundle = bundleInfo;
        return this;
    }

    public BundleInfo getSecondaryBundle() {
        return secondaryBundle;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public PrepareResult setCode(int code) {
        this.code = code;
        return this;
    }

    public int getCode() {
        return code;
    }

    public PrepareResult setMessage(String message) {
        this.message = message;
        return this;
    }

    public PrepareResult setMismatchMessage(String tag, Object expect, Object actual) {
        // Builds a mismatch text, for example tag "version", expect 2, actual 1 gives "version |
        // expect : 2, actual : 1".
        this.message = tag + " | expect : " + expect + ", actual : " + actual;
        return this;
    }
    public String getMessage() {
        return message;
    }

    public PrepareResult setError(Throwable error) {
        this.error = error;
        return this;
    }

    public Throwable getError() {
        return error;
    }

}

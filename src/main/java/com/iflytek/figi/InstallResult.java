package com.iflytek.figi;

/**
 * Outcome of a bundle install, update or degrade: a code (0 is success, see {@link InstallCode}),
 * the bundle it concerns, a message and whether storage ran low. Built fluently:
 * {@code InstallResult.create().identify(name).code(5).message("...")}.
 */
public class InstallResult {

    /**
     * One shared instance with code 0. The fluent setters change it in place, so every holder
     * would see any change made to it.
     */
    public static final InstallResult OK = new InstallResult();

    private int code;
    private String identity;
    private String message;
    private boolean lowSpace;

    /**
     * A fresh result has code 0, so create() with no code(...) counts as success.
     */
    public static InstallResult create() {
        return new InstallResult();
    }

    public InstallResult identify(String identity) {
        this.identity = identity;
        return this;
    }

    public InstallResult code(int code) {
        this.code = code;
        return this;
    }

    public InstallResult message(String message) {
        this.message = message;
        return this;
    }

    /**
     * Message made of a label and its values, e.g. ("Version", current, requested).
     */
    public InstallResult message(String label, Object... values) {
        // Values are space separated and null prints as "null". For example, ("Version", 3, 5)
        // gives "Version 3 5", and no values gives just the label.
        StringBuilder builder = new StringBuilder(label);
        for (Object value : values) {
            builder.append(' ').append(value);
        }
        this.message = builder.toString();
        return this;
    }

    public InstallResult lowSpace(boolean lowSpace) {
        this.lowSpace = lowSpace;
        return this;
    }

    public int code() {
        return code;
    }

    public String identity() {
        return identity;
    }

    public String message() {
        return message;
    }

    public boolean isLowSpace() {
        return lowSpace;
    }

    public boolean isSuccess() {
        return code == InstallCode.SUCCESS;
    }

    @Override
    public String toString() {
        // Uses InstallCode.getMessage, so an unknown code shows up as "error N".
        return "InstallResult{" + identity + ", code=" + code + " (" + InstallCode.getMessage(code)
                + "), message=" + message + ", lowSpace=" + lowSpace + "}";
    }
}

package com.iflytek.inputmethod.blc.request;

/**
 * Tells whether a pending request is the one a caller looks for.
 */
public interface RequestMatcher {

    /**
     * Called while Requests or RequestCache holds its lock.
     */
    boolean match(AbstractRequest request);
}

package com.iflytek.inputmethod.blc.entity;

/**
 * Reply of the thesaurus-package check: the common head and the server time of the check.
 */
public class ThesaurusPkgInfo extends BasicInfo {
    /** Server time of the check, in the form the next request sends back. */
    public String mTimestamp;

    @Override
    public String toString() {
        return "ThesaurusPkgInfo{successful=" + mSuccessful + ", timestamp=" + mTimestamp + "}";
    }
}

// Stand-in for the weak-network checker library's detection record (not served by any registry):
// the callers only pass it on to be saved, so it carries the record as the library's text form.
package com.iflytek.inputmethod.weaknet.checker;

public class NetDetectLog {
    private final String content;

    public NetDetectLog(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return content;
    }
}

// Stand-in for the weak-network checker library's log sink (not served by any registry).
package com.iflytek.inputmethod.weaknet.checker;

public interface WeakNetLogger {

    void onWeakNetStateLog(WeakNetStateLog log);

    void onNetDetectLog(NetDetectLog log);
}

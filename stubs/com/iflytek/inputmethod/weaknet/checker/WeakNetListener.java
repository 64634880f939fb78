// Stand-in for the weak-network checker library's level listener (not served by any registry).
package com.iflytek.inputmethod.weaknet.checker;

public interface WeakNetListener {

    /** The weak-network level changed. */
    void onWeakNetChanged(int level);
}

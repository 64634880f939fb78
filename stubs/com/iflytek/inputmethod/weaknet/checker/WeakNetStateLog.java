// Stand-in for the weak-network checker library's state record (not served by any registry): the
// weak-network type found, when, and what triggered the check.
package com.iflytek.inputmethod.weaknet.checker;

public class WeakNetStateLog {
    private final int weakNetType;
    private final long time;
    private final int triggerType;

    public WeakNetStateLog(int weakNetType, long time, int triggerType) {
        this.weakNetType = weakNetType;
        this.time = time;
        this.triggerType = triggerType;
    }

    public int getWeakNetType() {
        return weakNetType;
    }

    public long getTime() {
        return time;
    }

    public int getTriggerType() {
        return triggerType;
    }
}

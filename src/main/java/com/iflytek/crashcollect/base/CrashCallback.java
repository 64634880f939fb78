package com.iflytek.crashcollect.base;

import com.iflytek.crashcollect.entity.CrashSnapshot;

/**
 * App hooks run while a crash is being collected, on the crashing thread.
 */
public interface CrashCallback {

    /**
     * Called first, before the crash is saved; must be quick.
     */
    void doFastWork(CrashSnapshot crashSnapshot, long crashTime);

    /**
     * Lets the app add its own fields to the crash record.
     */
    void fillExtraInfo(CrashSnapshot crashSnapshot, CrashInfoFiller crashInfoFiller);
}

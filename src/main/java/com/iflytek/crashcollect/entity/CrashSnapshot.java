package com.iflytek.crashcollect.entity;

/**
 * What is known at the moment of a crash: its type, the thrown error and the thread it ran on.
 */
public final class CrashSnapshot {
    /** 0 java crash, 2 anr, 3 error, 4 caught exception */
    public final int type;
    public final Throwable throwable;
    public final String threadName;
    public final long crashTime;

    /**
     * Fields are final and set only here. throwable and threadName are kept without a null check.
     */
    public CrashSnapshot(int type, Throwable throwable, String threadName, long crashTime) {
        this.type = type;
        this.throwable = throwable;
        this.threadName = threadName;
        this.crashTime = crashTime;
    }
}

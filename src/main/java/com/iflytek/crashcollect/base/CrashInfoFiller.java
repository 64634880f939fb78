package com.iflytek.crashcollect.base;

/**
 * Fields of a crash record the app may fill in.
 */
public interface CrashInfoFiller {

    /** Where the crash came from, e.g. "app", "extension" */
    CrashInfoFiller setCrashOrigin(String origin);

    /** Whether the app was in the foreground when it crashed */
    CrashInfoFiller setCrashForeground(boolean foreground);

    /** The collector's own guess: an activity of the app was started at the time of the crash */
    boolean isForegroundCrashJudgeBySdk();
}

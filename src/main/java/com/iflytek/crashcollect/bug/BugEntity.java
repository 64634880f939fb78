package com.iflytek.crashcollect.bug;

/**
 * A crash as handed to the app's BugListener.
 */
public final class BugEntity {
    /**
     * Plain fields that CrashCollector fills from a CrashInfo.
     */
    public String uid;
    public String version;
    public String channel;
    /** yyyy-MM-dd HH:mm:ss.SSS */
    public String crashtime;
    /** see CrashCacheHelper.getCrashTypeName */
    public int type;
    public String crashstack;
    public String exname;
    /** digest of the stack; equal crashes share it */
    public String feature;
    /**
     * Null unless the crash record's id was set.
     */
    public String bugid;
    public String progressname;
    public String threadname;
    /** package name of the app */
    public String extra;
}

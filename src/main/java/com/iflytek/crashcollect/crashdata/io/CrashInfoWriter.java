package com.iflytek.crashcollect.crashdata.io;

import com.iflytek.crashcollect.collectcontrol.CrashInfo;

/**
 * Writes crash records into a directory, one file each.
 */
public abstract class CrashInfoWriter {
    /** the directory, or null when there is none */
    protected String path;

    /**
     * dirPath is stored without a check, so subclasses must handle a null path.
     */
    protected CrashInfoWriter(String dirPath) {
        this.path = dirPath;
    }

    public abstract void addCrashInfo(CrashInfo crashInfo);

    protected abstract String getCrashFilePreFix();

    protected abstract String getCrashFilePostFix();
}

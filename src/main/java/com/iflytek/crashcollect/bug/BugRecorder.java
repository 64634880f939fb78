package com.iflytek.crashcollect.bug;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.crashcollect.userstrategy.UserStrategy;

/**
 * Counts how often each bug (by its feature) was uploaded, so that one bug is not sent more than
 * UserStrategy.getMaxOptimizeUploadBugCount() times.
 */
public class BugRecorder {
    private static final String PREFS = "crashcollector_bug_count";

    private SharedPreferences prefs;
    /**
     * Counts wait in this editor until flush. Until then checkUploadable reads only the stored
     * counts, so with a max of 3 and 2 stored, every crash before a flush passes and writes 3.
     */
    private SharedPreferences.Editor editor;

    /**
     * With a null context, every crash is uploadable.
     */
    public BugRecorder(Context context) {
        if (context != null) {
            prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        }
    }

    /**
     * Counts the crash and tells whether it may still be uploaded. Crashes without a feature are
     * always uploadable.
     */
    public synchronized boolean checkUploadable(CrashInfo crashInfo) {
        if (prefs == null || crashInfo == null || TextUtils.isEmpty(crashInfo.feature)) {
            return true;
        }
        int count = prefs.getInt(crashInfo.feature, 0);
        // e.g. with a max of 3, the fourth upload of one feature is refused. A refused crash is
        // not counted.
        if (count >= UserStrategy.getMaxOptimizeUploadBugCount()) {
            return false;
        }
        if (editor == null) {
            editor = prefs.edit();
        }
        editor.putInt(crashInfo.feature, count + 1);
        return true;
    }

    /** Stores the counts changed since the last flush. */
    public synchronized void flush() {
        if (editor != null) {
            editor.apply();
            editor = null;
        }
    }

    public synchronized void release() {
        flush();
        // After release, checkUploadable always returns true.
        prefs = null;
    }
}

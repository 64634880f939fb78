package com.iflytek.crashcollect.helper.process;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Process names, looked up in the running app processes.
 */
public final class ProcessHelper {

    private ProcessHelper() {
    }

    /** The name of the process with that pid, or null when it can't be found. */
    public static String getProcessName(int pid, Context context) {
        if (context == null) {
            return null;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        // The list can be null. In that case, as with a pid that isn't running, the result is
        // null.
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // The first match is returned, since pids are unique among running processes.
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }
}

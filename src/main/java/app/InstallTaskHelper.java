package app;

import android.os.SystemClock;

/**
 * Ends install tasks and logs how long they took.
 */
public final class InstallTaskHelper {
    private static final String TAG = "InstallTask";

    private InstallTaskHelper() {
    }

    public static void onSuccess(InstallTask task) {
        finish(task, true);
    }

    public static void onFailure(InstallTask task) {
        finish(task, false);
    }

    private static void finish(InstallTask task, boolean success) {
        // A null task is ignored.
        if (task == null) {
            return;
        }
        // success is written before finished, so a reader that sees finished true also sees the
        // final success value.
        task.success = success;
        task.finished = true;
        if (Logger2.isLogEnabled()) {
            Logger2.debug(TAG, task.name + (success ? " installed in " : " failed after ")
                    + (SystemClock.elapsedRealtime() - task.startTime) + "ms");
        }
    }
}

/*
 * Logs the current thread id when crash collection is on, then loads custom candidate data through
 * the task's skin data.
 */
package app;

import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;

class CustomCandLoadRunnable implements Runnable {
    final CustomCandLoadTask task;

    CustomCandLoadRunnable(CustomCandLoadTask ccTask) {
        this.task = ccTask;
    }

    @Override
    public void run() {
        if (CrashHelper.isCrashCollectOpen()) {
            CrashHelper.log("SkinDataImpl", "load custom cand data in runnable, Current Thread ID is:"
                    + Thread.currentThread().getId());
        }

        // Needs a task built by the one-argument constructor, because the other constructor leaves
        // skinData null.
        task.skinData.ensureCustomCandLoaded();
    }
}

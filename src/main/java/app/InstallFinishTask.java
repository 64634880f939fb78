/*
 * Runnable that hands an install result to its InstallTask3's callback. InstallTask3.run posts it
 * to the main handler.
 */
package app;

import com.iflytek.figi.InstallResult;

class InstallFinishTask implements Runnable {
    final InstallTask3 task;
    final InstallResult result;

    InstallFinishTask(InstallTask3 task, InstallResult result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        task.callback.onFinish(result);
    }
}

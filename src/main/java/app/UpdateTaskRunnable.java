/*
 * Background step that sends the ten fields of the parent's task mode to the main-process service
 * as one task update, then unbinds the listener.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;

class UpdateTaskRunnable implements Runnable {
    final BundleServiceListener listener;
    final IntegralTaskServiceListener parent;

    UpdateTaskRunnable(IntegralTaskServiceListener parent, BundleServiceListener listener) {
        this.parent = parent;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Reads the service from the manager, so it must already be stored there, as
        // IntegralTaskServiceListener does before starting this task.
        parent.manager.mMainAbilityService.updateTask(parent.mode.getmUid(), parent.mode.getmTaskType(), parent.mode.getmTaskStatus(), parent.mode.getmTaskContentId(),
                parent.mode.getmTaskTimes(), parent.mode.getmBeginTime(), parent.mode.getmRecentTime(), parent.mode.getData1(), parent.mode.getData2(), parent.mode.getmDes());
        parent.manager.mBundleContext.unBindService(listener);
    }
}

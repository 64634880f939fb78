package com.iflytek.figi;

/**
 * Install callback that can be cancelled: after {@link #cancel()} the result is no longer passed
 * on to the wrapped callback.
 */
public class CancelableTask implements BundleInstallCallback {
    /**
     * Volatile so that a cancel() on one thread is seen by the thread delivering the result.
     */
    private volatile BundleInstallCallback callback;

    public CancelableTask(BundleInstallCallback callback) {
        this.callback = callback;
    }

    public void cancel() {
        callback = null;
    }

    public boolean isCanceled() {
        return callback == null;
    }

    @Override
    public void onFinish(InstallResult result) {
        // Read once into a local, so that a cancel() between the check and the call cannot turn it
        // into a null call.
        BundleInstallCallback target = callback;
        if (target != null) {
            target.onFinish(result);
        }
    }
}

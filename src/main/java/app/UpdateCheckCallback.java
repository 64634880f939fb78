package app;

/**
 * Callback of a system app update (SAU) check; every step is optional to handle.
 */
public class UpdateCheckCallback {

    /**
     * All of these are empty defaults. Subclasses override only the steps they need; none of them
     * is required.
     */
    public void onCheckStarted() {
    }

    public void onCheckCanceled() {
    }

    public void onCheckFailed() {
    }

    public void onCheckCompleted() {
    }

    /**
     * @param result           result code of the check
     * @param newUpdateVersion version code of the newest version the update service knows
     * @param popResult        whether the update prompt was shown
     */
    public void onCheckResultBack(int result, int newUpdateVersion, boolean popResult) {
    }
}

package app;

/**
 * Runs one network speed check at a time for the speech panel (the input view keeps one,
 * InputViewManager.getNetCheckHelper) and hands its result to the callback, unless it was released
 * before the result came.
 */
public class NetCheckHelper implements NetSpeedEvaluator.EvaluateCallback {

    private NetSpeedEvaluator.EvaluateCallback callback;
    /**
     * True from a started check until its result arrives or release is called.
     */
    private boolean checking;

    /** The speech handler that shows the result. */
    public void setCallback(NetSpeedEvaluator.EvaluateCallback callback) {
        this.callback = callback;
    }

    public boolean isChecking() {
        return checking;
    }

    /**
     * Starts a check unless one is running; type 0 is the check before speech.
     */
    public void start(int type) {
        if (!checking) {
            // Takes evaluate's return value; when it is false, a later start calls evaluate again.
            checking = NetSpeedEvaluator.evaluate(this);
        }
    }

    public void release() {
        // The check itself is not stopped; its result is dropped when it comes.
        checking = false;
    }

    @Override
    public void onResult(boolean bMobileNet) {
        // Results after release, or repeated results, never reach the callback.
        if (checking) {
            checking = false;
            if (callback != null) {
                callback.onResult(bMobileNet);
            }
        }
    }
}

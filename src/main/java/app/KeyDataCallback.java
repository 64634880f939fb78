package app;

/**
 * Key data that wants to hear back once its key has been handled; result 0 means handled.
 */
public interface KeyDataCallback {
    /**
     * Called once handling is done; 0 is the only value documented as handled.
     */
    void onResult(int result);
}

package app;

/**
 * Told by a TriggerScheduler when the scheduled time has come.
 */
public interface TriggerCallback {

    /**
     * Runs once for each schedule that is not replaced before its time.
     */
    void onTrigger();
}

package app;

/**
 * When silent downloads may run: only within the hours SilentHourLimiter allows. Tries come a
 * retry interval apart; a try that falls outside the allowed hours just schedules the next one.
 */
public final class SilentDownloadTimePolicy {

    /**
     * 30 × 60 × 1000 = 1,800,000 ms, which is 30 minutes.
     */
    private static final long RETRY_INTERVAL = 30 * 60 * 1000L;

    private SilentDownloadTimePolicy() {
    }

    public static boolean isTimeLimited() {
        return !SilentHourLimiter.isAllowedNow();
    }

    /**
     * Wall-clock time (System.currentTimeMillis) of the next silent download try.
     */
    public static long getNextTriggerTime() {
        // Uses the wall clock, so changing the device clock moves the trigger. The allowed hours
        // are not checked here.
        return System.currentTimeMillis() + RETRY_INTERVAL;
    }
}

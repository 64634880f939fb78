package app;

/**
 * Reports framework failures (a bundle activity or service that could not load) to the host's
 * log listener.
 */
public final class CrashReporter {
    private static final CrashReporter INSTANCE = new CrashReporter();

    private CrashReporter() {
    }

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    /**
     * The error is only passed on and never rethrown, so the caller goes on after reporting.
     */
    public void report(Throwable error) {
        Logger2.notifyListener(error);
    }
}

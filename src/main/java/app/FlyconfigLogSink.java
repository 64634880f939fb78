package app;

/**
 * Where ConfigLoader writes its log lines and caught exceptions.
 */
public interface FlyconfigLogSink {

    void log(String message);

    /**
     * Receives the exceptions ConfigLoader catches instead of throwing them.
     */
    void logException(Throwable throwable);
}

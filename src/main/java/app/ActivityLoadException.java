package app;

/**
 * A bundle activity could not be loaded.
 */
public class ActivityLoadException extends RuntimeException {
    /**
     * Unchecked, so it passes through callers without a throws clause. It carries a message but no
     * cause.
     */
    public ActivityLoadException(String message) {
        super(message);
    }
}

package app;

/**
 * A bundle service could not be loaded.
 */
public class ServiceLoadException extends RuntimeException {
    /**
     * This is unchecked, so callers do not have to declare it. The message is kept as given.
     */
    public ServiceLoadException(String message) {
        super(message);
    }
}

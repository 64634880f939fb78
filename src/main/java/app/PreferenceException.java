package app;

/**
 * Thrown by a PreferenceStore read when the group is not configured or the stored value is not of
 * the type asked for.
 */
public class PreferenceException extends Exception {

    public PreferenceException(String message) {
        super(message);
    }

    /**
     * Keeps the underlying failure as the cause.
     */
    public PreferenceException(String message, Throwable cause) {
        super(message, cause);
    }
}

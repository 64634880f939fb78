package app;

/**
 * Thrown when a PreferenceStore is built without its list of preference groups.
 */
public class PreferenceInitException extends RuntimeException {

    /**
     * Unchecked, so it can be thrown from a constructor without being declared.
     */
    public PreferenceInitException(String message) {
        super(message);
    }
}

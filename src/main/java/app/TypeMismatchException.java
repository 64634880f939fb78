package app;

/**
 * Thrown by BundleUtils when a bundle value is not of the type asked for; the message names the
 * value's class followed by the value.
 */
public class TypeMismatchException extends Exception {

    /**
     * A checked exception, so callers of BundleUtils must catch or declare it.
     */
    public TypeMismatchException(String message) {
        super(message);
    }
}

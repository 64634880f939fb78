/*
 * Unchecked exception that holds only a message string and no cause.
 */
package app;

public class AppRuntimeException extends RuntimeException {

    public AppRuntimeException(String message) {
        super(message);
    }
}

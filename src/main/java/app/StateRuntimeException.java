/*
 * Unchecked exception built from a message string alone, without a cause.
 */
package app;

public class StateRuntimeException extends RuntimeException {

    public StateRuntimeException(String message) {
        super(message);
    }
}

package app;

/**
 * A hidden class, field or method the runtime needs could not be reached by reflection.
 */
public class HackException extends Exception {
    public HackException(String message) {
        super(message);
    }

    /**
     * With a cause, getMessage gives the cause's toString.
     */
    public HackException(Throwable cause) {
        super(cause);
    }
}

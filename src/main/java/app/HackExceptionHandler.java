package app;

/**
 * Decides what a reflection failure does: true records it and goes on (the member stays null),
 * false lets it be thrown.
 */
public interface HackExceptionHandler {
    /**
     * Returning true leaves the member null, so later users must check for it.
     */
    boolean recordException(HackException e);
}

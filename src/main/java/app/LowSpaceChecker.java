package app;

/**
 * Tells whether a failure came from running out of storage space.
 */
public final class LowSpaceChecker {

    private LowSpaceChecker() {
    }

    public static boolean check(Throwable error) {
        // Walks the whole cause chain, since the space error is often wrapped by another
        // exception.
        for (Throwable t = error; t != null; t = t.getCause()) {
            String message = t.getMessage();
            if (message != null && (message.contains("ENOSPC") || message.contains("No space left"))) {
                return true;
            }
            // Stops on an exception that names itself as its cause, which would loop here forever.
            if (t.getCause() == t) {
                break;
            }
        }
        return false;
    }
}

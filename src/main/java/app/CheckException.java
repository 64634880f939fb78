package app;

/**
 * Describes a bundle that failed its install check, for logging.
 */
public class CheckException extends Exception {

    private static final long serialVersionUID = 1L;

    public CheckException(BundleCheckResult result) {
        // A null result leaves both the message and the cause null.
        super(result == null ? null : result.getName() + " code:" + result.getCode() + " " + result.getMessage(),
                result == null ? null : result.getLowSpace());
    }
}

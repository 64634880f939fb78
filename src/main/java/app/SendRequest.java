package app;

/**
 * used to batch send parameters
 */
class SendRequest {
    /**
     * Null when no file exists, as in error reports.
     */
    final String path;
    final SendCallback callback;

    SendRequest(final String path, final SendCallback callback) {
        this.path = path;
        this.callback = callback;
    }
}

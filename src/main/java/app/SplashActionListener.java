package app;

/**
 * Told by OperationContentLoader that the operation page's first content has arrived (or that the
 * request ended without it).
 */
public interface SplashActionListener {

    /**
     * Also called when the request ended without content, so content may be absent.
     */
    void onOperationContentReady();
}

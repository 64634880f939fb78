package app;

/**
 * Callback a web page's bridge action gets for answering the page; the record actions of the
 * landing page answer nothing.
 */
public interface BridgeResultCallback {

    /**
     * Called with the text to hand back to the page.
     */
    void onResult(String result);
}

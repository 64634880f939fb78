package app;

/**
 * A callback from the panel that may receive events from it.
 */
public interface DoutuPanelCallback {

    /**
     * Called to return the panel to its view pager.
     */
    void onPanelReset();
}

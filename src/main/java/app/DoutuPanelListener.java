package app;

/**
 * A listener for activities on a doutu panel.
 */
public interface DoutuPanelListener {

    /**
     * Called when the panel is shown.
     */
    void onShow();

    /**
     * Called when the panel is hidden.
     */
    void onHide();
}

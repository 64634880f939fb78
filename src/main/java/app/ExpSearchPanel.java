package app;

/**
 * The expression-search panel beside the keyboard in the left/right display style; it is closed
 * when the style returns to 0 and shown again after any other style change.
 */
public interface ExpSearchPanel {

    boolean isShowing();

    void dismiss();

    /**
     * Called after a display style change to anything other than 0.
     */
    void show(int type);
}

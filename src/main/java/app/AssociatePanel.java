package app;

/**
 * The association panel beside the keyboard in the left/right display style; it is closed when
 * the style returns to 0 and shown again after any other style change.
 */
public interface AssociatePanel {

    boolean isShowing();

    void dismiss();

    /**
     * The values of type are defined by callers, not by this interface.
     */
    void show(int type);
}

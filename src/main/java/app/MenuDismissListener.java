package app;

/**
 * Told by a menu shown over the keyboard (the user phrase menu) when it is dismissed. Popups that
 * need nothing then keep the no-op default.
 */
public interface MenuDismissListener {

    /**
     * Empty by default, so implementers override it only when they react to dismissal.
     */
    default void onMenuDismiss(boolean isDismiss) {
    }
}

package app;

/**
 * Told by a menu shown over the keyboard (the user phrase menu) when it is dismissed, when one of
 * its board actions is chosen, and when it asks to be shown. Popups that need none of these keep
 * the no-op defaults.
 */
public interface MenuDismissListener {

    default void onMenuDismiss(boolean isDismiss) {
    }

    default void onBoardAction(int boardAction, Object data) {
    }

    default void onShowRequest(int state) {
    }
}

/*
 * Queries whether a dialog or popup shows, and dismisses either or both.
 */
package app;

public interface PopupStatus {
    boolean isDialogShowing();
    boolean isPopupShowing();
    boolean dismissPopup();
    boolean dismissDialog();
    boolean dismissAll();
}

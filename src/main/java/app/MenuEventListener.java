/*
 * Declares six callbacks: one takes a tab id, one a visibility flag, four take nothing.
 */
package app;

public interface MenuEventListener {
    void onTabChanged(int id);

    void onVisibilityChanged(boolean visibility);

    void onShow();

    void onHide();

    void onStart();

    void onStop();
}

/*
 * Callbacks a TopFloatWindow makes for taps on its content, menu, close and confirm controls.
 */
package app;

public interface TopFloatWindowListener {
    public void onContentClick();

    public void onMenuToggled(boolean menuOpen);

    public void onCloseClicked();

    public void onConfirmClicked();
}

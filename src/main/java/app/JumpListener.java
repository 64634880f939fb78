/*
 * Callback that IntegralSignPopup invokes when its jump button is clicked, just before the popup
 * dismisses.
 */
package app;

public interface JumpListener {
    void onJump();
}

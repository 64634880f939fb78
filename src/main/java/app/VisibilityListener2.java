/*
 * Callback pair notified on show and on hide.
 */
package app;

public interface VisibilityListener2
{
    void onShow();
    
    void onHide();
}

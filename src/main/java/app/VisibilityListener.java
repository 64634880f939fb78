/*
 * Notified when a control is shown and when it is hidden.
 */
package app;

/**
 * 控件显示消失的回调接口
 * 
 *
 */
public interface VisibilityListener
{

    void onShow();

    void onHide();
}

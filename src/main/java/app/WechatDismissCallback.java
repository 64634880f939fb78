/*
 * One-method dismiss callback; the shown implementation stops a listener thread and hides a guide
 * view.
 */
package app;

public interface WechatDismissCallback {
    void dismiss();
}

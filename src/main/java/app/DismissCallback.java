/*
 * Callback with a single no-argument onDismiss notification.
 */
package app;

public interface DismissCallback {

    public void onDismiss();

}

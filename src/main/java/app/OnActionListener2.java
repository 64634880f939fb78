/*
 * Callback for a two-way choice, with one method for accept and one for reject.
 */
package app;

public interface OnActionListener2 {

    void onAccept();

    void onReject();
}

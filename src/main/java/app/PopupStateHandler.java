/*
 * Contract with a boolean getCurrentType query and a resetState call.
 */
package app;

public interface PopupStateHandler {
    boolean getCurrentType();
    void resetState();
}

/*
 * A single callback that a panel calls to report an action.
 */
package app;

public interface PanelListener {
    void onAction();
}

/*
 * Callback interface notified with the new integer value after a change.
 */
package app;

public interface ValueListener {
    void onValueChanged(int newValue);
}

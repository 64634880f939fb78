/*
 * Callback that FloatWindowHandler2 invokes after the manager signals that its items changed.
 */
package app;

public interface FloatWindowListener2 {
    void onChanged();
}

/*
 * Pause and resume callbacks with no arguments or results.
 */
package app;

public interface LifecycleListener {
    void onPause();
    void onResume();
}

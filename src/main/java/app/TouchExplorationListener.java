/*
 * Callback that receives whether touch exploration was found enabled after a check.
 */
package app;

public interface TouchExplorationListener {

    void onTouchExplorationChecked(boolean enabled);
}
